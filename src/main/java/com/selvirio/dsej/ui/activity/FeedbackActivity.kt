/*
 * Shows a paged list of feedback items for the current token, with one extra row at the end that
 * reflects loading or error state and offers retry. onCreate asks the repository for a result
 * holding a paged list, a processing state and a retry action, then observes both live values. New
 * pages go to the adapter through submitList. State changes are stored on the adapter, which
 * redraws the trailing row. That row reaches the stored retry action through the activity's retry
 * method.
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
import com.selvirio.dsej.databinding.FeedbackItemBinding
import com.selvirio.dsej.databinding.ListStateItemBinding
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.vo.FeedbackItem

class FeedbackActivity : AppCompatActivity() {
  /**
   * Retry action taken from the repository result so the state row can re-run a load; it stays
   * null until onCreate sets it.
   */
  private var retry: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_feedback)
    findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)

    val token=Injection.appModule.currentToken.value
    val repository = Injection.repositoryProvider.repository96811
    val feedback = repository.getFeedbackRecommand(token)
    retry = feedback.retry

    val adapter = Adapter()

    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    // Both observers are tied to this activity's lifecycle, so updates only arrive while it is
    // active.
    feedback.processingState.observe(this, Observer<ProcessingState> {
      adapter.processingState = it
    })
    feedback.pagedList.observe(this, Observer<PagedList<FeedbackItem>> {
      it?.apply { adapter.submitList(it as PagedList<Any>) }
    })
  }

  fun retry() {
    retry?.invoke()
  }

  private inner class Adapter : PagedListAdapter<Any, RecyclerView.ViewHolder>(COMPARATOR) {
    // One extra row at the end shows the loading / error state
    override fun getItemCount() = super.getItemCount() + 1

    override fun getItem(position: Int): Any? =
      if (getItemViewType(position) == 1)
        null
      else
        super.getItem(position)

    /**
     * The last position is always the state row. With 3 feedback items, itemCount is 4, so
     * position 3 gets type 1 and positions 0 to 2 get type 0.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (getItemViewType(position) == 1) {
        bindStateItem(holder)
      } else {
        val item = getItem(position) as FeedbackItem
        DataBindingUtil.getBinding<FeedbackItemBinding>(holder.itemView)!!.apply {
          this.item = item
          executePendingBindings()
        }
      }
    }

    private fun bindStateItem(holder: RecyclerView.ViewHolder) {
      DataBindingUtil.getBinding<ListStateItemBinding>(holder.itemView)!!.apply {
        isLoading = processingState?.status == Status.LOADING
        isError = processingState?.status == Status.ERROR
        // This sets the binding's retry variable, not the activity field. The Runnable goes
        // through the activity's retry method, which invokes the repository action saved in
        // onCreate.
        retry = Runnable { this@FeedbackActivity.retry() }
        executePendingBindings()
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val root = when(viewType) {
        0 -> FeedbackItemBinding.inflate(layoutInflater, parent, false).root
        1 -> ListStateItemBinding.inflate(layoutInflater, parent, false).root
        else -> throw IllegalStateException("Unknown type:$viewType")
      }
      return object : RecyclerView.ViewHolder(root) {}
    }

    var processingState: ProcessingState? = null
      set(value) {
      field = value
      // Redraws every row so the state row shows the new status. The paged items are rebound as
      // well.
      notifyDataSetChanged()
    }
  }

  companion object {
    private val COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
      override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

      // Feedback items count as the same row when their feedbackId matches, so a changed item is
      // treated as an update rather than a removal plus an insertion. Any other pair falls back to
      // equality.
      override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is FeedbackItem && newItem is FeedbackItem)
          oldItem.feedbackId == newItem.feedbackId
        else
          oldItem == newItem
    }
  }
}
