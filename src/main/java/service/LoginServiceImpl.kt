package service

/**
 * The app's login module, registered in META-INF/services/service.LoginService.
 */
class LoginServiceImpl : LoginService
