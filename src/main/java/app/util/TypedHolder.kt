package app.util

import api.LoginApi
import api.SplashApi
import com.belvolix.serviceplatform.supplier.http.ApiServiceFactory

/**
 * The API services the view models use: [payload] is the login API, [layers] the splash API.
 */
class TypedHolder {
    @JvmField
    val payload: LoginApi = ApiServiceFactory.createService(LoginApi::class.java) as LoginApi

    @JvmField
    val layers: SplashApi = ApiServiceFactory.createService(SplashApi::class.java) as SplashApi
}
