package login

/**
 * The signed-in session that AppUtils.startLoginSession stores as JSON under the login type's
 * value: {token, isLoginSuccess, url}; account.UserSession reads it back.
 */
class LoginSession {
    var token: String? = null
    var isLoginSuccess: Boolean = false
    var url: String? = null
}
