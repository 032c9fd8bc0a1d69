/*
 * Starts TopicActivity with the topic id under KEY_TOPIC_ID, the key TopicActivity reads back.
 */
@file:JvmName("TopicActivityKt")

package com.selvirio.dsej.ui.activity

import android.app.Activity

import org.jetbrains.anko.startActivity

const val KEY_TOPIC_ID = "topic_id"
fun Activity.startTopicActivity(topicId: Int) {
    startActivity<TopicActivity>(KEY_TOPIC_ID to topicId)
}
