package com.selvirio.dsej

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The stand-in backend, started once per test sandbox on a free port of 127.0.0.1; the app's BASE_URL
 * setting points at it. Call start() from a @BeforeClass, before the app is created.
 */
object TestServer {
    private var running: StubServer? = null

    val server: StubServer get() = running!!

    fun start() {
        if (running == null) {
            running = StubServer.start(0)
            System.setProperty("dsej.base_url", running!!.baseUrl)
        }
    }
}

/** Runs the main looper until condition holds, while background work (network, database) goes on. */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
