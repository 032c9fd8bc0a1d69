/*
 * Contract for a list header that carries data of type T and creates and binds its own holder. The
 * companion builds a PagedList holding exactly one placeholder object.
 */
package com.selvirio.dsej.ui.common

import android.arch.paging.PageKeyedDataSource
import android.arch.paging.PagedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

interface Header<T> {
    val data: T
    val hasHeader: Boolean
    fun onCreateHeaderHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindHeaderHolder(holder: RecyclerView.ViewHolder)

    companion object{
        private val PLACEHOLDER = listOf<Any>(Any())
        private val PLACEHOLDER_DATA_SOURCE = object : PageKeyedDataSource<Any, Any>() {
            override fun loadInitial(
                params: LoadInitialParams<Any>,
                callback: LoadInitialCallback<Any, Any>
            ) {
                // Supplies the single placeholder with keys 0 and 1. loadAfter and loadBefore
                // never call back, so the list never grows past one item.
                callback.onResult(PLACEHOLDER, 0, 1)
            }

            override fun loadAfter(
                params: LoadParams<Any>,
                callback: LoadCallback<Any, Any>
            ) {
            }

            override fun loadBefore(
                params: LoadParams<Any>,
                callback: LoadCallback<Any, Any>
            ) {
            }
        }

        // Both executors run tasks inline on the calling thread, so build() returns with the
        // initial load already done.
        val LIST_PLACEHOLDER = PagedList.Builder(PLACEHOLDER_DATA_SOURCE, 1)
            .setMainThreadExecutor { it.run() }
            .setBackgroundThreadExecutor { it.run() }
            .build() as PagedList<Any>
    }
}

/**
 * A null header counts as no header, so callers need not check for null themselves.
 */
fun <T> Header<out T>?.hasHeader() = if (this == null) false else this.hasHeader
