package app.api

/** The same interface as api.LoginApi. */
typealias LoginApi = api.LoginApi
