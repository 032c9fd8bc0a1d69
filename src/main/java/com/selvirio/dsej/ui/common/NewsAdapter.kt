/*
 * Feeds a paged list of news items into a RecyclerView and adds one extra state row after the
 * items, which shows loading or error status and a retry action. Each item's type picks a
 * data-binding layout id, and that id also serves as the view type, so onCreateViewHolder inflates
 * it directly. onBindViewHolder then sends each row to a typed binding helper. The processing
 * state and the two show flags decide whether the state row exists. Clicks open either a topic
 * screen or a detail screen through the activity.
 */
package com.selvirio.dsej.ui.common

import android.app.Activity
import android.arch.paging.PagedListAdapter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerStandard

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.ListStateItemBinding
import com.selvirio.dsej.databinding.NewsImageLargeItemBinding
import com.selvirio.dsej.databinding.NewsImageLeftItemBinding
import com.selvirio.dsej.databinding.NewsMultipleImageItemBinding
import com.selvirio.dsej.databinding.NewsTextOnlyItemBinding
import com.selvirio.dsej.databinding.NewsVideoItemBinding
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.activity.startNewsDetailActivityNew
import com.selvirio.dsej.ui.activity.startTopicActivity
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.ItemType
import com.selvirio.dsej.vo.NewsItem

class NewsAdapter(activity: Activity, private val retryCallback: Runnable)
    : PagedListAdapter<Any, RecyclerView.ViewHolder>(NEWS_COMPARATOR), HeaderAdapter {

    companion object {
        private val VIDEO_OPTIONS: RequestOptions = RequestOptions()
                .placeholder(R.drawable.empty).centerInside()
        /**
         * Two NewsItems are the same item when their contentId matches, and any other pair falls
         * back to equals. Contents compare by equals, so a change to any field rebinds the row.
         */
        private val NEWS_COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                    if (oldItem is NewsItem && newItem is NewsItem)
                        oldItem.contentId == newItem.contentId
                    else oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                    oldItem == newItem

        }

        /**
         * A null or empty path sets the empty drawable directly and starts no request. Otherwise
         * the path is appended to BASE_URL, so "/a.jpg" loads BASE_URL + "/a.jpg" with a
         * cross-fade and the placeholder/centerInside options.
         */
        private fun loadImage(view: ImageView, img: String?) {
            if (img == null || img.isEmpty()) {
                view.setImageDrawable(view.resources.getDrawable(R.drawable.empty))
            } else {
                Glide.with(view).load(BASE_URL + img)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(VIDEO_OPTIONS).into(view)
            }
        }
    }

    private var processingState: ProcessingState? = null

    /**
     * When true, the state row is hidden while the status is LOADING. The setter refreshes only on
     * a real change, and it refreshes everything because the row count may shift.
     */
    var showStateItemOnlyLoaded: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * When true, the state row is hidden while the paged list holds no items.
     */
    var showStateItemOnlyNotEmpty: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Topic items open the topic screen by contentId. All other items open the detail screen with
     * the id, origin URL, author id and author.
     */
    private val clickCallBack = object : ItemClickCallBack<NewsItem> {
        override fun onItemClick(item: NewsItem) {
            if (item.isTopic) {
                val topicId = item.contentId
                activity.startTopicActivity(topicId)
            } else {
                activity.startNewsDetailActivityNew(item.contentId,
                        item.originUrl, item.authorId, item.author)
            }
        }
    }

    private val isLoading: Boolean
        get() = processingState?.status == Status.LOADING

    private val isError: Boolean
        get() = processingState?.status == Status.ERROR

    private val isSuccess: Boolean
        get() = processingState?.status == Status.SUCCESS

    /**
     * The state row is shown unless showStateItemOnlyNotEmpty is set and the paged list is empty, or
     * showStateItemOnlyLoaded is set and a load is running.
     */
    private fun hasExtraRow(): Boolean {
        // With both flags set: 0 items and SUCCESS gives false, 5 items and LOADING gives false,
        // and 5 items and SUCCESS gives true.
        return (!showStateItemOnlyNotEmpty || super.getItemCount() > 0) && (!showStateItemOnlyLoaded || !isLoading)
    }


    /**
     * The state row sits at index super.getItemCount(), so 10 items plus the row gives a count of
     * 11, with the row at position 10.
     */
    override fun getItemCount(): Int = super.getItemCount() + (if (hasExtraRow()) 1 else 0)


    /**
     * Public so outside code can read an item by position; the state row's position has no paged
     * item behind it.
     */
    public override fun getItem(position: Int): Any? = super.getItem(position)

    /**
     * Sets the processingState and notifies the adapter that the state item has changed.
     */
    fun setProcessingState(processingState: ProcessingState?) {
        val previousState = this.processingState
        // hasExtraRow reads processingState through isLoading, so it is sampled both before and
        // after the assignment to detect whether the row appears or disappears.
        val hadExtraRow = hasExtraRow()
        this.processingState = processingState
        val hasExtraRow = hasExtraRow()
        notifyStateItem(hadExtraRow, hasExtraRow, previousState != processingState)
    }

    private fun notifyStateItem(hadExtraRow: Boolean, hasExtraRow: Boolean, changed: Boolean) {
        // With showStateItemOnlyLoaded set and 10 items, going from LOADING to SUCCESS makes the
        // row appear, so it is inserted at index 10, just past the items; the reverse removes it
        // from the same index.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && changed) {
            // The row exists here, so itemCount - 1 is its index; it is redrawn only when the
            // state object differs.
            notifyItemChanged(itemCount - 1)
        }
    }
    // ViewHolders _______________________________________________________________________________________________________

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * The last position is the state row when present. Every other position must hold a non-null
     * NewsItem, or the assertion and cast throw.
     */
    override fun getItemViewType(position: Int)=
        if (hasExtraRow() && position == itemCount-1) R.layout.list_state_item
        else (getItem(position)!! as NewsItem).itemType.run {
            when(this){
                ItemType.TEXT_ONLY -> R.layout.news_text_only_item
                ItemType.IMAGE_LEFT -> R.layout.news_image_left_item
                ItemType.IMAGE_LARGE -> R.layout.news_image_large_item
                ItemType.MULTIPLE_IMAGE -> R.layout.news_multiple_image_item
                ItemType.VIDEO -> R.layout.news_video_item
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                    viewType, parent, false)
        if (viewType == R.layout.news_video_item) {
            // The video layout id is used as a tag key so the detach listener can spot video rows
            // from the view alone.
            binding.root.setTag(viewType, true)
        }
        // The holder keeps no binding; the binders recover it from itemView through
        // DataBindingUtil.getBinding.
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_state_item ->  bindStateItem(holder)
            R.layout.news_text_only_item ->
                bindNewsItem<NewsTextOnlyItemBinding>(holder, position) { binding, item ->
                    binding.callback = clickCallBack
                    binding.item = item
                }
            R.layout.news_image_left_item ->
                bindNewsItem<NewsImageLeftItemBinding>(holder, position) { binding, item ->
                    binding.callback = clickCallBack
                    binding.item = item
                }
            R.layout.news_image_large_item ->
                bindNewsItem<NewsImageLargeItemBinding>(holder, position) { binding, item ->
                    binding.callback = clickCallBack
                    binding.item = item
                }
            R.layout.news_multiple_image_item ->
                bindNewsItem<NewsMultipleImageItemBinding>(holder, position) { binding, item ->
                    binding.callback = clickCallBack
                    binding.item = item
                }
            R.layout.news_video_item ->
                bindNewsItem<NewsVideoItemBinding>(holder, position) { binding, item ->
                    binding.callback = clickCallBack
                    binding.item = item
                    // The player is configured in code, beyond the data-bound fields.
                    binding.videoPlayer.bind(item)
                }
        }
    }

    /**
     * Flags are read straight from processingState, and executePendingBindings applies them at
     * once instead of on the next frame.
     */
    private inline fun bindStateItem(holder: RecyclerView.ViewHolder) {
        DataBindingUtil.getBinding<ListStateItemBinding>(holder.itemView).apply {
            isLoading = processingState?.status == Status.LOADING
            isError = processingState?.status == Status.ERROR
            retry = retryCallback
            executePendingBindings()
        }
    }

    private inline fun <reified Binding : ViewDataBinding> bindNewsItem(holder: RecyclerView.ViewHolder,
                                                  position: Int, crossinline bind: (Binding, NewsItem) -> Unit) {
        val binding = DataBindingUtil.getBinding<Binding>(holder.itemView)
        val item = this.getItem(position)
        bind(binding, item as NewsItem)
        (item as? ChannelNews)?.run { holder.itemView.isActivated = isRead }
        binding.executePendingBindings()
    }
    private fun JZVideoPlayerStandard.bind(data: NewsItem) {

        // The player is pointed at BASE_URL + mediaPath in list-window mode, and the thumbnail
        // goes through loadImage, so a missing imagePath shows the empty drawable.
        setUp(BASE_URL + data.mediaPath, JZVideoPlayer.SCREEN_WINDOW_LIST)
        loadImage(thumbImageView, data.imagePath)
    }
}
