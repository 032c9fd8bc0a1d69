/*
 * Backs the favorites screen. Each public method writes its argument into a private
 * MutableLiveData, and a switchMap on that input calls FavoritesRepository with the current token
 * and exposes the call's Resource as a result LiveData. A successful add reloads the favorites
 * list. A successful rename or delete also updates the local FavoritesDao.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.selvirio.dsej.Injection
import com.selvirio.dsej.db.FavoritesDao
import com.selvirio.dsej.repository.FavoritesRepository
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.asLiveData
import com.selvirio.dsej.util.asMutableLiveData
import com.selvirio.dsej.util.map
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.vo.Favorite
import org.jetbrains.anko.doAsync

class FavoritesViewModel : ViewModel() {

	private val favoritesRepository: FavoritesRepository = Injection.repositoryProvider.favoritesRepository
	private val dao: FavoritesDao = Injection.db.favoritesDao()
	private val token = Injection.appModule.currentToken
	/**
	 * Starts out holding Unit, so favorites loads as soon as it is first observed; the add flow
	 * writes to it again to force a reload.
	 */
	private val refreshFavorites = asMutableLiveData(Unit)
	val favorites: LiveData<Resource<List<Favorite>>> = refreshFavorites.switchMap {
		// The token is read at the moment the trigger fires, not when the ViewModel is built.
		runAfterCheckToken { token ->
			favoritesRepository.getFavorites(token)
		}
	}

	private val favoriteNameForAdd = MutableLiveData<String>()
	/**
	 * The reload is done inside map, so it fires for every SUCCESS emission of the add call.
	 */
	val addFavoriteResult: LiveData<Resource<String>> =
			favoriteNameForAdd.switchMap { name ->
				runAfterCheckToken { token ->
					favoritesRepository.addFavorite(token, name).map { res ->
						if (res.status == Status.SUCCESS) {
							// reload the favorites list
							refreshFavorites.value = null
						}
						res
					}
				}
			}

	private val inputForUpdate = MutableLiveData<Pair<Int, String>>()
	/**
	 * Here map wraps the output of runAfterCheckToken, so a not-logged-in error also passes
	 * through it.
	 */
	val updateFavoriteResult: LiveData<Resource<String>> =
			inputForUpdate.switchMap { (id, name) ->
				runAfterCheckToken { token ->
					favoritesRepository.updateFavorite(token, id, name)
				}.map { res ->
					if (res.status == Status.SUCCESS) {
						// The local row is renamed only after the server call succeeds. The write
						// runs on a background thread, off the main thread.
						doAsync {
							dao.updateFavoriteName(id, name)
						}
					}
					res
				}
			}

	private val inputForDelete = MutableLiveData<Int>()
	val deleteFavoriteResult: LiveData<Resource<String>> =
			inputForDelete.switchMap { id ->
				runAfterCheckToken { token ->
					favoritesRepository.deleteFavorite(token, id)
				}.map { res ->
					if (res.status == Status.SUCCESS) {
						// The local row is removed only once the server has confirmed the delete.
						doAsync {
							dao.deleteFavoritesById(id)
						}
					}
					res
				}
			}

	private val inputForCollectNews = MutableLiveData<Pair<Int, Int>>()
	/**
	 * Unlike the other actions, collecting news touches no local data and does not reload the
	 * list.
	 */
	val collectNewsResult: LiveData<Resource<Unit>> =
			inputForCollectNews.switchMap { (favoriteId, newsId) ->
				runAfterCheckToken { token ->
					favoritesRepository.collectNews(token, favoriteId, newsId)
				}
			}

	/**
	 * Reads the token once per input, so logging in later only takes effect on the next input.
	 * With no token, action never runs.
	 */
	private fun <R> runAfterCheckToken(action: (String) -> LiveData<Resource<R>>)
	:LiveData<Resource<R>> {
		val token = token.value
		if(token != null) {
			return action(token)
		} else {
			return asLiveData(Resource.error("Not login"))
		}
	}

	/**
	 * These setters use setValue, so they must be called on the main thread.
	 */
	fun addFavorite(name: String) {
		favoriteNameForAdd.value = name
	}

	fun updateFavorite(favoriteId: Int, name: String) {
		inputForUpdate.value = favoriteId to name
	}

	fun deleteFavorite(favoriteId: Int) {
		inputForDelete.value = favoriteId
	}

	fun collectNews(favoriteId: Int, newsId: Int) {
		inputForCollectNews.value = favoriteId to newsId
	}
}
