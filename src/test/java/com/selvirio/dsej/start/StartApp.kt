/*
 * Runs the launcher screen end to end under Robolectric against the local test server and reports
 * what it shows. The single test builds MainActivity, waits until its news list holds more than
 * five rows, and drains the main looper ten more times. It then lays the window out at a fixed
 * 1080 by 1920 size, prints the visible texts collected by shownTexts, and draws the same view
 * tree into a PNG bitmap.
 */
package com.selvirio.dsej.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selvirio.dsej.R
import com.selvirio.dsej.TestServer
import com.selvirio.dsej.ui.activity.MainActivity
import com.selvirio.dsej.waitUntil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README), not part of the test run: starts the stand-in backend, points the app at it,
 * creates App and the launcher activity under Robolectric, lets the work settle, then prints the texts on the
 * screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    @Test
    fun start() {
        println("Stand-in backend at ${TestServer.server.baseUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // A missing list or adapter counts as zero rows, so the check keeps polling until the
        // 30000 limit rather than throwing.
        waitUntil(30000) { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 5 }
        // Ten rounds of a 100 ms sleep followed by draining the main looper give work posted after
        // the list filled about a second to run before anything is measured.
        repeat(10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        // Measure and layout are done by hand at exactly 1080x1920, so both the printed texts and
        // the bitmap reflect that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("Screen texts:")
        shownTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    /**
     * Depth-first walk: a hidden view drops its whole subtree, a TextView yields its text unless
     * blank, and a group joins its children's results in child order.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
