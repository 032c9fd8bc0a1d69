/*
 * Logging helpers: a fixed tag, a class-name lookup, and logging functions that accept lazy
 * message lambdas. Their bodies are empty, so the lambdas are never invoked.
 */
package com.selvirio.dsej.util

const val TAG = "DSEJ:"

/**
 * For a Class receiver this gives that class's simple name, so String::class.java gives "String".
 * Any other receiver gives its own class's simple name.
 */
fun Any.className() = (this as? Class<*>)?.simpleName ?: javaClass.simpleName

// The logging functions below are no-ops.
@Suppress("NOTHING_TO_INLINE")
inline fun Any.logI(crossinline msg: () -> String) {
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any.log(crossinline msg: () -> String) {
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any.logW(tr: Throwable? = null, crossinline msg: () -> String) {
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any.logE(tr: Throwable? = null, crossinline msg: () -> String) {
}
