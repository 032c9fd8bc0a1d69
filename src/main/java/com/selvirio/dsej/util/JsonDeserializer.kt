package com.selvirio.dsej.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.NewsItem
import com.selvirio.dsej.vo.SearchNews
import com.selvirio.dsej.vo.TopicInfo
import com.selvirio.dsej.vo.TopicNews

// Plain Gson without the custom adapters, so news deserializers don't recurse into themselves.
internal val plainGson = Gson()

/**
 * Unit and the news types use custom adapters; everything else uses Gson defaults.
 */
val GSON: Gson = GsonBuilder()
        .registerTypeAdapter(Unit::class.java, UnitDeserializer)
        .registerTypeAdapter(ChannelNews::class.java, ChannelNewsJsonDeserializer)
        .registerTypeAdapter(TopicNews::class.java, TopicNewsJsonDeserializer)
        .registerTypeAdapter(SearchNews::class.java, SearchNewsJsonDeserializer)
        .create()

/**
 * Generic form of the topic remapping: parse with plainGson to avoid recursion, then overwrite
 * contentId, title and imagePath from TopicInfo when isTopic.
 */
private inline fun <reified T : NewsItem> deserializeNews(json: JsonElement, context: JsonDeserializationContext): T {
    return plainGson.fromJson(json, T::class.java).apply {
        // Non-topic items keep their fields exactly as parsed.
        if (isTopic) {
            val topicInfo = context.deserialize<TopicInfo>(json, TopicInfo::class.java)
            contentId = topicInfo.id
            title = topicInfo.name
            imagePath = topicInfo.titleImage
        }
    }
}
