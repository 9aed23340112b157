package repository

import api.SplashApi
import com.belvolix.serviceplatform.supplier.http.ApiServiceFactory

/** The web container's API: the update check is the splash API's. */
class IWebRepository {
    val api = ApiServiceFactory.createService(SplashApi::class.java) as SplashApi
}
