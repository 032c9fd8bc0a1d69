/*
 * Small View helpers for visibility, click handling, compound drawables and hiding the soft
 * keyboard.
 */
package com.selvirio.dsej.util

import android.app.Activity
import android.content.Context
import android.support.annotation.DrawableRes
import android.view.inputmethod.InputMethodManager
import android.support.v7.content.res.AppCompatResources
import android.view.View
import android.widget.TextView

/**
 * This is true only for VISIBLE; INVISIBLE and GONE both count as not showing, and the parents'
 * visibility is not checked.
 */
val View.isShowing: Boolean get() = visibility == View.VISIBLE

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // hide keeps the view's space in the layout, while gone removes it.
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.onClick(handler: (View) -> Unit) {
    setOnClickListener { handler(it) }
}

/**
 * A null side gets no drawable. Sides are relative, so left means start and right means end in
 * right-to-left layouts.
 */
fun TextView.setDrawables(
    @DrawableRes left: Int? = null, @DrawableRes top: Int? = null,
    @DrawableRes right: Int? = null, @DrawableRes bottom: Int? = null
) = setCompoundDrawablesRelativeWithIntrinsicBounds(
    left?.let { AppCompatResources.getDrawable(context, it) },
    top?.let { AppCompatResources.getDrawable(context, it) },
    right?.let { AppCompatResources.getDrawable(context, it) },
    bottom?.let { AppCompatResources.getDrawable(context, it) }
)

/**
 * Hides the soft keyboard from the window's focused view, if any.
 */
fun Activity.hideSoftInput() {
    // With no focused view there is no window token to pass, so nothing is hidden.
    val view = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftInputOf")
fun hideSoftInput(activity: Activity) = activity.hideSoftInput()
