/*
 * Holds the app's shared services as singletons that init fills once. Callers read the properties,
 * and only init can assign them.
 */
package com.selvirio.dsej

import android.app.Application
import com.selvirio.dsej.api.ApiProvider
import com.selvirio.dsej.api.DefaultApiProvider
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.di.AppModule
import com.selvirio.dsej.repository.DefaultRepositoryProvider
import com.selvirio.dsej.repository.RepositoryProvider

/**
 * The app's object graph, set up once by [App].
 */
object Injection {
    /**
     * Reading any of these properties before init throws UninitializedPropertyAccessException.
     */
    lateinit var appModule: AppModule
        private set
    lateinit var apiProvider: ApiProvider
        private set
    lateinit var db: DsejDatabase
        private set
    lateinit var repositoryProvider: RepositoryProvider
        private set

    /**
     * Order matters: db and apiProvider must exist before the repository provider, which takes
     * both. A second call replaces every instance.
     */
    fun init(application: Application) {
        appModule = AppModule(application)
        apiProvider = DefaultApiProvider()
        db = DsejDatabase.getInstance(application)
        repositoryProvider = DefaultRepositoryProvider(db, apiProvider)
    }
}
