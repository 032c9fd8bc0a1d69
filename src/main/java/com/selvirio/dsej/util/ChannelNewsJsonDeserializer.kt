/*
 * Gson deserializer for ChannelNews. It parses with the adapter-free plainGson so it does not call
 * itself again. For topic entries it then replaces contentId, title and imagePath with the id,
 * name and titleImage of a TopicInfo read from the same JSON.
 */
package com.selvirio.dsej.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.TopicInfo

import java.lang.reflect.Type

object ChannelNewsJsonDeserializer : JsonDeserializer<ChannelNews> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ) = plainGson.fromJson(json, ChannelNews::class.java).apply {
        if (isTopic) {
            // The same JSON element is read a second time as TopicInfo, so both objects come from
            // one set of fields.
            val topicInfo = context.deserialize<TopicInfo>(json, TopicInfo::class.java)
            contentId = topicInfo.id
            title = topicInfo.name
            imagePath = topicInfo.titleImage
        }
    }
}
