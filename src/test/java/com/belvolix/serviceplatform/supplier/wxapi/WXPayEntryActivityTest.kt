/*
 * Builds the intent the WeChat app would send back after a payment and starts WXPayEntryActivity
 * with it. It checks that the error code lands in WxPayResultHolder.payResult as a string and that
 * the activity finishes. A plain Application runs instead of the app's own application class.
 */
package com.belvolix.serviceplatform.supplier.wxapi

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pay.WxPayResultHolder

/** J18: WeChat delivers a pay response to WXPayEntryActivity; the result reaches WxPayResultHolder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXPayEntryActivityTest {

    /** The intent WeChat sends back: the response bundle plus the SDK's sender token and checksum. */
    private fun payResponseIntent(errCode: Int): Intent {
        val extras = Bundle()
        // PayResp writes its fields into the bundle in the SDK's format; the prepay id is
        // arbitrary.
        PayResp().apply { this.errCode = errCode; prepayId = "wx-prepay-1" }.toBundle(extras)
        // The same content, SDK version 0 and package are put into the extras and also passed to
        // the CHECK_SUM computation, so they must change together.
        val content = "weixin://sendresp"
        return Intent().putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra(ConstantsAPI.CONTENT, content)
            .putExtra(ConstantsAPI.SDK_VERSION, 0)
            .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
            .putExtra(ConstantsAPI.CHECK_SUM, MMessageChecksum.a(content, 0, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
    }

    @Test
    fun payResponseReachesHolderAndActivityFinishes() {
        val controller = Robolectric.buildActivity(
            WXPayEntryActivity::class.java, payResponseIntent(BaseResp.ErrCode.ERR_USER_CANCEL)
        ).setup()
        // ERR_USER_CANCEL arrives in the holder as the string "-2".
        assertEquals("-2", WxPayResultHolder.payResult.value)
        assertTrue(controller.get().isFinishing)

        // A second response arriving at the running activity (singleTop) replaces the result.
        controller.newIntent(payResponseIntent(BaseResp.ErrCode.ERR_OK))
        assertEquals("0", WxPayResultHolder.payResult.value)
    }
}
