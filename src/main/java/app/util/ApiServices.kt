package app.util

import api.LoginApi
import api.SplashApi
import com.belvolix.serviceplatform.supplier.http.ApiServiceFactory

/**
 * The API services the view models use: [loginApi] and [splashApi].
 */
class ApiServices {
    @JvmField
    val loginApi: LoginApi = ApiServiceFactory.createService(LoginApi::class.java) as LoginApi

    @JvmField
    val splashApi: SplashApi = ApiServiceFactory.createService(SplashApi::class.java) as SplashApi
}
