/*
 * Keeps the banners of one channel in the database. Each fetched list is tagged with channelId and
 * then replaces that channel's stored banners, and bannerDao.load(channelId) supplies what is
 * shown.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.vo.BannerInfo

class BannersResource(
        private val repository: NewsRepository,
        private val channelId: Int,
        private val token: String?
) : NetworkBoundResource<List<BannerInfo>, List<BannerInfo>>() {
    override fun saveCallResult(item: List<BannerInfo>) {
        // Each banner gets this source's channelId, the same id that load and
        // deleteBannerByChannelId receive.
        item.forEach { it.channel = channelId }
        repository.run {
            // Clearing and inserting run in one transaction, so a failing insert also rolls back
            // the delete.
            db.runInTransaction {
                bannerDao.run {
                    deleteBannerByChannelId(channelId)
                    insertBanners(item)
                }
            }
        }
    }

    override fun shouldFetch(data: List<BannerInfo>?) = true

    override fun loadFromDb() = repository.bannerDao.load(channelId)

    override fun createCall() = repository.newsApi.getBanners(channelId, token)
}
