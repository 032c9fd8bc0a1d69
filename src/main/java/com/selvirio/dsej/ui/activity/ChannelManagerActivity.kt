/*
 * Shows ChannelManagerViewModel's channels as toggleable labels. Each tap flips a channel's follow
 * state in place, and save submits the channels that are both editable and followed. The activity
 * is the click callback for every row binding. When the submit LiveData reaches SUCCESS the
 * activity finishes with RESULT_OK. On ERROR it shows a toast and stays open.
 */
package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Button
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.ChannelLabelItemBinding
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.common.ItemClickCallBack
import com.selvirio.dsej.ui.vm.ChannelManagerViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.NewsChannel

/**
 * Lets the signed-in user follow and unfollow the editable channels; saving sends the followed ones and
 * answers RESULT_OK.
 */
class ChannelManagerActivity : AppCompatActivity(), ItemClickCallBack<NewsChannel> {
    private val adapter = Adapter()
    private lateinit var viewModel: ChannelManagerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_manager)
        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        viewModel = ViewModelProviders.of(this).get(ChannelManagerViewModel::class.java)
        // Loading emissions and null data are skipped. Each other emission replaces the adapter's
        // list, so any taps not yet saved are lost.
        viewModel.channels.observe(this, Observer {
            val channels = it?.data
            if (it?.status != Status.LOADING && channels != null) {
                // The adapter keeps the copy() results, and those objects are what taps toggle and
                // what save filters.
                adapter.channels = channels.map { channel -> channel.copy() }
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.submit.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // A fixed failure text is used when the error carries no message.
                Status.ERROR -> showToast(it.message ?: "保存失败")
                else -> {}
            }
        })
        findViewById<Button>(R.id.saveButton).setOnClickListener {
            // Channels that cannot be edited are left out of the request even when they are
            // followed.
            viewModel.submit(adapter.channels.filter { it.canEdit && it.isFollowed })
        }
    }

    override fun onItemClick(item: NewsChannel) {
        item.toggleFollow()
        // The row is found with indexOf on the adapter's list, so the clicked item must be one of
        // those entries or equal to one.
        adapter.notifyItemChanged(adapter.channels.indexOf(item))
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var channels: List<NewsChannel> = emptyList()

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ChannelLabelItemBinding.inflate(layoutInflater, parent, false)
            binding.callback = this@ChannelManagerActivity
            // Every row is drawn in edit mode. Rows are reached later through
            // DataBindingUtil.getBinding on the item view, so a plain anonymous ViewHolder is
            // enough.
            binding.isEditMode = true
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            DataBindingUtil.getBinding<ChannelLabelItemBinding>(holder.itemView)!!.apply {
                channel = channels[position]
                executePendingBindings()
            }
        }
    }
}
