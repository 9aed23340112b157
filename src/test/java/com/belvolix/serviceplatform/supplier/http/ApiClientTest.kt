/*
 * Runs the app's Retrofit clients against StubServer on port 18080, started before and stopped
 * after each test, and reads back the last request the server saw. The stored session decides the
 * token header: storeSession writes the login type and then the session JSON under that type's
 * key. The tests cover the request's shape, the turning of a non-200 code into ServiceException by
 * SmsCodeLoginSendEmitter, the missing token when sign-in did not succeed, and the error when
 * BASE_API_URL is absent from the manifest metadata.
 */
package com.belvolix.serviceplatform.supplier.http

import app.util.ApiServices
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginSendEmitter
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.LoginRepository
import storage.AppSettings
import stubs.server.StubServer

/** J19: the app (as Android starts it) sends its requests through its client to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @Before
    fun setUp() {
        StubServer.start(18080)
    }

    @After
    fun tearDown() = StubServer.stop()

    /**
     * kCurrentLoginType names the key that holds the session JSON, so the client needs both writes
     * to find the token.
     */
    private fun storeSession(json: String) {
        AppSettings.getInstance().putString("kCurrentLoginType", "Phone")
        AppSettings.getInstance().putString("Phone", json)
    }

    @Test
    fun formPostArrivesAsJsonWithHeadersAndServerErrorIsServiceException() = runBlocking {
        storeSession("""{"token":"tk-1","isLoginSuccess":true,"url":""}""")
        val api = LoginRepository().api

        // The API sends this as a form post, yet the body is expected to arrive as JSON, as the
        // body check below shows.
        assertEquals("验证码已发送", api.sendSmsCode("13800138000").data)
        // lastRequest destructures in this order: method, path, token header, device header, body.
        val (method, path, token, device, body) = StubServer.lastRequest
        assertEquals("POST /app/sms/send", "$method $path")
        assertEquals("tk-1", token)
        // The device header is itself JSON and carries a platform field.
        assertEquals("android", JsonParser.parseString(device).asJsonObject["platform"].asString)
        // Both bodies are compared as parsed JSON, so key order and spacing do not matter.
        assertEquals(JsonParser.parseString("""{"mobile":"13800138000"}"""), JsonParser.parseString(body))

        // the view models' unwrapping: a code other than 200 ends the flow with the server's message
        val error = assertThrows(ServiceException::class.java) {
            // The inner runBlocking lets the suspending flow run inside the non-suspending lambda
            // that assertThrows takes.
            runBlocking {
                // The server rejects the number 123 with a code other than 200. The emitter then
                // throws ServiceException with the server's message, which ends the flow before
                // collect returns.
                flow { emit(api.sendSmsCode("123")) }
                    .transform { SmsCodeLoginSendEmitter<Any?>(this).emit(it) }
                    .collect()
            }
        }
        assertEquals("手机号格式错误", error.message)
    }

    @Test
    fun noTokenHeaderWithoutASuccessfulSignIn() = runBlocking {
        // The token is present but isLoginSuccess is false, so the client must leave the token
        // header out.
        storeSession("""{"token":"tk-1","isLoginSuccess":false,"url":""}""")
        assertEquals("1.0.0", ApiServices().splashApi.getAppUpdate().data?.updateVersion)
        // Index 2 of lastRequest is the token header, which is null when it was not sent.
        assertNull(StubServer.lastRequest[2])
    }

    @Test
    fun missingBaseApiUrlIsTheAppsOwnError() {
        val app = RuntimeEnvironment.getApplication()
        // Removing the key from the shadow package info's metadata makes RetrofitProvider find it
        // absent on its next lookup.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.remove("BASE_API_URL")
        // RetrofitProvider.invoke reads the metadata itself and throws IllegalAccessException with
        // a fixed message.
        val error = assertThrows(IllegalAccessException::class.java) { RetrofitProvider.invoke() }
        assertEquals("未在清单文件中配置 BASE_API_URL 元数据", error.message)
    }
}
