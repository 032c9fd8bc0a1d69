/*
 * Shows one paged news list picked by an id plus a type and kind code, which the companion
 * factories store in the fragment arguments. When the view is created, the codes build the view
 * model through its factory, the id is passed to it, and the adapter is fed from two live streams:
 * the paged news list and the processing state. Leaving the foreground stops all video players.
 */
package com.selvirio.dsej.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jzvd.JZVideoPlayer

import com.selvirio.dsej.R
import com.selvirio.dsej.ui.common.DividerItemDecoration
import com.selvirio.dsej.ui.common.NewsAdapter
import com.selvirio.dsej.ui.common.NewsListChildAttachStateChangeListener
import com.selvirio.dsej.ui.vm.BaseSubNewsViewModel

class SubNewsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sub_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are required, since a fragment built without a factory method throws here; a
        // missing key reads as 0.
        val id: Int = arguments!!.getInt(KEY_ID)
        val type: Int = arguments!!.getInt(KEY_TYPE)
        val kind: Int = arguments!!.getInt(KEY_KIND)

        // The factory is only used when no view model exists yet for this fragment, so type and
        // kind are fixed for its lifetime.
        val factory = BaseSubNewsViewModel.Factory(type, kind)
        val vm = ViewModelProviders.of(this, factory).get(BaseSubNewsViewModel::class.java)
        vm.init(id)

        // The retry callback lets the adapter ask the view model to reload after a failed page.
        val adapter = NewsAdapter(activity!!, Runnable { vm.retry() })
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view.findViewById<RecyclerView>(R.id.recyclerView).also{
            // Without an item animator, list updates redraw rows in place.
            it.itemAnimator = null
            it.addItemDecoration(DividerItemDecoration(it.context))
            it.addOnChildAttachStateChangeListener(NewsListChildAttachStateChangeListener)
        }

        vm.subNews.observe(viewLifecycleOwner, Observer {
            // Generics are erased at runtime, so this cast to Any is never checked.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(it as PagedList<Any>?)
        })

        vm.processingState.observe(viewLifecycleOwner, Observer {
            adapter.setProcessingState(it)
        })
    }

    companion object{
        private const val KEY_ID = "KEY_ID"
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_KIND = "KEY_KIND"
        /**
         * Private, so callers choose one of the four factories below, which pass type 1 for author
         * ids and 2 for tag ids, and kind 1 for the Host variant and 2 for Newest.
         */
        private fun newInstance(id: Int, type: Int, kind: Int): SubNewsFragment{
            return SubNewsFragment().apply{
                arguments = Bundle().apply{
                    putInt(KEY_ID, id)
                    putInt(KEY_TYPE, type)
                    putInt(KEY_KIND, kind)
                }
            }
        }
        fun newInstanceForHostAuthorNews(authorId: Int): SubNewsFragment{
            return newInstance(authorId, 1, 1)
        }
        fun newInstanceForNewestAuthorNews(authorId: Int): SubNewsFragment{
            return newInstance(authorId, 1, 2)
        }
        fun newInstanceForHostTagNews(tagId: Int): SubNewsFragment{
            return newInstance(tagId, 2, 1)
        }
        fun newInstanceForNewestTagNews(tagId: Int): SubNewsFragment{
            return newInstance(tagId, 2, 2)
        }
    }

    override fun onPause() {
        super.onPause()
        // This call acts on every player, not just those in this list.
        JZVideoPlayer.releaseAllVideos()
    }
}
