/*
 * Shows one channel's paged news list below a banner and section header, with pull-to-refresh.
 * newInstance stores the channel arguments, and onActivityCreated reads them to get a
 * NewsListViewModel scoped to the host activity and keyed by channel id. Channels therefore get
 * separate models, while a recreated fragment for the same channel reuses its model. Views and the
 * header adapter are built in onViewCreated before any observer runs. The observers then push
 * banners and section items into header, pages into adapter, and states into the adapter and
 * refresh spinner.
 */
package com.selvirio.dsej.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jzvd.JZVideoPlayer

import com.selvirio.dsej.R
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.activity.SectionActivity
import com.selvirio.dsej.ui.activity.startNewsDetailActivityNew
import com.selvirio.dsej.ui.common.BannerHeader
import com.selvirio.dsej.ui.common.DividerItemDecoration
import com.selvirio.dsej.ui.common.HeaderAdapterWrapper
import com.selvirio.dsej.ui.common.NewsAdapter
import com.selvirio.dsej.ui.common.NewsListChildAttachStateChangeListener
import com.selvirio.dsej.ui.vm.NewsListViewModel
import com.selvirio.dsej.util.Position
import com.selvirio.dsej.util.currentPosition
import com.selvirio.dsej.util.scrollToPosition
import com.selvirio.dsej.vo.BannerInfo
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.SectionItem
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_news_list.*
import kotlinx.android.synthetic.main.fragment_news_list.view.*

import org.jetbrains.anko.support.v4.startActivity

class NewsListFragment : Fragment() {

    private lateinit var adapter: NewsAdapter

    private lateinit var header: BannerHeader

    companion object {
        /**
         * Values go into the arguments bundle rather than fields so they survive fragment
         * recreation; isSection defaults to false.
         */
        fun newInstance(channelId: Int, channelName: String, isSection: Boolean = false): NewsListFragment {

            val fragment = NewsListFragment()

            val bundle = Bundle()
            bundle.putInt(PARAM_CHANNEL_ID, channelId)
            bundle.putString(PARAM_CHANNEL_NAME, channelName)
            bundle.putBoolean(PARAM_IS_SECTION, isSection)
            fragment.arguments = bundle

            return fragment
        }

        private const val PARAM_CHANNEL_ID = "channel_id"
        private const val PARAM_CHANNEL_NAME = "channel_name"
        private const val PARAM_IS_SECTION = "is_section"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_news_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers in onActivityCreated, because they use the lateinit
        // adapter and header that initAdapter assigns.
        recyclerView.adapter = initAdapter()

        recyclerView.apply {
            // disable item animations
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(context))
            addOnChildAttachStateChangeListener(NewsListChildAttachStateChangeListener)
        }

        swipeRefreshLayout.run {

            setColorSchemeResources(R.color.colorAccent)

            setOnRefreshListener {
                viewModel.refresh()
            }

        }
    }

    private fun initAdapter(): RecyclerView.Adapter<*> {
        // The retry lambda reads viewModel only when invoked, so the adapter can be built before
        // viewModel is assigned.
        val adapter = NewsAdapter(activity!!, Runnable { viewModel.retry() })
        this.adapter = adapter

        adapter.showStateItemOnlyNotEmpty = true
        adapter.showStateItemOnlyLoaded = true

        // The wrapper, not the NewsAdapter, becomes the RecyclerView's adapter, and BannerHeader
        // is attached to that wrapper.
        val wrapper = HeaderAdapterWrapper(adapter)

        // First callback opens a banner's detail by id and origin URL; second opens
        // SectionActivity, passing an empty name when itemName is null.
        header = BannerHeader(wrapper, { startNewsDetailActivityNew(it.id, it.originUrl) }, {
            startActivity<SectionActivity>(SectionActivity.KEY_ID to it.itemId, SectionActivity.KEY_NAME to (it.itemName ?: ""))
        })

        return wrapper
    }

    private var channelName: String? = null

    /**
     * Starts at Position(0) so a fresh list scrolls to the top, is replaced by a saved position on
     * recreation, and is nulled after the first list is shown.
     */
    private var lastPosition: Position? = Position(0)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val channelName = arguments!!.getString(PARAM_CHANNEL_NAME)!!
        val channelId = arguments!!.getInt(PARAM_CHANNEL_ID)
        val isSection = arguments!!.getBoolean(PARAM_IS_SECTION)

        val factory = NewsListViewModel.Factory(channelId, channelName, isSection)

        this.channelName = channelName

        if (savedInstanceState != null) {
            lastPosition = Position.getFromBundle(savedInstanceState)
        }

        // Using channelId as the key keeps each channel's model apart within the one
        // activity-scoped store.
        viewModel = ViewModelProviders.of(activity!!, factory).get(channelId.toString(), NewsListViewModel::class.java)

        viewModel.banner.observe(this, bannerObserver)
        viewModel.section.observe(this, sectionObserver)
        viewModel.news.observe(this, newsObserver)
        viewModel.processingState.observe(this, stateObserver)
        viewModel.refreshState.observe(this, refreshObserver)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("NewsListFragment:$channelName")
    }

    override fun onPause() {
        super.onPause()
        // Any playing video stops when the page leaves the foreground; page start and end are
        // reported in pairs under the channel name.
        JZVideoPlayer.releaseAllVideos()
        MobclickAgent.onPageEnd("NewsListFragment:$channelName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Casts to LinearLayoutManager to read currentPosition, which onActivityCreated reads back
        // through Position.getFromBundle.
        val p = (recyclerView.layoutManager as LinearLayoutManager).currentPosition
        p.saveToBundle(outState)
    }

    private lateinit var viewModel: NewsListViewModel

    private val bannerObserver = Observer<Resource<List<BannerInfo>>> {
        val banners = it?.data
        // A Resource without data leaves the current banners untouched.
        if (banners != null) {
            header.setBanners(banners)
        }
    }

    private val sectionObserver = Observer<Resource<List<SectionItem>>> {
        val sectionItems = it?.data
        if (sectionItems != null) {
            header.sectionItems = sectionItems.toTypedArray()
        }
    }

    private val newsObserver = Observer<PagedList<ChannelNews>> {

        // The list is cast to PagedList<Any> to match the adapter's item type.
        adapter.submitList(it as PagedList<Any>?)

        // itemCount is read right after submitList, so the placeholder shows only when the new
        // list yields no rows.
        if (adapter.itemCount == 0) {
            requireView().placeholder?.visibility = View.VISIBLE
        } else {
            requireView().placeholder?.visibility = View.GONE
        }

        // restore the scroll position once after the first list arrives
        lastPosition?.also { p ->
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(p)
        }

        // Cleared so that refreshes and later page loads never jump back to the saved position.
        lastPosition = null
    }

    private val stateObserver = Observer<ProcessingState> { adapter.setProcessingState(it) }

    /**
     * Safe call because the view may be gone; the spinner shows only while the state is LOADING,
     * so any other state hides it.
     */
    private val refreshObserver = Observer<ProcessingState> { swipeRefreshLayout?.isRefreshing = it == ProcessingState.LOADING }

}
