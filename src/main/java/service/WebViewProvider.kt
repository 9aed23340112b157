package service

/**
 * Service-provider interface for the web container, found through ServiceLoader
 * (META-INF/services/service.WebViewProvider).
 */
interface WebViewProvider
