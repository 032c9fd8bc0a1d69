package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.binding.bindAuthorAvatar
import com.selvirio.dsej.ui.common.DonateDialog
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.AuthorInfo
import com.selvirio.dsej.wxapi.WXPayEntryActivity

import kotlinx.android.synthetic.main.activity_donate.*

import org.jetbrains.anko.activityUiThread
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 赞赏界面
 */
class DonateActivity : AppCompatActivity() {

    /**
     * Intent extra keys that callers use to pass the news ID and author info, plus the request
     * code that links the payment screen's result back to this screen.
     */
    companion object {

        private const val REQUEST_CODE_PAY_BY_WX = 1

        const val KEY_NEWS_ID = "news_id"

        const val KEY_AUTHOR_INFO = "author_info"
    }

    /**
     * Token
     */
    private lateinit var token: String

    /**
     * 新闻 ID
     */
    private var newsId = 0

    /**
     * 作者信息
     */
    private lateinit var authorInfo: AuthorInfo

    /**
     * Set only once an order has been created, so onDonated reports the amount of the payment
     * actually launched, even if other amounts were tapped later.
     */
    private var lastAmount = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate)

        titleBar.setActivityBackAction(this)

        // With no current token the user is sent to SignActivity and this screen closes; the
        // return stops onCreate before the lateinit fields are assigned.
        val token = Injection.appModule.currentToken.value ?: run {
            startActivity<SignActivity>()
            finish()
            return
        }
        this.token = token
        // A missing extra gives a news ID of 0.
        newsId = intent.getIntExtra(KEY_NEWS_ID, 0)

        val authorInfo = intent.getParcelableExtra<AuthorInfo>(KEY_AUTHOR_INFO)
        // Without author info the screen shows a toast and closes, because onDonated later needs
        // authorInfo.id.
        if (authorInfo == null) {
            showToast("\u65e0\u4f5c\u8005\u4fe1\u606f\uff0c\u65e0\u6cd5\u8d5e\u8d4f")
            finish()
            return
        }
        this.authorInfo = authorInfo

        name.text = authorInfo.name
        avatar.bindAuthorAvatar(authorInfo.avatar)

        donate5.setOnClickListener { onDonate(5f) }
        donate10.setOnClickListener { onDonate(10f) }
        donate20.setOnClickListener { onDonate(20f) }
        donate50.setOnClickListener { onDonate(50f) }
        donate100.setOnClickListener { onDonate(100f) }
        donate200.setOnClickListener { onDonate(200f) }

        // The dialog supplies a custom amount, which is converted to a float so it follows the
        // same path as the fixed buttons.
        otherDonate.setOnClickListener {
            DonateDialog(this) { amount ->
                onDonate(amount.toFloat())
            }.show()
        }
    }

    /**
     * Creates an order on a background thread and then switches to the UI thread: a null order
     * shows a failure toast, while a real order is passed under the "order" extra to
     * WXPayEntryActivity.
     */
    private fun onDonate(amount: Float) {
        doAsync {
            // 2: payment type, 1: payment mode
            val order = try {
                Injection.apiProvider.userApi.pay(token, 2,
                    1, newsId, "\u8d5e\u8d4f", amount, BASE_URL).execute()
                    .body()?.data
            } catch (e: Throwable) {
                // A thrown error is treated the same as a missing body or data, which shows the
                // failure toast.
                null
            }

            activityUiThread {
                if (order == null) it.showToast("\u8d5e\u8d4f\u5931\u8d25\uff01")
                else {
                    lastAmount = amount
                    it.startActivityForResult<WXPayEntryActivity>(REQUEST_CODE_PAY_BY_WX, "order" to order)
                }
            }
        }
    }

    private fun onDonated() {
        // Fields are copied to locals before the background block, so the request uses the values
        // held at this moment.
        val token = token
        val newsId = newsId
        val authorId = authorInfo.id
        val amount = lastAmount
        doAsync {
            // Any exception is ignored, so the success toast and RESULT_OK follow whether or not
            // this call succeeds.
            try {
                Injection.apiProvider.newsApi.doAdmire(token, newsId, authorId, amount)
                    .execute()
            } catch (e: Exception) {
            }

            activityUiThread {
                it.showToast("\u8d5e\u8d4f\u6210\u529f")

                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the payment request code is handled here: OK records the donation, cancel shows one
        // toast, and any other result code shows another.
        if (requestCode == REQUEST_CODE_PAY_BY_WX) when (resultCode) {
            Activity.RESULT_OK -> onDonated()
            Activity.RESULT_CANCELED -> showToast("\u8d5e\u8d4f\u5df2\u53d6\u6d88")
            else -> showToast("\u8d5e\u8d4f\u5931\u8d25")
        }
    }
}
