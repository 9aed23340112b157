/*
 * Declares the login-related Retrofit endpoints as suspend functions, each answering with a
 * BaseResponse whose data type varies per call. getCaptcha supplies the uuid and image that login
 * (with loginType "1") and managerLogin send back with the typed code. sendSmsCode delivers the
 * SMS code that login (with loginType "0"), verifySmsCode and register send as smsCode.
 */
package api

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData
import com.belvolix.serviceplatform.supplier.login.datasource.api.ManagerData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 登录相关接口。表单 POST 由 SwitchingInterceptor 转成 JSON 发送；值为 null 的字段不发送。
 */
interface LoginApi {

    /** 手机号登录：密码 + 图形验证码 (loginType "1")，或短信验证码 (loginType "0")。 */
    @FormUrlEncoded
    @POST("app/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String? = null,
        @Field("loginType") loginType: String,
        @Field("uuid") uuid: String? = null,
        @Field("code") code: String? = null,
        @Field("smsCode") smsCode: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
    ): BaseResponse<LoginData>

    /**
     * Every field is required here, so each call sends username, password, uuid and code. Unlike
     * login, the data is ManagerData rather than LoginData.
     */
    @FormUrlEncoded
    @POST("app/manager/login")
    suspend fun managerLogin(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("uuid") uuid: String,
        @Field("code") code: String,
    ): BaseResponse<ManagerData>

    /** 图形验证码：img (PNG, Base64) 与 uuid 在响应顶层。 */
    @GET("captchaImage")
    suspend fun getCaptcha(): BaseResponse<Any>

    /**
     * The only field is the mobile number, and the data comes back as a plain String.
     */
    @FormUrlEncoded
    @POST("app/sms/send")
    suspend fun sendSmsCode(@Field("mobile") mobile: String): BaseResponse<String>

    /** data: the verify token. */
    @FormUrlEncoded
    @POST("app/sms/verify")
    suspend fun verifySmsCode(
        @Field("mobile") mobile: String,
        @Field("smsCode") smsCode: String,
    ): BaseResponse<String>

    /**
     * Mobile, SMS code and password are all non-null, so none of them can be left out of the
     * request.
     */
    @FormUrlEncoded
    @POST("app/register")
    suspend fun register(
        @Field("mobile") mobile: String,
        @Field("smsCode") smsCode: String,
        @Field("password") password: String,
    ): BaseResponse<String>

    /**
     * Sends only the mobile number and the new password, and the data is a String.
     */
    @FormUrlEncoded
    @POST("app/resetPassword")
    suspend fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
    ): BaseResponse<String>
}
