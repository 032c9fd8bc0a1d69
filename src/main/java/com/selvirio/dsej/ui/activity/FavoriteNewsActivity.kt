/*
 * Shows the news items in one favorite collection as a paged list. The Favorite arrives in the
 * intent extra set by startFavoriteNewsActivity; if it is missing, the activity closes at once.
 * FavoriteNewsViewModel supplies paged news and a processing state, both observed into a
 * NewsAdapter whose retry callback calls back into the view model. Video playback is released on
 * pause, and the player gets first claim on back presses.
 */
package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import cn.jzvd.JZVideoPlayer
import com.selvirio.dsej.R
import com.selvirio.dsej.ui.common.DividerItemDecoration
import com.selvirio.dsej.ui.common.NewsAdapter
import com.selvirio.dsej.ui.common.NewsListChildAttachStateChangeListener
import com.selvirio.dsej.ui.vm.FavoriteNewsViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.vo.Favorite
import org.jetbrains.anko.startActivity

/**
 * This key is shared by the launcher function and onCreate.
 */
private const val KEY_FAVORITE = "favorite"

class FavoriteNewsActivity:AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_news)

        val favorite=intent.getParcelableExtra<Favorite>(KEY_FAVORITE)

        if (favorite==null){
            finish()
            return
        }

        // An empty collection name falls back to the fixed title "收藏集".
        findViewById<ActionableTitleBar>(R.id.titleBar).setTitle(favorite.name.takeIf { it.length>0 }?:"收藏集")
        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)


        val viewModel= ViewModelProviders.of(this)[FavoriteNewsViewModel::class.java]

        // The adapter runs this Runnable when it asks to retry, which calls viewModel.retry.
        val adapter= NewsAdapter(this, Runnable { viewModel.retry() })

        findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter

        adapter.apply {
            findViewById<RecyclerView>(R.id.recyclerView).run {
                itemAnimator = null
                addItemDecoration(DividerItemDecoration(context))
                addOnChildAttachStateChangeListener(NewsListChildAttachStateChangeListener)
            }

            viewModel.favoriteNews.observe(this@FavoriteNewsActivity, Observer {
                // The adapter takes a list of Any, so the typed list is cast without a check.
                @Suppress("UNCHECKED_CAST")
                submitList(it as PagedList<Any>?)
            })

            viewModel.processingState.observe(this@FavoriteNewsActivity, Observer {
                adapter.setProcessingState(it)
            })
        }

        // init runs after both observers are attached, so the first page and state changes reach
        // the adapter.
        viewModel.init(favorite.id)

    }

    override fun onPause() {
        super.onPause()
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The default back handling runs only when the video player does not handle the press.
        if(!JZVideoPlayer.backPress()){
            super.onBackPressed()
        }
    }

}

/**
 * Launches the screen with the Parcelable favorite stored under KEY_FAVORITE.
 */
fun Activity.startFavoriteNewsActivity(favorite: Favorite){
    startActivity<FavoriteNewsActivity>(KEY_FAVORITE to favorite)
}
