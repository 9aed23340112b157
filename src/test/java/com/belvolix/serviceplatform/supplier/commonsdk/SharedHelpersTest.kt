/*
 * Checks three shared rules. AppSettings writes through to a KeyValueStore file that a fresh store
 * can read back. util.ErrorMessages turns exceptions into user text. Router builds the web base
 * URL and starts the web activity with a JSON extra.
 */
package com.belvolix.serviceplatform.supplier.commonsdk

import android.app.Activity
import app.storage.KeyValueStore
import com.belvolix.serviceplatform.supplier.http.ServiceException
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AppSettings
import java.io.IOException
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import org.robolectric.shadows.ShadowToast

/** The shared rules the jobs rest on: settings on disk, error text, web routing. */
@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {

    @Test
    fun settingsAreKeptOnDisk() {
        // The write goes through the AppSettings singleton and the read goes through a new
        // KeyValueStore over the same app_settings name, so the value must reach storage and not
        // stay in a cache.
        AppSettings.getInstance().putString("kCurrentLoginType", "1")
        AppSettings.getInstance().putBoolean("first_install", false)
        // a new store over the same file, as after a restart
        assertEquals("1", KeyValueStore("app_settings").get("kCurrentLoginType"))
        // The default true is returned only when nothing is stored, so false here proves the
        // write.
        assertFalse(KeyValueStore("app_settings").mmkv.decodeBool("first_install", true))
    }

    @Test
    fun errorTextIsTheServerMessageElseANetworkText() {
        // A ServiceException's message passes through unchanged, while an IOException yields the
        // fixed network text whatever its own message says.
        assertEquals("验证码错误", util.ErrorMessages.messageOf(ServiceException(500, "验证码错误")))
        assertEquals("网络异常，请稍后重试", util.ErrorMessages.messageOf(IOException("timeout")))
        // ShadowToast records the latest toast text, which shows that ToastUtils displays the
        // message exactly as given.
        ToastUtils.showShort(util.ErrorMessages.messageOf(ServiceException(500, "密码错误")))
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPageOpensTheWebContainerWithItsUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = Router.webBaseUrl(activity) + "/h5/#/tourist"
        // The base comes from the app's configuration, which points the tests at the local server
        // on port 18080.
        assertTrue(url.startsWith("http://127.0.0.1:18080"))
        Router.openWeb(activity, url)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity", intent.component!!.className)
        // The URL travels in the webExtras extra, as the url field of a JSON object, and not as
        // the intent's data.
        assertEquals(url, JsonParser.parseString(intent.getStringExtra("webExtras")).asJsonObject["url"].asString)
        activity.finish()
        // After finish, isAlive reports the activity as no longer usable.
        assertFalse(Router.isAlive(activity))
    }
}
