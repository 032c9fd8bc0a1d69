package com.selvirio.dsej.util

import android.app.Application
import android.content.Context
import com.selvirio.dsej.sonic.SonicRuntimeImpl
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSessionConfig

/**
 * Starts a Sonic session that fetches url ahead of the web view, creating the engine first if no screen has.
 */
class SonicEngineUtil(context: Context, url: String) {
    init {
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(context.applicationContext as Application), SonicConfig.Builder().build())
        }
        SonicEngine.getInstance().createSession(url, SonicSessionConfig.Builder().build())
    }
}
