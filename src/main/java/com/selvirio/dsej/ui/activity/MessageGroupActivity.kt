/*
 * Lists MessageGroupViewModel's message groups. When a row's binding calls onItemClick, it opens
 * MessageActivity with that group's id and name. Each emission that carries data replaces the
 * list, and an error emission shows a toast. One emission can do both. The view model is refreshed
 * on every resume, including the one right after onCreate.
 */
package com.selvirio.dsej.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.MessageGroupItemBinding
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.vm.MessageGroupViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.MessageGroup
import org.jetbrains.anko.startActivity

/**
 * The signed-in user's message groups with their unread counts; a group opens its messages.
 */
class MessageGroupActivity : AppCompatActivity() {
    private val adapter = Adapter()
    private lateinit var viewModel: MessageGroupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_group)
        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        viewModel = ViewModelProviders.of(this).get(MessageGroupViewModel::class.java)
        viewModel.messageGroups.observe(this, Observer {
            // Data is shown whatever the status, so groups already loaded stay visible next to an
            // error toast.
            if (it?.data != null) {
                adapter.groups = it.data
                adapter.notifyDataSetChanged()
            }
            if (it?.status == Status.ERROR) showToast(it.message ?: "加载失败")
        })
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a group's messages reloads the unread counts.
        viewModel.refresh()
    }

    /**
     * Public so the row binding can call it through its activity variable; a null group is
     * ignored.
     */
    fun onItemClick(group: MessageGroup?) {
        if (group != null) {
            // The id and name travel as intent extras under MessageActivity's keys.
            startActivity<MessageActivity>(MessageActivity.KEY_MESSAGE_GROUP_ID to group.id,
                    MessageActivity.KEY_MESSAGE_GROUP_NAME to group.name)
        }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var groups: List<MessageGroup> = emptyList()

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = MessageGroupItemBinding.inflate(layoutInflater, parent, false)
            // Each row binding gets the activity so its click handler can reach onItemClick.
            binding.activity = this@MessageGroupActivity
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            DataBindingUtil.getBinding<MessageGroupItemBinding>(holder.itemView)!!.apply {
                item = groups[position]
                executePendingBindings()
            }
        }
    }
}
