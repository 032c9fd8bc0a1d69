/*
 * Supplies a single topic header row to a HeaderAdapterWrapper. Construction registers this object
 * as the wrapper's header. Assigning a new topicInfo refreshes the whole adapter, and binding a
 * holder pushes the current topicInfo into its inflated HeaderTopicBinding.
 */
package com.selvirio.dsej.ui.common

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvirio.dsej.databinding.HeaderTopicBinding
import com.selvirio.dsej.vo.TopicInfo

class TopicHeader(private val adapter: HeaderAdapterWrapper) : Header<TopicInfo?> {
    init {
        adapter.header = this
    }

    override val hasHeader = true

    var topicInfo: TopicInfo? = null
        set(value) {
            // An equal value is ignored, so setting the same topic again causes no adapter
            // refresh.
            if (field != value) {
                field = value
                adapter.notifyDataSetChanged()
            }
        }

    override val data get() = topicInfo

    override fun onCreateHeaderHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = HeaderTopicBinding.inflate(inflater, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindHeaderHolder(holder: RecyclerView.ViewHolder) {
        val binding = DataBindingUtil.getBinding<HeaderTopicBinding>(holder.itemView)
        binding.topic = topicInfo
        binding.executePendingBindings()
    }

}
