/*
 * Serves a user's favorite folders and the news collected in them through the news API. The folder
 * list is a network-bound resource that always refetches and then replaces the local Room copy.
 * Every other operation is a one-shot network call wrapped as LiveData and does not touch the
 * database. The local list changes only on the next getFavorites fetch.
 */
package com.selvirio.dsej.repository

import android.arch.lifecycle.LiveData

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.repository.resource.SimpleNetworkResource
import com.selvirio.dsej.vo.Favorite

class FavoritesRepository(
    private val db: DsejDatabase,
    private val newsApi: NewsApi
) {
    private val dao = db.favoritesDao()

    fun getFavorites(token: String) =
        object : NetworkBoundResource<List<Favorite>, List<Favorite>>() {
            // Returns true whatever is cached, so every getFavorites call goes to the network.
            override fun shouldFetch(data: List<Favorite>?) = true

            // Delete and insert run in one transaction, so the stored list is replaced as a whole.
            // Favorites removed on the server also disappear here, and readers never see a
            // half-empty table.
            override fun saveCallResult(item: List<Favorite>) {
                db.runInTransaction {
                    dao.deleteAllFavorites()
                    dao.insertFavorites(item)
                }
            }

            override fun loadFromDb() = dao.favorites()

            override fun createCall() = newsApi.getFavorites(token)
        }.asLiveData()

    fun addFavorite(token: String, name: String) =
        SimpleNetworkResource { newsApi.addFavorite(token, name) }.asLiveData()

    fun updateFavorite(token: String, favoriteId: Int, name: String) =
        SimpleNetworkResource { newsApi.updateFavorite(token, favoriteId, name) }.asLiveData()

    fun deleteFavorite(token: String, favoriteId: Int) =
        SimpleNetworkResource { newsApi.deleteFavorite(token, favoriteId) }.asLiveData()

    fun collectNews(token: String, favoriteId: Int, newsId: Int) =
        SimpleNetworkResource {
            newsApi.collectNews(
                token,
                favoriteId,
                newsId
            )
        }.asLiveData()

    fun deleteFavoriteNews(token: String, newsId: Int) =
        SimpleNetworkResource { newsApi.deleteFavoriteNews(token, newsId) }.asLiveData()
}
