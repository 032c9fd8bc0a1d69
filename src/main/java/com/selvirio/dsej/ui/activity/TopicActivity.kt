/*
 * Shows one topic in a TopicFragment built from the KEY_TOPIC_ID extra. A missing extra reads as
 * -1 and closes the activity at once. The fragment is added only on a fresh start.
 */
package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.selvirio.dsej.ui.fragment.TopicFragment

import org.jetbrains.anko.startActivity

class TopicActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val topicId = intent.getIntExtra(KEY_TOPIC_ID, -1)
        if (topicId == -1) {
            finish()
        } else {
            if( savedInstanceState == null ) {
                supportFragmentManager.beginTransaction().add(android.R.id.content, TopicFragment.newInstance(topicId)).commit()
            }
        }
    }
}

/*
 * Starts TopicActivity with the topic id under KEY_TOPIC_ID, the key TopicActivity reads back.
 */
const val KEY_TOPIC_ID = "topic_id"
fun Activity.startTopicActivity(topicId: Int) {
    startActivity<TopicActivity>(KEY_TOPIC_ID to topicId)
}
