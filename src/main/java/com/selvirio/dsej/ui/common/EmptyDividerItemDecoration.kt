/*
 * Vertical RecyclerView divider that draws nothing and only leaves a 4dp transparent gap between
 * items.
 */
package com.selvirio.dsej.ui.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import org.jetbrains.anko.dip

class EmptyDividerItemDecoration(context: Context): android.support.v7.widget.DividerItemDecoration(context, android.support.v7.widget.DividerItemDecoration.VERTICAL) {
    init {
        val dividerHeight = context.dip(4)
        setDrawable(object : ColorDrawable(Color.TRANSPARENT) {
            // This overridden intrinsic height sets the gap size, because a ColorDrawable reports
            // none.
            override fun getIntrinsicHeight(): Int {
                return dividerHeight
            }
        })
    }
}
