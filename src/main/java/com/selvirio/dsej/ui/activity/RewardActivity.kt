/*
 * Shows the signed-in user's reward list, or sends a signed-out user to SignActivity and closes.
 * The list comes from a switchMap over the current token, so each new token value starts a fresh
 * getRewardList request. A successful response replaces the adapter's rewards and redraws the
 * whole list. A failure shows a toast, and an empty list reveals the tip view. Each row binding
 * holds this activity, which gives rows a path to onItemClick to open that reward's news detail.
 */
package com.selvirio.dsej.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.RewardItemBinding
import com.selvirio.dsej.ui.common.EmptyDividerItemDecoration
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.RewardInfo

import org.jetbrains.anko.startActivity

class RewardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)

        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)

        // Checked once in onCreate; the else branch finishes, so the list is only set up for a
        // signed-in user.
        if (Injection.appModule.isLogin) {
            val adapter = Adapter()
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(EmptyDividerItemDecoration(this))

            // switchMap drops the previous request's LiveData whenever the token changes, so only
            // the latest token's response reaches the observer.
            val apiData = Transformations.switchMap(Injection.appModule.currentToken) { token ->
                Injection.apiProvider.newsApi.getRewardList(token!!)
            }
            apiData.observe(this, Observer { response ->
                if (response?.success == true) {
                    // The whole list is replaced; if data is null, rewards becomes null and
                    // getItemCount reports zero.
                    adapter.rewards = response.data?.data
                    adapter.notifyDataSetChanged()
                } else {
                    // Message choice: a response with success false and code 1000 or above shows
                    // the server's message; a lower code or a null response shows the fixed
                    // fallback text. For example, code 1002 shows message, and code 500 shows the
                    // fallback.
                    showToast(this, response?.let {
                        if (!it.success) {
                            if (it.code.toInt() >= 1000) {
                                it.message
                            } else {
                                "加载失败"
                            }
                        } else null
                    } ?: "加载失败")
                }

                // Runs after every response, failures included, so a failed first load with no
                // rows also shows the tip, and a later filled list hides it.
                findViewById<TextView>(R.id.tip).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            })
        } else {
            startActivity<SignActivity>()
            finish()
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Null until the first successful response.
         */
        var rewards: List<RewardInfo>? = null

        override fun getItemCount(): Int {
            return rewards?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RewardItemBinding.inflate(layoutInflater, parent, false)
            // Every row binding gets this activity as its activity variable; the holder is an
            // anonymous ViewHolder because the row state lives in the binding.
            binding.activity = this@RewardActivity
            return object : RecyclerView.ViewHolder(binding.root) {

            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The binding is looked up again from the item view instead of being stored in the
            // holder.
            DataBindingUtil.getBinding<RewardItemBinding>(holder.itemView).rewardInfo = rewards!![position]
        }
    }

    fun onItemClick(rewardInfo: RewardInfo) {
        startNewsDetailActivity(rewardInfo.contentId)
    }
}
