/*
 * Scroll place of a list, stored as an item index and a pixel offset. It is saved into and
 * restored from a Bundle under keys prefixed with the class name.
 */
package com.selvirio.dsej.util

import android.os.Bundle
import android.support.v7.widget.RecyclerView

data class Position(val position: Int, val offset: Int = 0) {
    fun saveToBundle(bundle: Bundle) {
        bundle.putInt(KEY_POSITION, position)
        bundle.putInt(KEY_OFFSET, offset)
    }

    companion object {
        private val KEY_POSITION = Position::class.java.name + ".position"
        private val KEY_OFFSET = Position::class.java.name + ".offset"

        fun getFromBundle(bundle: Bundle): Position {
            // A bundle without these keys yields NO_POSITION and offset 0; scrollToPosition later
            // turns a negative index into 0.
            val position = bundle.getInt(KEY_POSITION, RecyclerView.NO_POSITION)
            val offset = bundle.getInt(KEY_OFFSET, 0)
            return Position(position, offset)
        }
    }
}
