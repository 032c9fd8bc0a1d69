/*
 * Stops video playback when a video row leaves the window. Rows are recognized by the tag
 * NewsAdapter sets on video layouts. All videos are released only if that row's player holds the
 * currently playing source and the current player is not fullscreen. Attach does nothing.
 */
package com.selvirio.dsej.ui.common

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.jzvd.JZMediaManager
import cn.jzvd.JZUtils
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager

import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.NewsVideoItemBinding

object NewsListChildAttachStateChangeListener : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewDetachedFromWindow(view: View) {
        if(view.getTag(R.layout.news_video_item) == true)
            (DataBindingUtil.getBinding<NewsVideoItemBinding>(view).videoPlayer).apply {
                // A fullscreen player keeps playing even though its list row has detached.
                if (JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource())
                        && JZVideoPlayerManager.getCurrentJzvd()?.currentScreen.let { it == null || it != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN })
                    JZVideoPlayer.releaseAllVideos()
            }
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }
}
