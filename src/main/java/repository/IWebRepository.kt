package repository

import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.http.ApiServiceFactory
import com.belvolix.serviceplatform.supplier.http.BaseResponse
import retrofit2.http.GET

/** The web container's API. */
interface WebApi {
    @GET("app/version/latest")
    suspend fun checkAppUpdate(): BaseResponse<AppUpdateInfo>
}

class IWebRepository {
    val api = ApiServiceFactory.createService(WebApi::class.java) as WebApi
}
