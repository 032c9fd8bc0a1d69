/*
 * Runs an action on the main thread. If the caller is already on the main looper it runs at once;
 * otherwise it is posted to a shared main-looper Handler and runs later.
 */
package com.selvirio.dsej.util

import android.os.Handler
import android.os.Looper

val MainThreadHandler = Handler(Looper.getMainLooper())

inline fun <T> T.runOnMainThread(crossinline action: T.() -> Unit) {
    if (Looper.myLooper() == MainThreadHandler.looper) {
        action(this)
    } else {
        MainThreadHandler.post { action(this) }
    }
}
