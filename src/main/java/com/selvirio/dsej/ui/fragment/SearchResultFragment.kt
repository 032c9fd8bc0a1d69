/*
 * Shows the paged news found for one keyword. newInstance stores the keyword in the fragment
 * arguments. Once the activity exists, onActivityCreated builds a NewsAdapter, attaches it to the
 * RecyclerView and feeds it the SearchViewModel's paged results and processing state. Only after
 * that does it pass the keyword to the view model's init.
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
import com.selvirio.dsej.R
import com.selvirio.dsej.ui.common.DividerItemDecoration
import com.selvirio.dsej.ui.common.NewsAdapter
import com.selvirio.dsej.ui.vm.SearchViewModel

/**
 * The paged news found for one keyword.
 */
class SearchResultFragment : Fragment() {
    companion object {
        private const val KEY_KEYWORD = "keyword"

        /**
         * Create the fragment only through this factory: onActivityCreated reads the keyword back
         * with non-null assertions and throws if the arguments or the keyword are missing.
         */
        fun newInstance(key: String) = SearchResultFragment().apply {
            arguments = Bundle().apply { putString(KEY_KEYWORD, key) }
        }
    }

    private lateinit var adapter: NewsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.search_result_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model comes from this fragment's own scope, so each result fragment keeps its
        // own search state.
        val vm = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        adapter = NewsAdapter(requireActivity(), Runnable { vm.retry() })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@SearchResultFragment.adapter
            addItemDecoration(DividerItemDecoration(context))
        }
        vm.searchResult.observe(this, Observer { adapter.submitList(it as PagedList<Any>?) })
        vm.processingState.observe(this, Observer { adapter.setProcessingState(it) })
        vm.init(arguments!!.getString(KEY_KEYWORD)!!)
    }
}
