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
fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

private val counter = java.util.concurrent.atomic.AtomicInteger((System.nanoTime() % 100000).toInt())

/** Registers a fresh user straight through the backend's HTTP API and returns (mobile, token). */
fun newUser(password: String = "secret1"): Pair<String, String> {
    val client = okhttp3.OkHttpClient()
    fun post(path: String, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
        val form = okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val body = client.newCall(okhttp3.Request.Builder().url(TestServer.server.baseUrl + path).post(form).build())
            .execute().body()!!.string()
        return com.google.gson.JsonParser().parse(body).asJsonObject
    }
    val mobile = "139%08d".format(counter.incrementAndGet())
    post("/newspaper/common/api/sms/v1/getRegVerCode.app", "mobile" to mobile)
    post("/newspaper/common/api/user/v1/register.app", "mobile" to mobile, "vercode" to TestServer.server.lastCode(mobile)!!, "pwd" to password)
    val token = post("/newspaper/common/api/user/v1/login.app", "mobile" to mobile, "pwd" to password)["datas"].asJsonObject["token"].asString
    return mobile to token
}

/** Signs a fresh user in to the app's session store and returns the token. */
fun signIn(): String {
    val (mobile, token) = newUser()
    // The app's screens read the session on the main thread first, which loads it from the preferences.
    Injection.appModule.isLogin
    Injection.appModule.setLoginUser(token, com.selvirio.dsej.vo.User(mobile, "用户" + mobile.takeLast(4), null, null, 1))
    return token
}

/** Observes the live data until a value satisfies condition, and returns it. */
fun <T> android.arch.lifecycle.LiveData<T>.await(condition: (T?) -> Boolean): T? {
    var last: T? = null
    var seen = false
    val observer = android.arch.lifecycle.Observer<T> { last = it; seen = true }
    observeForever(observer)
    try {
        waitUntil { seen && condition(last) }
    } finally {
        removeObserver(observer)
    }
    return last
}

/** The RecyclerView's rows laid out now, as (adapter position, item view). */
fun android.support.v7.widget.RecyclerView.rows(): List<android.view.View> {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The texts of the TextViews under view, depth first. */
fun android.view.View.texts(): List<String> = when (this) {
    is android.widget.TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
