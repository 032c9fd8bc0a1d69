/*
 * Reads the channel list from the database. The server is asked only when fetch is set or nothing
 * is cached, and a fetched list replaces every stored channel.
 */
package com.selvirio.dsej.repository

import android.arch.lifecycle.Transformations
import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.vo.NewsChannel

class ChannelsResource(
        private val repository: NewsRepository,
        private val fetch: Boolean,
        private val token: String?
) : NetworkBoundResource<List<NewsChannel>, List<NewsChannel>>() {

    override fun saveCallResult(item: List<NewsChannel>) {
        // Each channel's position in the response becomes its sort value; for example, the third
        // channel gets 2.
        item.forEachIndexed { index, newsChannel ->
            newsChannel.sort = index
        }
        repository.run {
            db.runInTransaction {
                channelDao.deleteAllChannels()
                channelDao.insertChannels(item)
            }
        }
    }

    /**
     * A null or empty cache forces a request even when fetch is false.
     */
    override fun shouldFetch(data: List<NewsChannel>?) = fetch ||
            data == null ||
            data.isEmpty()

    /**
     * Rows pass through sorted(), so the order shown comes from NewsChannel's own comparison.
     */
    override fun loadFromDb() = Transformations.map(
            repository.channelDao.load()) { it.sorted() }

    override fun createCall() = repository.newsApi.getChannels(token)
}
