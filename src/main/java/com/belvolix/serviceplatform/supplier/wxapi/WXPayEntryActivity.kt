/*
 * Receives WeChat Pay results. The WeChat SDK handles the launching intent in onCreate, or in
 * onNewIntent when the activity is reused, and calls back onReq or onResp. Either callback
 * finishes the activity. onResp first stores the error code in WxPayResultHolder as a string.
 */
package com.belvolix.serviceplatform.supplier.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.WxPayResultHolder

class WXPayEntryActivity: Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        try {
            api.handleIntent(this.intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls see it.
        setIntent(intent)
        api.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq) {
        finish()
    }


    // 微信支付结果回调
    override fun onResp(resp: BaseResp) {
        WxPayResultHolder.updatePayResult(resp.errCode.toString())
        finish()
    }
}
