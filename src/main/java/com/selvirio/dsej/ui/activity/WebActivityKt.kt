package com.selvirio.dsej.ui.activity

import android.content.Context
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

const val PARAM_URL = "url"

const val PARAM_TITLE = "title"

const val PARAM_SHOW_TITLE_BAR = "show_title_bar"

/**
 * The URL, title and title bar flag go first, so a caller's extra pair with the same key is added
 * after them.
 */
internal inline fun <reified T : WebActivity> Context.browse(url: String, vararg params: Pair<String, Any?>, title: String? = null, showTitleBar:Boolean=true) {
    val extraParams = arrayOf<Pair<String, Any?>>(PARAM_URL to url, PARAM_TITLE to title, PARAM_SHOW_TITLE_BAR to showTitleBar)
    val realParams = extraParams + params
    AnkoInternals.internalStartActivity(this, T::class.java, realParams)
}

/**
 * Does nothing if the fragment is not attached to an activity, since there is no context to start
 * from.
 */
internal inline fun <reified T : WebActivity> Fragment.browse(url: String, vararg params: Pair<String, Any?>, title: String? = null, showTitleBar: Boolean=true) {
    val activity = getActivity()
    if (activity != null) {
        val extraParams = arrayOf<Pair<String, Any?>>(PARAM_URL to url, PARAM_TITLE to title, PARAM_SHOW_TITLE_BAR to showTitleBar)
        val realParams = extraParams + params
        AnkoInternals.internalStartActivity(activity, T::class.java, realParams)
    }
}
