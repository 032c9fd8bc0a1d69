/*
 * Builds the app-wide object graph, starts Umeng analytics and registers the device for Umeng push
 * when the process starts, keeping the push handle in a companion property.
 */
package com.selvirio.dsej

import android.app.Application
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * Sets up the object graph, Umeng analytics and Umeng push when the process starts.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs first, so the graph in Injection is ready before the SDK calls below and before any
        // screen reads it.
        Injection.init(this)
        UMConfigure.init(this, UMENG_APP_KEY, "official", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET)
        pushAgent = PushAgent.getInstance(this)
        // Both callbacks only log, so a failed registration still leaves pushAgent set.
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                Log.i("App", "Push registered: $deviceToken")
            }

            override fun onFailure(code: String?, message: String?) {
                Log.w("App", "Push registration failed: $code $message")
            }
        })
    }

    companion object {
        private const val UMENG_APP_KEY = "UMENG_APP_KEY_PLACEHOLDER"
        private const val UMENG_MESSAGE_SECRET = "UMENG_MESSAGE_SECRET_PLACEHOLDER"

        /**
         * Assigned only in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var pushAgent: PushAgent
            private set
    }
}
