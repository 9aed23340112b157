package common

/**
 * Base of the password-login screen's events (AccountLogin, ManagerLogin, GetCaptcha), handled by
 * AccountLoginViewModel.onEvent.
 */
abstract class LoginEvent
