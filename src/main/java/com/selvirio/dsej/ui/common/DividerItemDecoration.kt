/*
 * Vertical RecyclerView divider drawn as a solid 1dp strip in one fixed color.
 */
package com.selvirio.dsej.ui.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import org.jetbrains.anko.dip

class DividerItemDecoration(context: Context): android.support.v7.widget.DividerItemDecoration(context, android.support.v7.widget.DividerItemDecoration.VERTICAL) {
    init {
        val dividerHeight = context.dip(1)
        setDrawable(object : ColorDrawable(0xffe9e9e9.toInt()) {
            // ColorDrawable reports no intrinsic height of its own, so this override gives the
            // divider its thickness.
            override fun getIntrinsicHeight(): Int {
                return dividerHeight
            }
        })
    }
}
