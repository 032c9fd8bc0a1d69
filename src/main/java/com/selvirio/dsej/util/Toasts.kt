/*
 * Shows short toasts from a Context or a Fragment and keeps only the latest one alive. Each new
 * toast passes through hang, which cancels the toast held in the file-level variable and stores
 * the new one. The Fragment and nullable-context variants return null when there is no activity or
 * context.
 */
package com.selvirio.dsej.util

import android.content.Context
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.widget.Toast

private var toast: Toast? = null

private fun hang(newToast: Toast): Toast {
    // The new toast has already been shown, so this cancels only the older one.
    toast?.cancel()
    toast = newToast
    return newToast
}

fun Context.showToast(message: CharSequence): Toast = Toast
    .makeText(applicationContext, message, Toast.LENGTH_SHORT)
    .apply { show() }
    .let(::hang)

fun Context.showToast(@StringRes message: Int): Toast = Toast
    .makeText(applicationContext, message, Toast.LENGTH_SHORT)
    .apply { show() }
    .let(::hang)

fun Fragment.showToast(message: CharSequence): Toast? {
    return activity?.showToast(message)
}

fun Fragment.showToast(@StringRes message: Int): Toast? {
    return activity?.showToast(message)
}

@JvmName("showToastIn")
fun showToast(context: Context?, message: CharSequence): Toast? = context?.showToast(message)

@JvmName("showToastIn")
fun showToast(fragment: Fragment, message: CharSequence): Toast? = fragment.showToast(message)
