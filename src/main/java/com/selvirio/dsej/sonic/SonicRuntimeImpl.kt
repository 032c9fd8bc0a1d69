package com.selvirio.dsej.sonic

import android.app.Application
import android.util.Log
import com.tencent.sonic.sdk.SonicRuntime

/**
 * What the Sonic engine needs of the app: its context and its log.
 */
class SonicRuntimeImpl(application: Application) : SonicRuntime(application) {
    override fun log(tag: String, level: Int, message: String) {
        Log.println(level, tag, message)
    }
}
