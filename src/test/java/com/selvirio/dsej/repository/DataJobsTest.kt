/*
 * Exercises the app's repositories against the local test server that @BeforeClass starts, one
 * data job per test. Each test calls a repository method, then blocks with await on the returned
 * LiveData until a condition holds, and asserts on that value. The done check accepts the first
 * resource that is no longer loading, so both success and error end the wait. Tests that need a
 * signed-in user create a fresh one with newUser, so no test depends on another test's account.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.Injection
import com.selvirio.dsej.TestServer
import com.selvirio.dsej.await
import com.selvirio.dsej.newUser
import com.selvirio.dsej.repository.resource.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data jobs through the app's repositories, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val news get() = Injection.repositoryProvider.newsRepository
    private val done: (Resource<*>?) -> Boolean = { it != null && it.status != Status.LOADING }

    @Test
    fun channelsAreFetchedAndCachedInServerOrder() {
        // Both the titles and their order must match exactly, so a reordered cache fails the list
        // comparison.
        val channels = news.getChannels(null, true).await(done)!!
        assertEquals(Status.SUCCESS, channels.status)
        assertEquals(listOf("要闻", "本地", "财经", "体育", "科技"), channels.data!!.map { it.title })
    }

    @Test
    fun channelNewsLoadsPageByPage() {
        val listing = news.channelNews(1, null)
        // Observed as the list screens do, which loads the first page afresh.
        listing.processingState.observeForever { }
        // The first page holds 20 rows; the second adds 5 more, making 25.
        listing.pagedList.await { it?.size == 20 }
        // Reading the last row, as the list does when scrolled to the end, loads the next page.
        val all = listing.pagedList.await { it?.loadAround(it.size - 1); it?.size == 25 }!!
        // The count of distinct ids equals the size, so no row repeats across the page boundary,
        // and the last row carries -1 as its next page key.
        assertEquals(25, all.map { it.contentId }.distinct().size)
        assertEquals(-1, all.last().nextPageKey)
    }

    @Test
    fun aChangeToTheTableGivesANewList() {
        val listing = news.channelNews(3, null)
        val first = listing.pagedList.await { it?.size == 6 }!!
        // apply changes contentId on the row object of the first list itself, and that same object
        // is then inserted as a new row.
        val extra = first[0].apply { contentId = 9999 }
        // The insert runs on its own thread and is joined before awaiting, so the main looper
        // stays free to deliver the list rebuilt from the changed table.
        Thread { Injection.db.newsDao().insertChannelNews(listOf(extra)) }.apply { start(); join() }
        assertEquals(9999, listing.pagedList.await { it?.size == 7 }!!.first { it.contentId == 9999 }.contentId)
    }

    @Test
    fun bannersSectionsAndHotKeysOfTheServer() {
        assertEquals(listOf(101, 102), news.getBanners(1, null).await(done)!!.data!!.map { it.id })
        assertEquals(4, news.getSectionItem(null, 1).await(done)!!.data!!.size)
        assertEquals(listOf("城市", "交通", "教育", "文化"), news.getHotKeys(null).await(done)!!.data!!.map { it.name })
    }

    @Test
    fun searchFindsTheNewsWhoseTitleHasTheKeyword() {
        // Waits for any non-empty page, then requires every title on it to contain the keyword.
        val results = news.searchNews("交通", null).pagedList.await { !it.isNullOrEmpty() }!!
        assertTrue(results.all { it.title!!.contains("交通") })
    }

    @Test
    fun topicInfoAndItsNews() {
        assertEquals("冬季城市生活专题", news.getTopicInfo(null, 7).await(done)!!.data!!.name)
        assertEquals(listOf(101, 102, 103, 104), news.topicNews(7, null).pagedList.await { it?.size == 4 }!!.map { it.contentId })
    }

    @Test
    fun followingAnAuthorAndATagShowsInTheirInfo() {
        val (_, token) = newUser()
        assertEquals(Status.SUCCESS, news.followAuthor(token, 2, true).await(done)!!.status)
        // Waiting for SUCCESS rather than done means an error result does not end the wait, so
        // such a test fails only when waitUntil times out.
        val author = news.getAuthorInfo(token, 2).await { it?.status == Status.SUCCESS }!!.data!!
        assertTrue(author.isFollowed)
        assertEquals("王芳", author.name)
        assertEquals(Status.SUCCESS, news.followTag(token, 3, true).await(done)!!.status)
        assertTrue(news.getTagInfo(token, 3).await { it?.status == Status.SUCCESS }!!.data!!.isFollowed)
        news.followTag(token, 3, false).await(done)
        assertTrue(!news.getTagInfo(token, 3).await { it?.status == Status.SUCCESS }!!.data!!.isFollowed)
    }

    @Test
    fun authorAndTagNewsLists() {
        val hot = news.getHostNewsByAuthor(1, null).pagedList.await { !it.isNullOrEmpty() }!!
        assertTrue(hot.all { it.authorId == 1 })
        val tagged = news.getNewestNewsByTag(3, null).pagedList.await { !it.isNullOrEmpty() }!!
        // The stand-in's data has 16 news with tag 3; the newest comes first.
        assertEquals(16, tagged.size)
        assertEquals("要闻：医疗启动试点（3）", tagged[0].title)
    }

    @Test
    fun favoriteFoldersAndTheirNews() {
        val (_, token) = newUser()
        val favorites = Injection.repositoryProvider.favoritesRepository
        assertEquals(Status.SUCCESS, favorites.addFavorite(token, "晚上看").await(done)!!.status)
        // A fresh user owns only the folder just added, so the list is awaited at size one and its
        // single entry is used.
        val folder = favorites.getFavorites(token).await { it?.status == Status.SUCCESS && it.data?.size == 1 }!!.data!![0]
        assertEquals("晚上看", folder.name)
        // The collect result is not checked; instead, the paged favorite news awaited next must
        // hold exactly news 105.
        favorites.collectNews(token, folder.id, 105).await(done)
        assertEquals(listOf(105), news.getFavoriteNews(token, folder.id).pagedList.await { it?.size == 1 }!!.map { it.contentId })
    }

    @Test
    fun signUpWithTheSmsCodeThenSignInAndReadTheUser() {
        val sign = Injection.repositoryProvider.signRepository
        val mobile = "13712345678"
        assertEquals(Status.SUCCESS, sign.getVerificationCode(mobile).await(done)!!.status)
        // A code the server never issued is rejected before the real code is fetched with
        // lastCode.
        assertEquals(Status.ERROR, sign.register(mobile, "000000x", "pass123").await(done)!!.status)
        val code = TestServer.server.lastCode(mobile)!!
        assertEquals(Status.SUCCESS, sign.register(mobile, code, "pass123").await(done)!!.status)
        val token = sign.loginByPhoneNumber(mobile, "pass123").await(done)!!.data!!.token!!
        val user = Injection.repositoryProvider.userRepository.getUserInfo(token).await(done)!!.data!!
        assertEquals(mobile, user.phoneNumber)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val (mobile, _) = newUser()
        val result = Injection.repositoryProvider.signRepository.loginByPhoneNumber(mobile, "wrong").await(done)!!
        assertEquals(Status.ERROR, result.status)
        assertEquals("手机号或密码错误", result.message)
    }

    @Test
    fun aGroupsMessagesAreStoredUnderTheGroup() {
        val (_, token) = newUser()
        // Three messages are expected for group 1 of a fresh user, each stored with that group id.
        val messages = Injection.repositoryProvider.repository96811.getMessageInfo(token, 1).pagedList.await { it?.size == 3 }!!
        assertEquals(listOf(1, 1, 1), messages.map { it.groupId })
    }

    @Test
    fun feedbackRecommendationsArePaged() {
        val listing = Injection.repositoryProvider.repository96811.getFeedbackRecommand(null)
        listing.processingState.observeForever { }
        listing.pagedList.await { it?.size == 20 }
        // After the first page of 20, reading the last row loads the remaining 3, ending at 23.
        assertEquals(23, listing.pagedList.await { it?.loadAround(it.size - 1); it?.size == 23 }!!.size)
    }
}
