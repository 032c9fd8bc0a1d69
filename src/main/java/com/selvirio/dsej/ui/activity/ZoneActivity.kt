/*
 * Shows a profile page for either an author or a tag. Which one is chosen by an int type extra,
 * and the target by an id extra; the two launcher functions at the bottom put both extras.
 * onCreate checks the id, then one init path inflates a view stub, builds a two-page pager of news
 * fragments, gets a view model, observes its info and follow-result data, and lastly requests the
 * info load. A follow result changes the cached info object in place and redraws the header
 * through the same local setter, which also rebinds the follow button. Video playback is released
 * on pause and gets first claim on the back press.
 */
package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AppCompatActivity
import android.view.View

import cn.jzvd.JZVideoPlayer

import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.binding.bindAuthorAvatar
import com.selvirio.dsej.binding.bindImage
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.fragment.SubNewsFragment
import com.selvirio.dsej.ui.vm.AuthorViewModel
import com.selvirio.dsej.ui.vm.TagViewModel
import com.selvirio.dsej.util.onClick
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.AuthorInfo
import com.selvirio.dsej.vo.TagInfo

import kotlinx.android.synthetic.main.activity_zone.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

class ZoneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone)

        // A missing type extra gives 0, which reaches the else branch and throws. A missing id
        // gives the -1 sentinel, so the activity closes without loading anything.
        val type = intent.getIntExtra(KEY_TYPE, 0)
        val id = intent.getIntExtra(KEY_ID, -1)
        if (id == -1) {
            finish()
            return
        }

        titleBar.setActivityBackAction(this)
        // The launchers only ever send 1 for an author and 2 for a tag.
        when (type) {
            1 -> initForAuthor(id)
            2 -> initForTag(id)
            else -> {
                throw IllegalStateException("Unknown type: $type")
            }
        }
    }

    private fun initForAuthor(authorId: Int) {
        // 改变 ViewStub 布局
        viewStubAuthorDetail.inflate()

        titleBar.setTitle("个人介绍")
        initPageView(
            SubNewsFragment.newInstanceForHostAuthorNews(authorId),
            SubNewsFragment.newInstanceForNewestAuthorNews(authorId)
        )

        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // is returned while the activity lives.
        val viewModel = ViewModelProviders.of(this)
            .get(AuthorViewModel::class.java)

        // 未登录时先跳转登录页
        val followAction: (View) -> Unit = {
            if (Injection.appModule.isLogin) {
                viewModel.follow(authorId)
            } else {
                startActivity<SignActivity>()
            }
        }
        // Unfollowing needs confirmation; the cancel button does nothing, and only OK calls
        // unfollow.
        val unfollowAction: (View) -> Unit = {
            alert {
                title = "取消关注"
                message = "确定取消关注么？"
                negativeButton(android.R.string.cancel) { }
                positiveButton(android.R.string.ok) {
                    viewModel.unfollow(authorId)
                }
            }.show()
        }

        // This local function captures both actions, so each redraw wires the button to the
        // handler that matches the current followed state.
        fun setAuthorInfo(authorInfo: AuthorInfo) {
            avatar.bindAuthorAvatar(authorInfo.avatar)
            name.text = authorInfo.name
            about.text = authorInfo.about
            updateFollowState(authorInfo.isFollowed, followAction, unfollowAction)
            updateAllKindsNum(authorInfo.followNum, authorInfo.articleNum, authorInfo.loveNum)
        }

        viewModel.authorInfo.observe(this, Observer {
            if (it?.status == Status.ERROR) showToast("加载作者信息失败")
            // A resource may carry data along with ERROR, so a toast and a redraw can both happen.
            it?.data?.let(::setAuthorInfo)
        })

        // Success and error each end in one toast; the loading state shows none.
        viewModel.followResult.observe(this, Observer {
            if (it?.status == Status.SUCCESS) {
                // The object held by authorInfo is changed in place and no new value is posted, so
                // the authorInfo observer does not fire again; setAuthorInfo is called directly
                // instead. Example: isFollowed false with followNum 10, then a result with data
                // true gives true and 11, and the button switches to the unfollow action.
                viewModel.authorInfo.value?.data?.apply {
                    // data is a nullable Boolean, so null or false both take the unfollow branch
                    // and lower the count.
                    if (it.data == true) {
                        isFollowed = true
                        followNum += 1
                    } else {
                        isFollowed = false
                        followNum -= 1
                    }
                    setAuthorInfo(this)
                }
                showToast("操作成功")
            } else if (it?.status == Status.ERROR) {
                showToast("操作失败")
            }
        })

        viewModel.getAuthorInfo(authorId)
    }

    /**
     * Mirrors initForAuthor for tags, but binds the image with bindImage and sets no about text.
     */
    private fun initForTag(tagId: Int) {
        // 改变 ViewStub 布局
        viewStubLabelDetail.inflate()

        titleBar.setTitle("标签")
        initPageView(
            SubNewsFragment.newInstanceForHostTagNews(tagId),
            SubNewsFragment.newInstanceForNewestTagNews(tagId)
        )

        val viewModel = ViewModelProviders.of(this)
            .get(TagViewModel::class.java)

        // 未登录时先跳转登录页
        val followAction: (View) -> Unit = {
            if (Injection.appModule.isLogin) {
                viewModel.follow(tagId)
            } else {
                startActivity<SignActivity>()
            }
        }
        val unfollowAction: (View) -> Unit = {
            alert {
                title = "取消关注"
                message = "确定取消关注么？"
                negativeButton(android.R.string.cancel) { }
                positiveButton(android.R.string.ok) {
                    viewModel.unfollow(tagId)
                }
            }.show()
        }

        fun setTagInfo(tagInfo: TagInfo) {
            avatar.bindImage(tagInfo.avatar)
            name.text = tagInfo.name
            updateFollowState(tagInfo.isFollowed, followAction, unfollowAction)
            updateAllKindsNum(tagInfo.followNum, tagInfo.articleNum, tagInfo.loveNum)
        }

        viewModel.tagInfo.observe(this, Observer {
            if (it?.status == Status.ERROR) showToast("加载作标签息失败")
            it?.data?.let(::setTagInfo)
        })

        viewModel.followResult.observe(this, Observer {
            if (it?.status == Status.SUCCESS) {
                viewModel.tagInfo.value?.data?.apply {
                    if (it.data == true) {
                        // TagInfo's followed state is changed through setFollowed rather than by
                        // assigning a property.
                        setFollowed(true)
                        followNum += 1
                    } else {
                        setFollowed(false)
                        followNum -= 1
                    }
                    setTagInfo(this)
                }
                showToast("操作成功")
            } else if (it?.status == Status.ERROR) {
                showToast("操作失败")
            }
        })

        viewModel.getTagInfo(tagId)
    }

    /**
     * When followed, the start icon is removed and a click unfollows. When not followed, the add
     * icon is set at its intrinsic size and a click follows.
     */
    private fun updateFollowState(
        isFollow: Boolean,
        followAction: (View) -> Unit,
        unfollowAction: (View) -> Unit
    ) {
        if (isFollow) {
            flowButton.text = "已关注"
            flowButton.setCompoundDrawables(null, null, null, null)
            flowButton.onClick(unfollowAction)
        } else {
            flowButton.text = "关注"
            flowButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_r_wrapper, 0, 0, 0)
            flowButton.onClick(followAction)
        }
    }

    private fun updateAllKindsNum(followersNum: Int, postsNum: Int, likeNum: Int) {
        followers.text = followersNum.toString()
        posts.text = postsNum.toString()
        like.text = likeNum.toString()
    }

    override fun onPause() {
        super.onPause()
        // Stops any video playing in the pager fragments when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * getCount is fixed at 2 to match the two titles, and initPageView is always given exactly two
     * fragments: the hot list first, then the newest.
     */
    private inner class PagerAdapter(private val fragments: Array<out Fragment>)
        : FragmentPagerAdapter(supportFragmentManager) {

        private val titles = arrayOf("热门", "最新")

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence? = titles[position]

    }

    private fun initPageView(vararg fragments: Fragment) {
        val adapter = PagerAdapter(fragments)
        viewPager.apply {
            // dip turns 4 dp into pixels for the screen density.
            pageMargin = dip(4)
            this.adapter = adapter
        }
        // Creates one tab per page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }

}

/**
 * Both keys are shared by onCreate and the launchers and are private to this file.
 */
private const val KEY_TYPE = "KEY_TYPE"

private const val KEY_ID = "KEY_ID"

/**
 * 启动标签专栏
 */
fun Activity.startZoneActivityForTag(tagId: Int) {
    // Type 2 sends onCreate to initForTag.
    startActivity<ZoneActivity>(KEY_ID to tagId, KEY_TYPE to 2)
}

/**
 *启动作者专栏
 */
fun Activity.startZoneActivityForAuthor(authorId: Int) {
    // Type 1 sends onCreate to initForAuthor.
    startActivity<ZoneActivity>(KEY_ID to authorId, KEY_TYPE to 1)
}
