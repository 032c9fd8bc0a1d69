/*
 * Serves message groups, paged messages and paged feedback recommendations from the local
 * database, refreshed through Api96811. Groups use NetworkBoundResource, which reads the DAO and
 * is told to fetch on every load. The paged lists build a PagingDataSource whose saveCallResult
 * stores each fetched page and tags every row with the following page key, while the DAO factory
 * feeds the PagedList. A first load, with a null key, replaces the stored rows in a transaction;
 * later pages only append. setMessageRead sends a request and ignores its outcome.
 */
package com.selvirio.dsej.repository

import android.arch.lifecycle.LiveData
import android.arch.paging.DataSource
import android.arch.paging.PagedList
import com.selvirio.dsej.api.Api96811
import com.selvirio.dsej.api.ApiResponse
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.repository.paging.Pageable
import com.selvirio.dsej.repository.paging.PagingDataSource
import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.vo.FeedbackItem
import com.selvirio.dsej.vo.ListingData
import com.selvirio.dsej.vo.MessageGroup
import com.selvirio.dsej.vo.MessageInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Repository96811(
  private val db: DsejDatabase,
  private val api: Api96811
) {
  fun getMessageGroups(token: String): LiveData<Resource<List<MessageGroup>>> {
    return object : NetworkBoundResource<List<MessageGroup>, List<MessageGroup>>() {
      override fun saveCallResult(item: List<MessageGroup>) {
        // Delete and insert run in one transaction, so the old groups are replaced as a single
        // step.
        db.runInTransaction {
          db.messageDao().run {
            deleteAllGroups()
            insertGroup(item)
          }
        }
      }

      /**
       * Fetches on every load, whatever the database already holds.
       */
      override fun shouldFetch(data: List<MessageGroup>?) = true

      override fun loadFromDb() = db.messageDao().groups()

      override fun createCall() = api.getMessageGroups(token)
    }
      .asLiveData()
  }

  fun getMessageInfo(token: String, groupId: Int): Listing<MessageInfo> {
    val pageSize = 20
    val config = PagedList.Config.Builder()
      .setEnablePlaceholders(false)
      .setPrefetchDistance(5)
      .setPageSize(pageSize)
      .build()
    val dataSource = object : PagingDataSource<Int, ListingData<MessageInfo>, MessageInfo>() {
      override fun dataSize(result: ListingData<MessageInfo>): Int = result.data.size

      // Only positive keys count as a further page to request.
      override fun hasNextPage(pageKey: Int): Boolean = pageKey > 0

      override fun createDataSourceFactory(): DataSource.Factory<Int, MessageInfo> {
        return db.messageDao().messages(groupId)
      }

      override fun saveCallResult(pageKey: Int?, result: ListingData<MessageInfo>) {
        // Total page count, rounded up: with count 45 and pageSize 20, pages is 3.0.
        val pages = Math.ceil(result.count.toDouble() / pageSize)
        val data = result.data
        // A null key is the first load, which requests page 1 in createCall, so the next key is 2.
        // Any key past the last page becomes NO_NEXT_PAGE. With pages 3: null gives 2, 2 gives 3,
        // and 3 gives 4, which exceeds 3, so NO_NEXT_PAGE. With count 0, pages is 0 and even the
        // first load yields NO_NEXT_PAGE.
        val nextPage =
          if (pageKey == null) {
            2
          } else {
            pageKey + 1
          }.let {
            if (it > pages) {
              Pageable.NO_NEXT_PAGE
            } else {
              it
            }
          }
        // Each row stores the next key and its groupId, so the groupId-filtered messages query
        // returns it.
        data.forEach {
          it.nextPage = nextPage
          it.groupId = groupId
        }
        // A first-page load replaces this group's cached messages atomically; later pages are
        // appended without deleting.
        if (pageKey == null) {
          db.runInTransaction {
            db.messageDao().run {
              deleteMessagesByGroupId(groupId)
              insertMessageInfo(data)
            }
          }
        } else {
          db.messageDao().insertMessageInfo(data)
        }
      }

      override fun createCall(pageKey: Int?): Call<ApiResponse<ListingData<MessageInfo>>> {
        // A null key requests page 1, matching the first-load branch of saveCallResult.
        return api.getMessageInfo(token, groupId, pageKey ?: 1, pageSize)
      }
    }
    return dataSource.asListing(config)
  }

  fun getFeedbackRecommand(token: String?): Listing<FeedbackItem> {
    val pageSize = 20
    val config = PagedList.Config.Builder()
      .setEnablePlaceholders(false)
      .setPrefetchDistance(5)
      .setPageSize(pageSize)
      .build()
    val dataSource = object : PagingDataSource<Int, ListingData<FeedbackItem>, FeedbackItem>() {
      override fun dataSize(result: ListingData<FeedbackItem>): Int = result.data.size

      override fun hasNextPage(pageKey: Int): Boolean = pageKey > 0

      override fun createDataSourceFactory(): DataSource.Factory<Int, FeedbackItem> {
        return db.feedbackDao().feedbackItems()
      }

      // Same page arithmetic as getMessageInfo, but the rows carry no group, so a first load
      // clears every feedback item.
      override fun saveCallResult(pageKey: Int?, result: ListingData<FeedbackItem>) {
        val pages = Math.ceil(result.count.toDouble() / pageSize)
        val data = result.data
        val nextPage =
          if (pageKey == null) {
            2
          } else {
            pageKey + 1
          }.let {
            if (it > pages) {
              Pageable.NO_NEXT_PAGE
            } else {
              it
            }
          }
        data.forEach {
          it.nextPage = nextPage
        }
        if (pageKey == null) {
          db.runInTransaction {
            db.feedbackDao().run {
              deleteAllFeedbackItems()
              insertFeedbackItems(data)
            }
          }
        } else {
          db.feedbackDao().insertFeedbackItems(data)
        }
      }

      override fun createCall(pageKey: Int?): Call<ApiResponse<ListingData<FeedbackItem>>> {
        // token may be null here and is passed on unchanged.
        return api.getFeedbackRecommand(token, pageKey ?: 1, pageSize)
      }
    }
    return dataSource.asListing(config)
  }

  /**
   * The request is enqueued asynchronously, and both the response and any failure are ignored, so
   * callers never learn the result.
   */
  fun setMessageRead(token: String, id: Int) {
    api.setMessageRead(token, id).enqueue(object : Callback<ApiResponse<Unit>> {
      override fun onFailure(call: Call<ApiResponse<Unit>>?, t: Throwable?) {
        // do nothing
      }

      override fun onResponse(call: Call<ApiResponse<Unit>>?, response: Response<ApiResponse<Unit>>?) {
        // do nothing
      }
    })
  }
}
