/*
 * Exercises X5WebActivity over the system WebView shadow. It covers loading the URL from webExtras
 * and the back-press chain: WebView history first, then a double press on the home page, otherwise
 * finishing. It also covers the JS bridge, whose call waits for the page to finish and whose
 * callback is matched by id.
 */
package com.belvolix.serviceplatform.supplier.web

import android.content.Intent
import android.os.Looper
import com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity
import com.github.lzyzsd.jsbridge.BaseJavascriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** J14: X5WebActivity started with web extras loads the URL; back goes through history, home page, finish. */
@RunWith(RobolectricTestRunner::class)
class X5WebActivityTest {

    /**
     * Home page for the back tests. A URL other than this one, detail.html, finishes the activity
     * on the first back press.
     */
    private val home = "http://127.0.0.1:18080/h5/index.html?pageLevel=1"

    private fun start(url: String): ActivityController<X5WebActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), X5WebActivity::class.java)
            .putExtra("webExtras", "{\"url\":\"$url\"}")
        return Robolectric.buildActivity(X5WebActivity::class.java, intent).setup()
    }

    /**
     * Casts the X5 view to the platform WebView, whose shadow records history, goBack calls and
     * evaluated JavaScript.
     */
    private fun X5WebActivity.systemWebView() = webFragment.x5WebView.view as android.webkit.WebView

    @Test
    fun loadsUrlThenBackGoesHistoryHomeTwiceAndFinishes() {
        start(home).use { controller ->
            val activity = controller.get()
            assertEquals(home, activity.webFragment.x5WebView.url)

            // history first
            val web = shadowOf(activity.systemWebView())
            // Two history entries let the first back press go to WebView history rather than to
            // the home-page rule.
            web.pushEntryToHistory(home)
            web.pushEntryToHistory("http://127.0.0.1:18080/h5/detail.html")
            activity.onBackPressedDispatcher.onBackPressed()
            // Exactly one goBack is expected, after which the URL is home again.
            assertEquals(1, web.goBackInvocations)
            assertEquals(home, activity.webFragment.x5WebView.url)

            // home page: the first press only tells, a second one within 2 s finishes
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.web_home_back_press)))
            assertFalse(activity.isFinishing)
            // The second press comes right after the first, well inside the 2 s window.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun backOnAnotherPageFinishes() {
        start("http://127.0.0.1:18080/h5/detail.html").use { controller ->
            controller.get().onBackPressedDispatcher.onBackPressed()
            assertTrue(controller.get().isFinishing)
        }
    }

    @Test
    fun bridgeSendsAfterThePageLoadsAndKeepsTheCallbackForTheAnswer() {
        start(home).use { controller ->
            val activity = controller.get()
            val system = activity.systemWebView()
            // onResume called the page's appCallBack before the page was loaded: it waits
            assertEquals(null, shadowOf(system).lastEvaluatedJavascript)
            // Cleared by hand, so the assertion below can pass only if onPageFinished turns image
            // loading back on.
            system.settings.loadsImagesAutomatically = false
            shadowOf(system).webViewClient.onPageFinished(system, home)
            // images held back until the page finished now load; network loads stay open
            assertTrue(system.settings.loadsImagesAutomatically)
            assertFalse(system.settings.blockNetworkLoads)
            // After the load, the queued appCallBack is sent, with its handler name inside escaped
            // JSON in the evaluated script.
            assertTrue(shadowOf(system).lastEvaluatedJavascript.contains("\\\"handlerName\\\":\\\"appCallBack\\\""))

            var answer: String? = null
            // The sent script contains a callback id of the form JAVA_CB_ followed by digits and
            // underscores, and the test reads that id back from it.
            activity.webFragment.x5WebView.callHandler("getToken", "", { answer = it })
            val sent = shadowOf(system).lastEvaluatedJavascript
            val callbackId = Regex("JAVA_CB_[0-9_]+").find(sent)!!.value
            val bridge = shadowOf(system).getJavascriptInterface("WebViewJavascriptBridge") as BaseJavascriptInterface
            // Answering through the bridge's JavaScript interface with that id hands "token-1" to
            // the stored callback, before any looper idling.
            bridge.response("token-1", callbackId)
            assertEquals("token-1", answer)
            // Drains anything the response posted before the activity closes.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
