package app.security

import common.LoginEvent

/**
 * Parent of the password-login events; AccountLoginViewModel takes them as LoginEvent.
 */
abstract class ViewEvent : LoginEvent()
