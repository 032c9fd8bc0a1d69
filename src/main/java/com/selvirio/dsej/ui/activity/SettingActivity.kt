/*
 * Shows the installed version name and clears caches on tap. Clearing runs off the main thread: it
 * empties the search cache, deletes everything inside the app's cache directory, then shows a
 * toast on the UI thread.
 */
package com.selvirio.dsej.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.selvirio.dsej.R
import com.selvirio.dsej.ui.vm.SearchViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Settings: the app's version, and clearing the cached searches and web pages.
 */
class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)
        findViewById<TextView>(R.id.versionItem).text = "当前版本 " + packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.clearCacheItem).setOnClickListener {
            doAsync {
                SearchViewModel.clearSearchCache()
                // listFiles() returns null when the directory cannot be listed, and then nothing
                // is deleted; the cache directory itself is kept.
                cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                // Here it is the activity that doAsync was called on; Anko skips this block if
                // that reference is gone.
                uiThread { it.showToast("缓存已清除") }
            }
        }
    }
}
