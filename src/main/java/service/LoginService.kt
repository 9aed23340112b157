package service

/**
 * Service-provider interface for the login module, found through ServiceLoader
 * (META-INF/services/service.LoginService); the splash opens the login screen when one is present.
 */
interface LoginService
