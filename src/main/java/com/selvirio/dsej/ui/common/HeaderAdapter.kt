/*
 * Lets callers fetch an adapter's item at a position, or null.
 */
package com.selvirio.dsej.ui.common

interface HeaderAdapter {
    fun getItem(position: Int): Any?
}
