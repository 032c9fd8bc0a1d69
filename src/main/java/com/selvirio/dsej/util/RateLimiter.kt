/*
 * Per-key throttle. shouldFetch returns true and stores the current time when a key is new or its
 * stored time is older than the timeout; otherwise it returns false. reset forgets a key so the
 * next call passes.
 */
package com.selvirio.dsej.util

import android.os.SystemClock
import android.support.v4.util.ArrayMap

import java.util.concurrent.TimeUnit

/**
 * A class that can prevent repeating some task within some short time interval.
 */
class RateLimiter<in KEY>(timeout: Int, timeUnit: TimeUnit) {
    private val timestamps = ArrayMap<KEY, Long>()
    /**
     * Stored in milliseconds so it can be compared directly with uptime differences.
     */
    private val timeout = timeUnit.toMillis(timeout.toLong())

    @Synchronized fun shouldFetch(key: KEY): Boolean {
        val lastFetched = timestamps[key]
        val now = now()
        return when {
            lastFetched == null -> {
                timestamps[key] = now
                true
            }
            // The check is strictly greater than, so with a 10 s timeout a call exactly 10000 ms
            // later still returns false.
            now - lastFetched > timeout -> {
                timestamps[key] = now
                true
            }
            else -> false
        }
    }

    /**
     * uptimeMillis stops during deep sleep, so time spent asleep does not count toward the
     * timeout.
     */
    private fun now() = SystemClock.uptimeMillis()

    @Synchronized fun reset(key: KEY) {
        timestamps.remove(key)
    }
}
