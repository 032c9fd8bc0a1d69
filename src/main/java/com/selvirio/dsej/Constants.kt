package com.selvirio.dsej

/**
 * The server origin (no path, no trailing slash). The system property dsej.base_url points the app at
 * another server, as the start command and the tests do with the stand-in backend.
 */
val BASE_URL: String = System.getProperty("dsej.base_url") ?: "http://127.0.0.1:8080"

/**
 * The article page prefix; the news id is appended.
 */
val URL_NEWS: String = System.getProperty("dsej.url_news") ?: "$BASE_URL/news/"
