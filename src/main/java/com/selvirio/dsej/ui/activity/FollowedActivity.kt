/*
 * Shows followed authors, then followed tags, in one RecyclerView, loading each list from the news
 * API with the current token. Authors take positions 0 until authors.size and tags take the rest;
 * a row's view type is its layout id. A row's button asks the repository to set the opposite
 * follow state. On success the row's flag flips locally and only that row redraws; otherwise a
 * toast shows the message.
 */
package com.selvirio.dsej.ui.activity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.api.ApiResponse
import com.selvirio.dsej.databinding.FollowedAuthorItemBinding
import com.selvirio.dsej.databinding.FollowedTagItemBinding
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.AuthorItem
import com.selvirio.dsej.vo.TagItem

/**
 * The authors and tags the signed-in user follows; each row's button follows or unfollows it.
 */
class FollowedActivity : AppCompatActivity() {
    private val adapter = Adapter()
    private val newsApi = Injection.apiProvider.newsApi
    private val repository = Injection.repositoryProvider.newsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_followed)
        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The token is read once for the two loads; the row buttons read it again on each tap.
        val token = Injection.appModule.currentToken.value
        load(newsApi.getFollowedAuthors(token)) { adapter.authors = it }
        load(newsApi.getFollowedTags(token)) { adapter.tags = it }
    }

    /**
     * Each list gets its own observer. A success with null data shows as empty, and any failure or
     * null response shows a toast. Either list arriving redraws the whole adapter, so the two
     * lists can appear in either order.
     */
    private fun <T> load(source: LiveData<ApiResponse<List<T>>>, show: (List<T>) -> Unit) {
        source.observe(this, Observer {
            if (it?.success == true) {
                show(it.data ?: emptyList())
                adapter.notifyDataSetChanged()
            } else {
                showToast(it?.errorMessage { "加载失败" } ?: "加载失败")
            }
        })
    }

    /**
     * Waits past LOADING for the first final state, then removes itself, so done runs at most once
     * per tap and only on SUCCESS.
     */
    private fun toggleFollow(result: LiveData<Resource<Unit>>, done: () -> Unit) {
        result.observe(this, object : Observer<Resource<Unit>> {
            override fun onChanged(resource: Resource<Unit>?) {
                if (resource?.status == Status.LOADING) return
                result.removeObserver(this)
                if (resource?.status == Status.SUCCESS) done() else showToast(resource?.message ?: "操作失败")
            }
        })
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var authors: List<AuthorItem> = emptyList()
        var tags: List<TagItem> = emptyList()

        override fun getItemCount() = authors.size + tags.size

        /**
         * With 2 authors, position 1 is an author row and position 2 a tag row. Using the layout
         * id as the view type lets onCreateViewHolder inflate it directly.
         */
        override fun getItemViewType(position: Int) = if (position < authors.size) R.layout.followed_author_item else R.layout.followed_tag_item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is the layout id chosen in getItemViewType.
            val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            if (binding is FollowedAuthorItemBinding) {
                val author = authors[position]
                binding.author = author
                binding.flowButton.setOnClickListener {
                    // Without a token the tap does nothing.
                    val token = Injection.appModule.currentToken.value ?: return@setOnClickListener
                    toggleFollow(repository.followAuthor(token, author.authorId, !author.isFollowed)) {
                        // When isFollowed was true, isFollow is set to 0, and to 1 otherwise,
                        // which mirrors the state just requested.
                        author.isFollow = if (author.isFollowed) 0 else 1
                        // adapterPosition is read when the request completes, not when the row was
                        // bound.
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            } else if (binding is FollowedTagItemBinding) {
                // Tag rows come after the authors, so position 5 with 2 authors reads tags[3].
                val tag = tags[position - authors.size]
                binding.tag = tag
                binding.flowButton.setOnClickListener {
                    val token = Injection.appModule.currentToken.value ?: return@setOnClickListener
                    toggleFollow(repository.followTag(token, tag.tagId, !tag.isFollowed)) {
                        tag.isFollow = if (tag.isFollowed) 0 else 1
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            }
            binding?.executePendingBindings()
        }
    }
}
