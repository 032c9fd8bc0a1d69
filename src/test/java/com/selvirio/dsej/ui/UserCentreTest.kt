/*
 * Tests sign-in, sign-up, account binding and the signed-in user's screens against the shared test
 * server. Most tests first set the session held in Injection.appModule through signIn, newUser or
 * logout. They then drive a screen with typed text and clicks, and poll with waitUntil until
 * server answers reach the views, the toasts or the session. Photo flows go through takePhoto,
 * which answers the camera intent by writing a file at the location the app asked for. Other
 * checks read the server's recorded codes and posts, or call the repositories directly to set up
 * or confirm state.
 */
package com.selvirio.dsej.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.TestServer
import com.selvirio.dsej.newUser
import com.selvirio.dsej.rows
import com.selvirio.dsej.signIn
import com.selvirio.dsej.texts
import com.selvirio.dsej.ui.NewsScreensTest.Companion.launch
import com.selvirio.dsej.ui.NewsScreensTest.Companion.listTexts
import com.selvirio.dsej.ui.activity.DiscloseActivity
import com.selvirio.dsej.ui.activity.DonateActivity
import com.selvirio.dsej.ui.activity.EditProfileActivity
import com.selvirio.dsej.ui.activity.FavoriteNewsActivity
import com.selvirio.dsej.ui.activity.FavoritesActivity
import com.selvirio.dsej.ui.activity.FeedbackActivity
import com.selvirio.dsej.ui.activity.FollowedActivity
import com.selvirio.dsej.ui.activity.MainActivity
import com.selvirio.dsej.ui.activity.MessageActivity
import com.selvirio.dsej.ui.activity.MessageGroupActivity
import com.selvirio.dsej.ui.activity.NewsDetailActivity
import com.selvirio.dsej.ui.activity.RewardActivity
import com.selvirio.dsej.ui.activity.SettingActivity
import com.selvirio.dsej.ui.activity.SignActivity
import com.selvirio.dsej.ui.widget.PasswordInputBox
import com.selvirio.dsej.vo.AuthorInfo
import com.selvirio.dsej.await
import com.selvirio.dsej.waitUntil
import com.selvirio.dsej.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    /**
     * Builds and sets up SignActivity, which opens on the sign-in form.
     */
    private fun signInScreen(): SignActivity = Robolectric.buildActivity(SignActivity::class.java).setup().get()

    /**
     * Fills the phone field and the EditText inside PasswordInputBox, then presses sign in;
     * empty-field messages appear at once, as the next test shows, while server answers arrive
     * later.
     */
    private fun typeCredentials(activity: Activity, phone: String, password: String) {
        activity.findViewById<EditText>(R.id.phoneInputBox).setText(phone)
        activity.findViewById<PasswordInputBox>(R.id.passwordInputBox).findViewById<EditText>(R.id.passwordBox).setText(password)
        activity.findViewById<View>(R.id.signInButton).performClick()
    }

    /**
     * Returns the latest toast's text, or null when none has been shown since the last reset.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun signsInWithPhoneAndPasswordAndKeepsTheSession() {
        // Creates a fresh user with password right1 and keeps only its phone number.
        val (mobile, _) = newUser("right1")
        Injection.appModule.logout()
        // Recreating before use shows that a rebuilt screen still holds exactly one form fragment.
        val screen = Robolectric.buildActivity(SignActivity::class.java).setup().recreate()
        val activity = screen.get()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        typeCredentials(activity, mobile, "right1")
        waitUntil { activity.isFinishing }
        assertEquals(mobile, Injection.appModule.currentUser.value!!.phoneNumber)
        assertTrue(Injection.appModule.currentToken.value!!.isNotEmpty())
    }

    @Test
    fun aWrongPasswordOrAnEmptyFieldGivesAMessage() {
        val (mobile, _) = newUser("right1")
        Injection.appModule.logout()
        val activity = signInScreen()
        typeCredentials(activity, "", "right1")
        assertEquals("请输入手机号", toast())
        typeCredentials(activity, mobile, "")
        assertEquals("请输入密码", toast())
        typeCredentials(activity, mobile, "wrong1")
        // A wrong password is rejected by the server, so its message is awaited; afterwards the
        // screen must stay open with no session stored.
        waitUntil { toast() == "手机号或密码错误" }
        assertFalse(activity.isFinishing)
        assertFalse(Injection.appModule.isLogin)
    }

    @Test
    fun aNewWeChatOrWeiboAccountIsBoundToAPhoneAndThenSignsIn() {
        bindsANewAccountThenSignsIn("weixin", R.id.weixinButton)
        bindsANewAccountThenSignsIn("sina", R.id.weiboButton)
    }

    private fun bindsANewAccountThenSignsIn(platform: String, button: Int) {
        // These properties, cleared in the finally block, supply the platform account; the
        // nanoTime suffix gives a uid not used before, so the account has no phone bound yet.
        System.setProperty("umeng.$platform.uid", "$platform-" + System.nanoTime())
        System.setProperty("umeng.$platform.name", "$platform 读者")
        // Resetting ensures the bind-success toast awaited below cannot match the identical toast
        // left from the first platform's run.
        ShadowToast.reset()
        try {
            Injection.appModule.logout()
            val activity = signInScreen()
            activity.findViewById<View>(button).performClick()
            // The bind form replaces the content fragment, and its code box shows that it has
            // loaded.
            waitUntil {  activity.supportFragmentManager.findFragmentById(android.R.id.content)?.view?.findViewById<View>(R.id.codeInputBox) != null }
            val bind = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.view!!
            // Builds an 11-digit number from 136 plus the last eight digits of nanoTime,
            // zero-padded; for example, nanoTime 1234567890123 gives 13667890123.
            val mobile = "136" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
            bind.findViewById<EditText>(R.id.phoneInputBox).setText(mobile)
            bind.findViewById<View>(R.id.getVerificationCode).performClick()
            // The server keeps the last code sent to each number, so the test reads the code from
            // there rather than receiving a message.
            waitUntil { TestServer.server.lastCode(mobile) != null }
            bind.findViewById<EditText>(R.id.codeInputBox).setText(TestServer.server.lastCode(mobile))
            bind.findViewById<View>(R.id.submitButton).performClick()
            waitUntil { toast() == "绑定手机成功，请重新登录" }

            // After binding, the sign-in form with the platform button returns; pressing the
            // button again signs in with the now-bound account.
            waitUntil { activity.supportFragmentManager.findFragmentById(android.R.id.content)?.view?.findViewById<View>(button) != null }
            activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.view!!.findViewById<View>(button).performClick()
            waitUntil { activity.isFinishing }
            assertEquals(mobile, Injection.appModule.currentUser.value!!.phoneNumber)
        } finally {
            // Runs even when an assertion fails, so the properties never outlive this call.
            System.clearProperty("umeng.$platform.uid")
            System.clearProperty("umeng.$platform.name")
        }
    }

    @Test
    fun registersWithTheSmsCodeThenSignsIn() {
        Injection.appModule.logout()
        val activity = signInScreen()
        activity.findViewById<View>(R.id.signUpLink).performClick()
        // Idles so the sign-up form has replaced the sign-in form before its fields are looked up.
        shadowOf(activity.mainLooper).idle()
        val mobile = "135" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        activity.findViewById<EditText>(R.id.phoneInputBox).setText(mobile)
        activity.findViewById<View>(R.id.getVerificationCode).performClick()
        waitUntil { TestServer.server.lastCode(mobile) != null }
        activity.findViewById<EditText>(R.id.codeInputBox).setText(TestServer.server.lastCode(mobile))
        activity.findViewById<PasswordInputBox>(R.id.passwordInputBox).findViewById<EditText>(R.id.passwordBox).setText("newpass1")
        activity.findViewById<View>(R.id.submitButton).performClick()
        // After registering, the screen returns to the sign-in form, which the reappearing
        // signInButton shows.
        waitUntil { toast() == "注册成功" && activity.findViewById<View>(R.id.signInButton) != null }
        typeCredentials(activity, mobile, "newpass1")
        waitUntil { activity.isFinishing }
        assertEquals(mobile, Injection.appModule.currentUser.value!!.phoneNumber)
    }

    @Test
    fun theProfileTabShowsTheUserAndUnreadCountAndSignsOut() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_user
        val profile = main.supportFragmentManager.findFragmentByTag("USER_PROFILE")!!.view!!
        // The unread badge arrives after the profile is shown, so the test waits for the count 5.
        waitUntil { profile.findViewById<TextView>(R.id.messageCountView).text == "5" }
        assertEquals(Injection.appModule.currentUser.value!!.name, profile.findViewById<TextView>(R.id.name).text.toString())

        profile.findViewById<View>(R.id.signOutButton).performClick()
        // Signing out asks for confirmation first; only the positive button clears the session,
        // after which the main screen is back on the news tab.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(main.mainLooper).idle()
        assertFalse(Injection.appModule.isLogin)
        assertEquals(R.id.navigation_news, main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // This test builds the main screen directly, so it destroys that screen itself.
        controller.destroy()
    }

    @Test
    fun editsTheNicknameAndUploadsAPickedAvatar() {
        // signIn returns the token, which is used at the end to show that a profile edit leaves
        // the session token unchanged.
        val token = signIn()
        val activity = launch(EditProfileActivity::class.java)
        activity.findViewById<EditText>(R.id.name).setText("新昵称")
        // Writes a real 40x40 JPEG where the camera was asked to save it, so the app has an image
        // to upload.
        takePhoto(activity, R.id.avatarLayout) { photo ->
            FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        activity.findViewById<View>(R.id.okButton).performClick()
        // The longer 20000 limit covers the photo upload plus the profile update.
        waitUntil(20000) { activity.isFinishing }
        assertEquals("修改成功", toast())
        val user = Injection.appModule.currentUser.value!!
        assertEquals("新昵称", user.name)
        // An avatar path starting with /upload/ shows the server stored the taken photo.
        assertTrue(user.avatar!!.startsWith("/upload/"))
        assertEquals(token, Injection.appModule.currentToken.value)
    }

    @Test
    fun aGalleryPickThatCannotBeReadLeavesNoPhoto() {
        signIn()
        val activity = launch(EditProfileActivity::class.java)
        // A camera photo is taken first; the unreadable gallery pick that follows must leave
        // nothing to upload, so the avatar stays as it was.
        takePhoto(activity, R.id.avatarLayout) { photo ->
            FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Grants storage access before item 1, the gallery entry, is chosen; the test then expects
        // an ACTION_GET_CONTENT start.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.avatarLayout).performClick()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1)
        val album = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, album.action)
        // The content uri points at an authority with nothing behind it, so the picked image
        // cannot be read.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://nowhere/1")))
        val avatar = Injection.appModule.currentUser.value!!.avatar
        activity.findViewById<View>(R.id.okButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(avatar, Injection.appModule.currentUser.value!!.avatar)
    }

    /**
     * Types into the latest dialog's editText and confirms with its okButton, the shape shared by
     * the add and rename dialogs.
     */
    private fun dialogInput(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.editText).setText(text)
        dialog.findViewById<View>(R.id.okButton).performClick()
    }

    @Test
    fun favoriteFoldersAreCreatedRenamedOpenedAndDeleted() {
        val token = signIn()
        val activity = launch(FavoritesActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        activity.findViewById<View>(R.id.addButton).performClick()
        dialogInput("早读")
        waitUntil { listTexts(activity).contains("早读") }

        list.rows()[0].findViewById<View>(R.id.editButton).performClick()
        // In the rename dialog, OK must already be enabled before anything is typed.
        assertTrue((ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.okButton).isEnabled)
        dialogInput("午读")
        waitUntil { listTexts(activity).contains("午读") }

        val folder = Injection.repositoryProvider.favoritesRepository
        // Reads the first folder's id from the repository and files news 104 in it directly, so
        // the folder screen has a row to show.
        val id = folder.getFavorites(token).await { it?.data?.isNotEmpty() == true }!!.data!![0].id
        folder.collectNews(token, id, 104).await { it?.status == com.selvirio.dsej.repository.Status.SUCCESS }
        list.rows()[0].performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(FavoriteNewsActivity::class.java.name, open.component!!.className)
        val news = Robolectric.buildActivity(FavoriteNewsActivity::class.java, open).setup().get()
        waitUntil { listTexts(news).any { it.startsWith("要闻：") } }

        // Deleting asks for confirmation; an empty list afterwards shows the only folder was
        // removed.
        list.rows()[0].findViewById<View>(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.okButton).performClick()
        waitUntil { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun collectingFromAnArticleFilesTheNewsInTheChosenFolder() {
        val token = signIn()
        // Creates a folder first so the picker has a row to choose.
        Injection.repositoryProvider.favoritesRepository.addFavorite(token, "收藏").await { r -> r?.status == com.selvirio.dsej.repository.Status.SUCCESS }
        // request_collect_news makes FavoritesActivity pick a folder for target_news_id 103;
        // clicking a folder files the news and finishes the screen with RESULT_OK.
        val intent = Intent().putExtra("request_collect_news", true).putExtra("target_news_id", 103)
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
        waitUntil { listTexts(activity).contains("收藏") }
        activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun followedAuthorsAndTagsAreListedAndCanBeUnfollowed() {
        val token = signIn()
        val news = Injection.repositoryProvider.newsRepository
        // Follows author 1 and tag 2 through the repository so the followed list holds one of
        // each, with the author in row 0.
        news.followAuthor(token, 1, true).await { r -> r?.status == com.selvirio.dsej.repository.Status.SUCCESS }
        news.followTag(token, 2, true).await { r -> r?.status == com.selvirio.dsej.repository.Status.SUCCESS }
        val activity = launch(FollowedActivity::class.java)
        waitUntil { listTexts(activity).containsAll(listOf("李明", "民生")) }
        val author = activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].findViewById<TextView>(R.id.flowButton)
        assertEquals("已关注", author.text)
        author.performClick()
        // Unfollowing flips the button text back; row 0 is looked up again on each poll because
        // the list may rebind it.
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].findViewById<TextView>(R.id.flowButton).text == "关注" }
    }

    @Test
    fun messageGroupsOpenTheirMessagesWhichAreThenRead() {
        signIn()
        val groups = Robolectric.buildActivity(MessageGroupActivity::class.java).setup()
        val activity = groups.get()
        // Each group name is listed with its unread count, 3 and 2.
        waitUntil { listTexts(activity).containsAll(listOf("系统消息", "3", "活动消息", "2")) }
        activity.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, open.component!!.className)
        val messages = Robolectric.buildActivity(MessageActivity::class.java, open).setup().get()
        waitUntil { listTexts(messages).containsAll(listOf("消息1", "消息2", "消息3")) }
        // Pausing and resuming the group screen makes it refresh after the messages were opened,
        // so the count of 3 must disappear.
        groups.pause().resume()
        waitUntil { !listTexts(activity).contains("3") }
    }

    @Test
    fun feedbackRecommendationsArePaged() {
        val activity = launch(FeedbackActivity::class.java)
        // Waits for a loaded entry with that prefix, then checks that the reader text from the
        // same data is listed too.
        waitUntil { listTexts(activity).any { it.startsWith("关于") } }
        assertTrue(listTexts(activity).contains("读者1"))
    }

    /** Picks "take a photo" in the picker that button opens, and answers the camera with a photo. */
    private fun takePhoto(activity: Activity, button: Int, write: (File) -> Unit) {
        // FileProvider keeps each authority's roots in a static cache, which would still hold an earlier test's folders.
        (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        activity.findViewById<View>(button).performClick()
        // Item 0 of the picker is the camera entry, which must start ACTION_IMAGE_CAPTURE.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        val camera = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // Maps the app's EXTRA_OUTPUT uri back to a file by its last path segment under
        // externalCacheDir, and lets the caller write the photo there before the result is
        // delivered.
        write(File(activity.externalCacheDir, camera.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!))
        // Answers with RESULT_OK and no data, so the app must read the photo from the file it
        // named.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
    }

    @Test
    fun aNewsTipIsPostedWithItsPhotos() {
        signIn()
        val activity = launch(DiscloseActivity::class.java)
        // Attaches two photos; four raw bytes are enough because each only has to exist as a file.
        repeat(2) { takePhoto(activity, R.id.addButton) { photo -> photo.writeBytes(byteArrayOf(1, 2, 3, 4)) } }
        activity.findViewById<EditText>(R.id.titleEditText).setText("路灯坏了")
        activity.findViewById<EditText>(R.id.content).setText("小区门口的路灯坏了")
        activity.findViewById<EditText>(R.id.phoneNumber).setText("13800000000")
        activity.findViewById<EditText>(R.id.nameEditText).setText("王先生")
        // Records the server's post count so the new post can be found at that index.
        val before = TestServer.server.posts.size
        activity.findViewById<View>(R.id.postButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("爆料成功", toast())
        val post = TestServer.server.posts[before]
        assertEquals("路灯坏了", post["title"])
        // filePath is a comma-separated list with one entry per photo.
        assertEquals(2, post["filePath"]!!.split(",").size)
        assertEquals("201", post["anonymous"])

        // The second tip is posted signed out and without photos; it must still succeed.
        Injection.appModule.logout()
        val signedOut = launch(DiscloseActivity::class.java)
        signedOut.findViewById<EditText>(R.id.titleEditText).setText("路灯坏了")
        signedOut.findViewById<EditText>(R.id.content).setText("小区门口的路灯坏了")
        signedOut.findViewById<EditText>(R.id.phoneNumber).setText("13800000000")
        signedOut.findViewById<EditText>(R.id.nameEditText).setText("王先生")
        signedOut.findViewById<View>(R.id.postButton).performClick()
        waitUntil { signedOut.isFinishing }
        assertEquals("爆料成功", toast())
        // No dialog may be left showing once the screen has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPaidTipIsRecordedAndListedInTheRewards() {
        signIn()
        // The author is passed as a parcelable extra together with news 106, the news the tip
        // belongs to.
        val author = AuthorInfo(3, "张伟", "体育记者", null, 0, 0, 0, 0)
        val intent = Intent().putExtra("author_info", author).putExtra("news_id", 106)
        val activity = Robolectric.buildActivity(DonateActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.donate5).performClick()
        var pay: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls until the screen starts the pay screen for a result; the lambda both pops the
        // start and keeps the first non-null one.
        waitUntil { pay = shadowOf(activity).nextStartedActivityForResult; pay != null }
        assertEquals(WXPayEntryActivity::class.java.name, pay!!.intent.component!!.className)
        // The WeChat app's answer: paid.
        shadowOf(activity).receiveResult(pay!!.intent, Activity.RESULT_OK, null)
        waitUntil { activity.isFinishing }
        assertEquals("赞赏成功", toast())

        val rewards = launch(RewardActivity::class.java)
        // The reward row shows the paid amount; opening it leads back to news 106.
        waitUntil { listTexts(rewards).contains("5.0元") }
        rewards.findViewById<RecyclerView>(R.id.recyclerView).rows()[0].performClick()
        val open = shadowOf(rewards).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, open.component!!.className)
        assertEquals(106, open.getIntExtra("news_id", 0))
    }

    @Test
    fun thePayScreenHandsTheOrderToWeChatAndReturnsItsAnswer() {
        // Builds an order with only the package value, app id and sign set; the pay screen must
        // stay open until an answer arrives through onResp.
        val order = com.selvirio.dsej.vo.WXOrder(packageValue = "Sign=WXPay", appId = "WX_APP_ID_PLACEHOLDER", sign = "s")
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent().putExtra("order", order)).setup().get()
        assertFalse(pay.isFinishing)
        // An ERR_OK answer must finish the screen with RESULT_OK.
        pay.onResp(com.tencent.mm.opensdk.modelpay.PayResp().apply { errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK })
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
    }

    @Test
    fun settingsShowTheVersionAndClearTheCache() {
        val activity = launch(SettingActivity::class.java)
        // The version item shows the app's version text straight after setup.
        assertEquals("当前版本 1.0", activity.findViewById<TextView>(R.id.versionItem).text.toString())
        // A file placed in cacheDir must be gone once the cache-cleared toast appears.
        val cached = File(activity.cacheDir, "page.tmp").apply { writeText("x") }
        activity.findViewById<View>(R.id.clearCacheItem).performClick()
        waitUntil { toast() == "缓存已清除" }
        assertFalse(cached.exists())
    }
}
