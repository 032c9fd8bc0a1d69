/*
 * Formats dates as short relative labels or as formatted timestamps.
 */
package com.selvirio.dsej.util

import android.support.annotation.MainThread

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val DefaultDateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
private val defaultFmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

@MainThread
fun Date.relativeToNow(fmt: String? = null): String {
    val now = System.currentTimeMillis()
    // The stored time is taken as eight hours off, so if time is 9 hours before now, dif is 1 hour
    // and the label says one hour ago.
    val dif = now - time - 8 * 3600 * 1000
    // Only a dif from 0 up to just under 12 hours gets a relative label. Future or older dates
    // fall through to an absolute format shifted by the same eight hours.
    return if (dif >= 0 && dif < 12 * 3600 * 1000) {
        when {
            dif >= 3600 * 1000 -> "${dif / (3600 * 1000)}小时前"
            dif >= 60 * 1000 -> "${dif / (60 * 1000)}分钟前"
            else -> "刚刚"
        }
    } else {
        val format = if (fmt != null) SimpleDateFormat(fmt, Locale.getDefault()) else defaultFmt
        format.format(Date(time + 8 * 3600 * 1000))
    }
}
