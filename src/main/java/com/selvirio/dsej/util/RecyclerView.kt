/*
 * Captures and restores a LinearLayoutManager's scroll place as a Position: the first fully
 * visible item plus its view's top in pixels.
 */
package com.selvirio.dsej.util

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

fun LinearLayoutManager.getCurrentPosition(): Position {
    val position = findFirstCompletelyVisibleItemPosition()
    // If no item is fully visible, the result is NO_POSITION with offset 0.
    val view = position.takeIf { it != RecyclerView.NO_POSITION }?.let { findViewByPosition(it) }
    return Position(position, view?.top ?: 0)
}

fun LinearLayoutManager.scrollToPosition(position: Position) {
    scrollToPositionWithOffset(position.position.takeIf { it >= 0 } ?: 0, position.offset)
}

/**
 * The place is captured before action runs and restored after it, so action can change the content
 * without losing the scroll spot. A given priority replaces the captured place.
 */
inline fun LinearLayoutManager.runWithRestorePosition(priority: Position? = null, action: () -> Unit) {
    val position = priority ?: getCurrentPosition()
    action()
    scrollToPosition(position)
}

val LinearLayoutManager.currentPosition: Position
    /**
     * The name is changed because the default getter name getCurrentPosition would clash with the
     * function above.
     */
    @JvmName("currentPosition") get() = getCurrentPosition()
