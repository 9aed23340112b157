/*
 * Creates the login module's LoginApi client once per repository.
 */
package repository

import api.LoginApi
import com.belvolix.serviceplatform.supplier.http.ApiServiceFactory

class LoginRepository {
    val api = ApiServiceFactory.createService(LoginApi::class.java) as LoginApi
}
