/*
 * Shows the user profile screen (avatar, name, sign-in state and a message count) and routes taps
 * on its items to other screens. The inflated binding gets this fragment as its `fragment`
 * variable, so the layout's click handlers call the public methods here. onActivityCreated
 * subscribes to the app module's current user and to a message-count view model scoped to the host
 * activity, writing each update into the binding. onStart then asks that view model to refresh.
 * Several destinations check the app module's login flag first and send signed-out users to
 * SignActivity. The rest open WebActivity pages or native activities directly.
 */
package com.selvirio.dsej.ui.fragment

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.selvirio.dsej.App
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.UserProfileFragmentBinding
import com.selvirio.dsej.ui.activity.EditProfileActivity
import com.selvirio.dsej.ui.activity.FavoritesActivity
import com.selvirio.dsej.ui.activity.FollowedActivity
import com.selvirio.dsej.ui.activity.MessageGroupActivity
import com.selvirio.dsej.ui.activity.PARAM_TITLE
import com.selvirio.dsej.ui.activity.PARAM_URL
import com.selvirio.dsej.ui.activity.RewardActivity
import com.selvirio.dsej.ui.activity.SettingActivity
import com.selvirio.dsej.ui.activity.SignActivity
import com.selvirio.dsej.ui.activity.WebActivity
import com.selvirio.dsej.ui.activity.browse
import com.selvirio.dsej.ui.vm.MessageCountViewModel
import com.selvirio.dsej.util.AutoClearedValue
import com.selvirio.dsej.vo.User
import org.jetbrains.anko.support.v4.alert
import org.jetbrains.anko.support.v4.startActivity

class UserProfileFragment : Fragment() {
    private lateinit var viewModel: MessageCountViewModel
    /**
     * Held through AutoClearedValue, built with this fragment as owner; the observers below read
     * the binding through `value`.
     */
    private lateinit var binding: AutoClearedValue<UserProfileFragmentBinding>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<UserProfileFragmentBinding>(
                inflater,
                R.layout.user_profile_fragment,
                container,
                false
        )
        // Lets layout expressions call onTabItemClick, onItemClick, gotoSignIn and the other
        // public methods on this instance.
        dataBinding.fragment = this

        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment is the lifecycle owner, so updates stop once it is destroyed. A null user
        // clears avatar and name and marks the screen as signed out.
        Injection.appModule.currentUser.observe(this, Observer<User> { user ->
            binding.value.userAvatar = user?.avatar
            binding.value.userName = user?.name
            binding.value.isAlreadySignIn = user != null
        })

        // Scoped to the host activity, so any fragment of that activity asking for
        // MessageCountViewModel gets this same instance and its count.
        viewModel = ViewModelProviders.of(this.activity!!).get(MessageCountViewModel::class.java)
        viewModel.messageCount.observe(this, Observer {
            // A null count is shown as 0.
            binding.value.messageCount = it ?: 0
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the count is refreshed each time the screen comes back.
        // viewModel is already set because onActivityCreated runs before onStart.
        viewModel.refresh()
    }

    fun gotoProfileActivity() {
        startActivity<EditProfileActivity>()
    }

    fun gotoSignIn() {
        startActivity<SignActivity>()
    }

    fun onSignOut() {
        // Confirmation dialog; the cancel button does nothing, and only the positive button signs
        // out.
        alert("是否确认退出登录？", "退出登录") {
            negativeButton(android.R.string.cancel) { }
            positiveButton(android.R.string.ok) {
                // The user is read before logout() is called at the end, so the alias removal uses
                // the account being signed out. With no current user, the removal is skipped.
                val user = Injection.appModule.currentUser.value
                if (user != null) {
                    // Removes the push alias keyed by the user's phone number under alias type
                    // "USER_PHONE"; the result callback is ignored.
                    App.pushAgent.deleteAlias(user.phoneNumber, "USER_PHONE") { _, _ -> }
                }
                // Switch back to the news tab before logging out
                activity!!.apply {
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // These tags must match the ones the host activity used when it added the
                    // profile and news fragments.
                    transaction.hide(fragmentManager.findFragmentByTag("USER_PROFILE"))
                    transaction.show(fragmentManager.findFragmentByTag("NEWS"))
                    transaction.commit()

                    findViewById<BottomNavigationView>(R.id.navigation).apply {
                        // Selects the first menu item, so the news tab must stay first in the
                        // bottom menu for the bar and the shown fragment to agree.
                        selectedItemId = menu.getItem(0).itemId
                    }
                }
                Injection.appModule.logout()
            }
        }.show()
    }

    /**
     * Ids not listed here are ignored. The first six entries go through the login-gated helpers
     * below, while favorites, follows and laud open their activities without a login check.
     */
    fun onTabItemClick(id: Int) {

        when (id) {
            R.id.orders -> onGotoOrder()
            R.id.feedback -> onGotoShopCartOrder()
            R.id.coupons -> onGotoCoupon()
            R.id.cards -> onGotoCards()
            R.id.postNews -> onGotoPostNews()
            R.id.myaction -> onGotoMyAction()

            R.id.favorites -> startActivity<FavoritesActivity>()
            R.id.follows -> startActivity<FollowedActivity>()
            R.id.laud -> startActivity<RewardActivity>()
        }
    }

    fun onGotoMyAction() {
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
        } else {
            // The route after '#' selects the page inside the bundled asset app. The same pattern
            // is used by onGotoCoupon and onGotoCards with their own routes.
            browse<WebActivity>("file:///android_asset/dist/index.html#/ownactivityweb", title = "我的活动")
        }
    }

    fun onGotoCoupon() {
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
        } else {
            browse<WebActivity>("file:///android_asset/dist/index.html#/couponlist", title = "优惠券")
        }
    }

    fun onGotoCards() {
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
        } else {
            browse<WebActivity>("file:///android_asset/dist/index.html#/valuecard", title = "储值卡")
        }
    }

    fun onGotoOrder() {
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
        } else {
            // Order pages open WebActivity with only the url and title extras.
            val i = Intent(activity, WebActivity::class.java)
            i.putExtra(PARAM_URL, "file:///android_asset/dist/index.html#/order")
            i.putExtra(PARAM_TITLE, "我的订单")
            startActivity(i)
        }
    }

    fun onGotoPostNews() {
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
        } else {
            // Built like onGotoOrder's intent, but the url points to an external web page instead
            // of the bundled assets.
            val i = Intent(activity, WebActivity::class.java)
            i.putExtra(PARAM_URL, "https://jinshuju.net/f/kS1IHI")
            i.putExtra(PARAM_TITLE, "同框祝福")
            startActivity(i)
        }
    }

    fun onGotoShopCartOrder() {
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
        } else {
            val i = Intent(activity, WebActivity::class.java)
            i.putExtra(PARAM_URL, "http://store.example/app/#/Carlist")
            i.putExtra(PARAM_TITLE, "购物车")
            startActivity(i)
        }
    }

    /**
     * None of these items check the login flag. Unknown ids fall through without any action.
     */
    fun onItemClick(id: Int) {
        when (id) {
            R.id.messageItem -> {
                startActivity<MessageGroupActivity>()
            }

            R.id.aboutItem -> {
                browse<WebActivity>("http://home.example/", title = "关于我们")
            }

            R.id.helpItem -> {
                browse<WebActivity>("http://home.example/", title = "客户与帮助")
            }

            R.id.fankuiItem -> {
                browse<WebActivity>("https://jinshuju.net/f/EXpSLI", title = "用户反馈")
            }

            R.id.setttingsItem -> {
                startActivity<SettingActivity>()
            }
        }
    }
}
