/*
 * Typed read and write helpers over SharedPreferences that choose the matching getX or putX call
 * from the runtime type of the value, plus String and String-set overloads and an edit block that
 * applies its changes.
 */
package com.selvirio.dsej.util

import android.content.SharedPreferences

/**
 * The branch is chosen by the runtime class of defaultValue, not by T, so a String or null default
 * reaches the else branch and throws.
 */
inline fun <reified T> SharedPreferences.getPreferences(key: String, defaultValue: T): T {
    return when (defaultValue) {
        is Long -> getLong(key, defaultValue as Long) as T
        is Int -> getInt(key, defaultValue as Int) as T
        is Boolean -> getBoolean(key, defaultValue as Boolean) as T
        is Float -> getFloat(key, defaultValue as Float) as T
        else -> throw IllegalArgumentException("This type of data cannot be saved!")
    }
}

inline fun <reified T> SharedPreferences.Editor.putPreferences(key: String, value: T?): Unit {
    when (value) {
        // A null value removes the key, so a later read returns its default.
        null -> remove(key)
        is Long -> putLong(key, value as Long)
        is String -> putString(key, value)
        is Int -> putInt(key, value as Int)
        is Boolean -> putBoolean(key, value as Boolean)
        is Float -> putFloat(key, value as Float)
        else -> throw IllegalArgumentException("This type of data cannot be saved!")
    }
}

/**
 * Strings and string sets need their own overloads because the generic getter has no branch for
 * them.
 */
fun SharedPreferences.getPreferences(key: String, default: String? = null): String? = getString(key, default)
fun SharedPreferences.getPreferences(key: String, default: Set<String>?): Set<String>? = getStringSet(key, default)
inline fun SharedPreferences.Editor.putPreferences(key: String, value: Set<String>?) {
    putStringSet(key, value)
}

/**
 * Runs action on a new editor, then applies it.
 */
inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    // apply updates the in-memory values at once and writes to disk without blocking, unlike
    // commit.
    editor.apply()
}
