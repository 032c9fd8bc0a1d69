/*
 * Shows one section's news list. The id and name come from the KEY_ID and KEY_NAME extras, and the
 * name becomes the title bar text. A NewsListFragment for that section is added once, on a fresh
 * start.
 */
package com.selvirio.dsej.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.selvirio.dsej.R
import com.selvirio.dsej.ui.fragment.NewsListFragment
import com.selvirio.dsej.ui.widget.ActionableTitleBar

class SectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_section)

        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)

        // A missing id falls back to 0, and a missing name leaves the title null.
        val id = intent.getIntExtra(KEY_ID, 0)
        val title = intent.getStringExtra(KEY_NAME)

        findViewById<ActionableTitleBar>(R.id.titleBar).title = title

        // Skipped on recreation because the fragment manager restores the fragment itself, which
        // avoids a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                add(R.id.content, NewsListFragment.newInstance(id, title, true))
            }.commit()
        }
    }

    /**
     * Extra keys that callers put on the intent that starts this activity.
     */
    companion object {
        const val KEY_ID = "KEY_ID"
        const val KEY_NAME = "KEY_NAME"
    }
}
