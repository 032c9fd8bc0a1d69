package com.selvirio.dsej.ui.activity

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

private const val KEY_TYPE = "KEY_TYPE"

private const val KEY_ID = "KEY_ID"

/**
 * 启动标签专栏
 */
fun Activity.startZoneActivityForTag(tagId: Int) {
    // Type 2 marks a tag column and type 1 an author column; ZoneActivity reads both under the
    // same keys.
    AnkoInternals.internalStartActivity(this, ZoneActivity::class.java, arrayOf(KEY_ID to tagId, KEY_TYPE to 2))
}

/**
 *启动作者专栏
 */
fun Activity.startZoneActivityForAuthor(authorId: Int) {
    AnkoInternals.internalStartActivity(this, ZoneActivity::class.java, arrayOf(KEY_ID to authorId, KEY_TYPE to 1))
}
