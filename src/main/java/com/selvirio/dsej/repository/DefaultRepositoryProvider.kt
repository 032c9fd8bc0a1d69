/*
 * Builds every repository once from one database and one API provider. Callers that share this
 * provider therefore share the same repository instances and API clients.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.ApiProvider
import com.selvirio.dsej.db.DsejDatabase

class DefaultRepositoryProvider(
    db: DsejDatabase,
    apiProvider: ApiProvider
) : RepositoryProvider {
    override val signRepository =
        SignRepository(apiProvider.smsApi, apiProvider.userApi)
    override val userRepository =
        UserRepository(apiProvider.userApi)
    override val newsRepository =
        NewsRepository(db, apiProvider.newsApi)
    override val favoritesRepository =
        FavoritesRepository(db, apiProvider.newsApi)
    override val repository96811 =
        Repository96811(db, apiProvider.api96811)
}
