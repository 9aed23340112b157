/*
 * Two GET endpoints with no parameters, whose results come wrapped in BaseResponse: the privacy
 * policy config and the latest app version.
 */
package api

import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig
import com.belvolix.serviceplatform.supplier.http.BaseResponse
import retrofit2.http.GET

interface SplashApi {

    /**
     * Gives the same PrivacyPolicyConfig type that AgreementText reads back from settings.
     */
    @GET("app/privacy/policy")
    suspend fun getPrivacyPolicy(): BaseResponse<PrivacyPolicyConfig>

    @GET("app/version/latest")
    suspend fun getAppUpdate(): BaseResponse<AppUpdateInfo>
}
