/*
 * Hosts a tabbed pager with one NewsListFragment page per news channel. onActivityCreated obtains
 * a ChannelsViewModel and observes its channels. Each emission rebuilds the pager adapter's list,
 * selects a page, re-syncs the tab indicator, toggles the empty placeholder and toasts any error
 * message. onViewCreated wires the search, newspaper and channel-customisation buttons and
 * attaches the adapter to the pager and tabs. An OK result from the channel manager forces a
 * channel reload.
 */
package com.selvirio.dsej.ui.fragment

import android.app.Activity
import android.app.ActivityOptions
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.activity.ChannelManagerActivity
import com.selvirio.dsej.ui.activity.SearchActivity
import com.selvirio.dsej.ui.activity.SignActivity
import com.selvirio.dsej.ui.activity.WebActivity
import com.selvirio.dsej.ui.activity.browse
import com.selvirio.dsej.ui.vm.ChannelsViewModel
import com.selvirio.dsej.util.onClick
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.NewsChannel
import kotlinx.android.synthetic.main.fragment_news.*
import kotlinx.android.synthetic.main.fragment_news.view.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class NewsFragment : Fragment() {
    companion object {
        /**
         * Request code that onActivityResult matches to recognise results returned by
         * ChannelManagerActivity.
         */
        private const val REQUEST_CUSTOM_CHANNELS = 1
    }

    private lateinit var viewModel: ChannelsViewModel

    private val appModule = Injection.appModule

    /**
     * The fragment is built only once, from the channel's id and title at construction.
     * Reassigning channel later updates the tab title but not the fragment's arguments. The
     * data-class equals uses only channel, because fragment is declared in the body.
     */
    private data class ChannelFragment(var channel: NewsChannel) {
        val fragment: NewsListFragment = NewsListFragment.newInstance(channel.id, channel.title)
    }

    internal inner class NewsListFragmentPagerAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        private val fragments = mutableListOf<ChannelFragment>()

        fun isEmpty() = fragments.isEmpty()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): NewsListFragment {
            return fragments[position].fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].channel.title
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged drop every page and request it again
         * through getItem. Entries kept by updateFragments still hand back their same fragment
         * instances.
         */
        override fun getItemPosition(`object`: Any): Int {
            // always re-create fragment list
            return POSITION_NONE
        }

        fun updateFragments(channels: List<NewsChannel>) {
            // The size check short-circuits before the element-wise comparison. An identical
            // channel list returns without notifying the pager.
            if (fragments.size == channels.size && fragments.map { it.channel } == channels) {
                Log.i("NewsFragment", "Channels are same.")
                return
            }

            // Pages are matched by channel id, so a renamed or moved channel keeps its existing
            // fragment, with the new channel, while new ids get a fresh one.
            val list = channels.map { channel ->
                fragments.firstOrNull { it.channel.id == channel.id }?.also { it.channel = channel }
                        ?: ChannelFragment(channel)
            }
            // The list is replaced in place and then notified, so getCount and getItem already see
            // the new pages when the pager refreshes.
            fragments.clear()
            fragments.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Created on first access, which comes from onViewCreated or the channels observer.
     */
    internal val adapter by lazy { NewsListFragmentPagerAdapter() }

    private val channelsObserver by lazy {
        Observer<Resource<List<NewsChannel>>> { resource ->
            resource?.run {
                data?.let{
                    adapter.updateFragments(it)
                    if (it.size > 0) {
                        // The first channel's index field is used directly as the page position,
                        // and the pager jumps there without animation.
                        view.viewPager.setCurrentItem(it[0].index, false)
                    }
                }
                view.tabLayout?.let {
                    // Posting defers the tab scroll until after layout, so the indicator matches
                    // the pager's current item. It falls back to 0 when the pager is absent.
                    it.post {
                        it.setScrollPosition(view.viewPager?.currentItem ?: 0, 0f, true)
                    }
                }
                view.placeholder?.run {
                    // Visibility follows the adapter after any update. When data is null, the
                    // adapter keeps its previous pages and the placeholder reflects those.
                    if(adapter.isEmpty()) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // The toast is shown in addition to any data the error resource carried, which has
                // already been applied above.
                if(status == Status.ERROR) {
                    message?.let { showToast(it) }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchButton.onClick {
            when {
                // On Lollipop and later, the tapped button is passed as a shared element named
                // "EditText" for the search screen's transition.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    val intent = Intent(activity, SearchActivity::class.java)
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, it, "EditText").toBundle())
                }
                else -> {
                    startActivity<SearchActivity>()
                }
            }
        }

        readNewspaperButton.onClick {
            it.context.browse<WebActivity>("http://vb.paper.example/#A01", title = "微报")
        }

        viewPager.run {
            pageMargin = context.dip(4)
            adapter = this@NewsFragment.adapter
            offscreenPageLimit = 2
        }
        tabLayout.setupWithViewPager(viewPager)

        customLabelsButton.onClick {
            // Channel customisation needs a login. Otherwise the sign-in screen opens with no
            // result awaited, so nothing reloads afterwards.
            if(appModule.isLogin) {
                startActivityForResult<ChannelManagerActivity>(REQUEST_CUSTOM_CHANNELS)
            } else {
                startActivity<SignActivity>()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ChannelsViewModel::class.java)
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.channels.observe(this, channelsObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CUSTOM_CHANNELS) {
            // Only an OK result reloads the channels, passing true. A cancelled manager leaves the
            // current pages untouched.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshChannels(true)
            }
        }
    }
}
