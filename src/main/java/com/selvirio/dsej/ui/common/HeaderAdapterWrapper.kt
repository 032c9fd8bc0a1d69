/*
 * Wraps another RecyclerView adapter and, when a header is present, shows it as an extra row at
 * position 0 ahead of the wrapped adapter's rows. Each list position going to the wrapped adapter
 * is shifted down one by fixedPosition, and each change the wrapped adapter reports is shifted up
 * one by fixedPositionUp before being announced again, so both sides agree on indexes. The header
 * row gets the view type R.id.list_header_type and is created and bound by the Header object
 * itself, while holder and RecyclerView lifecycle callbacks pass straight through to the wrapped
 * adapter.
 */
package com.selvirio.dsej.ui.common

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.selvirio.dsej.R

class HeaderAdapterWrapper(private val wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderAdapter {
    /**
     * Only a different instance (by identity) triggers a full refresh, since the row count and
     * every later position may change; assigning the same instance again does nothing.
     */
    var header: Header<*>? = null
        set(value) {
            if (field !== value) {
                field = value
                notifyDataSetChanged()
            }
        }

    init {
        // Checked once here because getItem later casts wrapped to HeaderAdapter, so a wrong
        // adapter fails at construction rather than on first use.
        if (wrapped !is HeaderAdapter) {
            throw IllegalArgumentException("Wrapped adapter must implement HeaderAdapter")
        }

        // Relays the wrapped adapter's change events to this adapter's observers with positions
        // translated; with a header, an insert at wrapped position 3 is announced at 4.
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(fixedPositionUp(positionStart), itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notifyItemRangeChanged(fixedPositionUp(positionStart), itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(fixedPositionUp(positionStart), itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fixedPositionUp(fromPosition), fixedPositionUp(toPosition))
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(fixedPositionUp(positionStart), itemCount)
            }
        })
    }

    private fun fixedPositionUp(position: Int): Int {
        // With a header, wrapped position 0 becomes list position 1; without one positions are
        // unchanged.
        return if (header.hasHeader()) position + 1 else position
    }

    private fun fixedPosition(position: Int): Int {
        // Inverse of fixedPositionUp: list position 1 maps to wrapped 0; position 0 with a header
        // would give -1, so callers test for the header row first.
        return if (header.hasHeader()) position - 1 else position
    }

    override fun getItemCount(): Int {
        // For example, 5 wrapped items plus a header give 6 rows.
        return wrapped.itemCount + if (header.hasHeader()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The wrapped adapter's own view types must not equal R.id.list_header_type, or its rows
        // would be created as header rows.
        return if (header.hasHeader() && position == 0) R.id.list_header_type else wrapped.getItemViewType(fixedPosition(position))
    }

    override fun getItemId(position: Int): Long {
        // The header row takes the base adapter's default id instead of asking the wrapped
        // adapter.
        return if (header.hasHeader() && position == 0) super.getItemId(position) else wrapped.getItemId(fixedPosition(position))
    }

    override fun getItem(position: Int) =
            if (header.hasHeader() && position == 0) {
                header?.data
            } else {
                (wrapped as HeaderAdapter).getItem(fixedPosition(position))
            }

    /**
     * Sets this wrapper's own flag; getItemId already asks the wrapped adapter for its ids.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == R.id.list_header_type) {
            // Relies on header being set whenever the header view type is requested.
            header!!.onCreateHeaderHolder(layoutInflater, parent)
        } else {
            wrapped.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        wrapped.onBindViewHolder(holder, fixedPosition(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Uses the same test as getItemViewType, so the header row is recognised the same way it
        // was typed.
        if (getItemViewType(position) == R.id.list_header_type) {
            header!!.onBindHeaderHolder(holder)
        } else {
            wrapped.onBindViewHolder(holder, fixedPosition(position), payloads)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Header holders are passed on as well, so the wrapped adapter must tolerate holders it
        // did not create.
        wrapped.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return wrapped.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        wrapped.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        wrapped.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView)
    }
}
