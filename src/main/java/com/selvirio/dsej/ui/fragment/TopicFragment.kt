/*
 * Shows one topic as a header of topic info over a paged news list, with pull-to-refresh,
 * analytics page tracking and an optional share action. newInstance packs the topic id and
 * optional name into the arguments, which onCreate reads back. onViewCreated builds the list,
 * wrapping a NewsAdapter in a HeaderAdapterWrapper that TopicHeader is built on. onActivityCreated
 * then creates the TopicViewModel for the id and attaches four observers. The adapter and header
 * already exist when the observers run, since onViewCreated comes before onActivityCreated. A
 * saved scroll position is applied once, on the first list delivery, and then dropped.
 */
package com.selvirio.dsej.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.jzvd.JZVideoPlayer
import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.R
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.common.DividerItemDecoration
import com.selvirio.dsej.ui.common.HeaderAdapterWrapper
import com.selvirio.dsej.ui.common.NewsAdapter
import com.selvirio.dsej.ui.common.NewsListChildAttachStateChangeListener
import com.selvirio.dsej.ui.common.TopicHeader
import com.selvirio.dsej.ui.vm.TopicViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.Position
import com.selvirio.dsej.util.currentPosition
import com.selvirio.dsej.util.scrollToPosition
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.TopicInfo
import com.selvirio.dsej.vo.TopicNews
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class TopicFragment : Fragment() {
    /**
     * Keeps the inner NewsAdapter, so pages and processing state go straight to it while the
     * RecyclerView holds the header wrapper around it.
     */
    private lateinit var adapter: NewsAdapter
    private lateinit var viewModel: TopicViewModel
    private lateinit var header: TopicHeader
    /**
     * Scroll target for the first list delivery; newsObserver uses it once and sets it to null so
     * later page loads don't move the list.
     */
    private var lastPosition: Position? = null
    private var topicName: String? = null
    /**
     * Bundle.getInt gives 0 when the key is missing.
     */
    private var topicId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first start there is no saved bundle, so the target is Position(0), the top of the
        // list.
        lastPosition = savedInstanceState?.let { Position.getFromBundle(it) } ?: Position(0)
        // The double-bang throws if the fragment was built without arguments; newInstance always
        // sets them.
        topicName = arguments!!.getString(TOPIC_NAME)
        topicId = arguments!!.getInt(TOPIC_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_topic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a given name the page stands alone and offers back and share actions
        if (topicName.isNullOrEmpty()) {
            requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setLeftActionClickListener {
                activity?.finish()
            }
            requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setRightActionDrawable(R.drawable.ic_share)
            requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setRightActionClickListener {
                onShare()
            }
        } else {
            requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setTitle(topicName)
            requireView().findViewById<ActionableTitleBar>(R.id.titleBar).leftAction.visibility = View.INVISIBLE
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(context))
            addOnChildAttachStateChangeListener(NewsListChildAttachStateChangeListener)
            // The retry Runnable reads viewModel only when it runs, so it may be created before
            // onActivityCreated assigns that field.
            adapter = NewsAdapter(activity!!, Runnable { viewModel.retry() }).also { this@TopicFragment.adapter = it }
                    .let { HeaderAdapterWrapper(it) }
                    .also { header = TopicHeader(it) }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setColorSchemeResources(R.color.colorAccent)
            // Like retry, this lambda uses viewModel only when a refresh is triggered.
            setOnRefreshListener { viewModel.refresh() }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The Factory hands topicId to the ViewModel, and the provider returns the same instance
        // for this fragment across configuration changes.
        viewModel = ViewModelProviders.of(this, TopicViewModel.Factory(topicId)).get(TopicViewModel::class.java)
        viewModel.apply {
            topicInfo.observe(this@TopicFragment, topicInfoObserver)
            topicNews.observe(this@TopicFragment, newsObserver)
            processingState.observe(this@TopicFragment, stateObserver)
            refreshState.observe(this@TopicFragment, refreshObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        // A null topicName is rendered as "null" by the string template, so standalone pages are
        // tracked under that name.
        MobclickAgent.onPageStart("TopicFragment:$topicName")
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing video in the list whenever the page leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
        MobclickAgent.onPageEnd("TopicFragment:$topicName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The first visible position of the list is saved, and onCreate reads it back on
        // recreation; a fragment without a view, such as one on the back stack, saves none.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { it.layoutManager as LinearLayoutManager }?.currentPosition?.saveToBundle(outState)
    }

    private val topicInfoObserver = Observer<Resource<TopicInfo>> {
        // Data is applied whatever the status, so data that arrives with an error still fills the
        // header before the message is shown.
        it?.data?.also { header.topicInfo = it }
        if (it?.status == Status.ERROR) it?.message?.also { showToast(it) }
    }

    private val newsObserver = Observer<PagedList<TopicNews>> {
        // The adapter takes items typed as Any, so the typed PagedList is cast before it is
        // submitted.
        adapter.submitList(it as PagedList<Any>?)
        // On the first delivery, lastPosition is either the restored position or Position(0).
        lastPosition?.also {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
                it.layoutManager as LinearLayoutManager
            }.scrollToPosition(it)
        }
        lastPosition = null
    }

    private val stateObserver = Observer<ProcessingState> {
        // Passes the paging state to the adapter, which also holds the retry action built in
        // onViewCreated.
        adapter.setProcessingState(it)
    }

    private val refreshObserver = Observer<ProcessingState> {
        // The spinner shows only while the refresh state is LOADING and stops on any other state.
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)
                ?.also { layout -> layout.isRefreshing = it == ProcessingState.LOADING }
    }

    private fun onShare() {
        // Share needs header.topicInfo, which is set only once the topic info has loaded; tapping
        // share before that does nothing.
        val topicInfo = header.topicInfo ?: return
        // The thumbnail URL is BASE_URL followed by the topic's titleImage path, and it is scaled
        // down when compressed.
        val image = UMImage(context, BASE_URL + topicInfo.titleImage).apply {
            compressStyle = UMImage.CompressStyle.SCALE
        }
        // The shared page address ends with topicId, and its title is the loaded topic name.
        UMWeb("http://portal.example/app/#/featuredetailshare/" + topicId).apply {
            title = topicInfo.name
            description = "更都市，更生活"
            setThumb(image)
        }.let {
            ShareAction(activity).run {
                // The share panel offers five platforms.
                setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                withMedia(it)
                // Each outcome (success, cancel or error) shows its own toast; onStart does
                // nothing.
                setCallback(object : UMShareListener {
                    override fun onResult(platform: SHARE_MEDIA?) {
                        showToast("分享成功！")
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {
                        showToast("取消分享！")
                    }

                    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                        showToast("分享失败！")
                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                    }
                })
                open()
            }
        }
    }

    companion object {

        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val TOPIC_ID = "TOPIC_ID"

        private const val TOPIC_NAME = "TOPIC_NAME"

        /**
         * Leaving topicName null gives the standalone layout, with back and share actions in the
         * title bar.
         */
        fun newInstance(topicId: Int, topicName: String? = null) = TopicFragment().apply {
            arguments = Bundle().also {
                it.putString(TOPIC_NAME, topicName)
                it.putInt(TOPIC_ID, topicId)
            }
        }
    }

}
