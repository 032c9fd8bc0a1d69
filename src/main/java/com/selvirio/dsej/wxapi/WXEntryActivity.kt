package com.selvirio.dsej.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信方式登录回调处理
 */
class WXEntryActivity : WXCallbackActivity() {

}
