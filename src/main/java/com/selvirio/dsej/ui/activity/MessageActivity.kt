/*
 * Opens one message group named by its intent extras, marks that group read, and shows its
 * messages as a paged list with one trailing row for loading or error state. Without a current
 * token the activity finishes at once and nothing else runs. The repository result supplies the
 * paged list, the processing state and a retry action. The list feeds the adapter through
 * submitList. The state is stored on the adapter so the trailing row redraws. The retry action is
 * kept for that row to call.
 */
package com.selvirio.dsej.ui.activity

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import android.arch.paging.PagedListAdapter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.ListStateItemBinding
import com.selvirio.dsej.databinding.MessageItemBinding
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.vo.MessageInfo

class MessageActivity : AppCompatActivity() {
  private var retry: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_message)

    val token = Injection.appModule.currentToken.value

    if (token == null) {
      finish()
      return
    }

    // A missing group id reads as 0, and that value is passed on to both repository calls below.
    val groupId = intent.getIntExtra(KEY_MESSAGE_GROUP_ID, 0)
    val groupName = intent.getStringExtra(KEY_MESSAGE_GROUP_NAME)

    findViewById<ActionableTitleBar>(R.id.titleBar).setTitle(groupName)
    findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)

    val repository = Injection.repositoryProvider.repository96811

    //清除消息提醒
    repository.setMessageRead(token, groupId)
    // The read mark is sent before the message list is requested, and both calls use the same
    // token and group id.
    val messages = repository.getMessageInfo(token, groupId)

    retry = messages.retry

    val adapter = Adapter()

    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    messages.processingState.observe(this, Observer<ProcessingState> {
      adapter.processingState = it
    })
    messages.pagedList.observe(this, Observer<PagedList<MessageInfo>> {
      it?.apply { adapter.submitList(it as PagedList<Any>) }
    })
  }

  fun retry() {
    retry?.invoke()
  }

  fun onItemClick(messageInfo: MessageInfo) {

  }

  private inner class Adapter : PagedListAdapter<Any, RecyclerView.ViewHolder>(COMPARATOR) {
    // One extra row at the end shows the loading / error state
    override fun getItemCount() = super.getItemCount() + 1

    /**
     * The state row has no backing item, so it yields null instead of asking the paged list for a
     * position one past its end.
     */
    override fun getItem(position: Int): Any? =
      if (getItemViewType(position) == 1)
        null
      else
        super.getItem(position)

    /**
     * With 5 messages, itemCount is 6 and only position 5 is the state row. An empty list still
     * has one row: the state row at position 0.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (getItemViewType(position) == 1) {
        bindStateItem(holder)
      } else {
        // Only type 0 positions reach this branch. The binding lookup relies on onCreateViewHolder
        // having inflated this view through MessageItemBinding.
        val item = getItem(position) as MessageInfo
        DataBindingUtil.getBinding<MessageItemBinding>(holder.itemView)!!.apply {
          this.item = item
          executePendingBindings()
        }
      }
    }

    private fun bindStateItem(holder: RecyclerView.ViewHolder) {
      DataBindingUtil.getBinding<ListStateItemBinding>(holder.itemView)!!.apply {
        isLoading = processingState?.status == Status.LOADING
        isError = processingState?.status == Status.ERROR
        retry = Runnable { this@MessageActivity.retry() }
        executePendingBindings()
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val root = when(viewType) {
        // Item rows receive this activity as a binding variable, which gives the item layout
        // access to it.
        0 -> MessageItemBinding.inflate(layoutInflater, parent, false).apply {
          this.activity = this@MessageActivity
        }.root
        1 -> ListStateItemBinding.inflate(layoutInflater, parent, false).root
        else -> throw IllegalStateException("Unknown type:$viewType")
      }
      return object : RecyclerView.ViewHolder(root) {}
    }

    var processingState: ProcessingState? = null
      set(value) {
      field = value
      // Redraws all rows so the trailing row picks up the new loading or error status.
      notifyDataSetChanged()
    }
  }

  companion object {
    private val COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
      override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

      // Messages are matched by id; any other pair is matched by equality.
      override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is MessageInfo && newItem is MessageInfo)
          oldItem.id == newItem.id
        else
          oldItem == newItem
    }

    const val KEY_MESSAGE_GROUP_ID = "MESSAGE_GROUP_ID"
    const val KEY_MESSAGE_GROUP_NAME = "MESSAGE_GROUP_NAME"
  }
}
