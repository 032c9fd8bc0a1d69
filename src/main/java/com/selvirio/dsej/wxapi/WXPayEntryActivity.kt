/*
 * Starts WeChat's payment screen for an order passed in the starting Intent, then reports the
 * outcome to the caller as an activity result. onCreate builds a PayReq from the WXOrder and sends
 * it through the IWXAPI. When a new Intent arrives, onNewIntent hands it to the same api, and the
 * api calls onResp. onResp turns the pay error code into a result code and finishes. Both entry
 * and exit transitions are set to no animation.
 */
package com.selvirio.dsej.wxapi

import android.app.Activity
import android.os.Bundle
import android.content.Intent

import com.selvirio.dsej.R
import com.selvirio.dsej.vo.WXOrder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * wechat 微信支付返回结果接收
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * Extra key under which the caller must put a WXOrder.
         */
        const val KEY_ORDER = "order"
        /**
         * Result code for any pay error except success or cancel. The value 1 differs from
         * RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_ERROR = 1
    }

    /**
     * Set only when an order is present, and onNewIntent uses it.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置入出场动画为空
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_pay_entry)
        // 从intent取出订单
        val order = intent.getParcelableExtra<WXOrder>(KEY_ORDER)

        if (order == null) {
            // Without an order no request can be built, so the caller gets the default result,
            // RESULT_CANCELED.
            finish()
        } else {

            // 创建api
            api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
            api.handleIntent(intent, this)
            val request = PayReq().apply {
                appId = order.appId
                partnerId = order.partnerId
                prepayId = order.prepayId
                packageValue = order.packageValue
                nonceStr = order.nonceStr
                // PayReq takes the timestamp as a string, so 1234567890L becomes "1234567890".
                timeStamp = order.timestamp.toString()
                sign = order.sign
            }

            // 发起调用查起微信支付界面
            api.sendReq(request)

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates the stored Intent so later getIntent calls return the newest one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    // 微信发送的请求将回调到该方法
    override fun onReq(baseReq: BaseReq?) {
    }

    // 发送到微信请求的响应结果将回调到该方法
    override fun onResp(baseResp: BaseResp) {
        // Only the pay response sets a result; other response types finish without one.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Cancel maps to RESULT_CANCELED (0), success to RESULT_OK (-1), and any other code to
            // RESULT_ERROR (1).
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> setResult(Activity.RESULT_CANCELED)
                BaseResp.ErrCode.ERR_OK -> setResult(Activity.RESULT_OK)
                else -> setResult(RESULT_ERROR)
            }
        }
        finish()
        // Called after finish so that closing plays no animation.
        overridePendingTransition(0, 0)
    }

}
