/*
 * Parses a TopicNews the same way as SearchNewsJsonDeserializer: a plain parse through plainGson,
 * then, when isTopic is true, a second pass through context as TopicInfo, whose id, name and
 * titleImage overwrite contentId, title and imagePath.
 */
package com.selvirio.dsej.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.selvirio.dsej.vo.TopicInfo
import com.selvirio.dsej.vo.TopicNews
import java.lang.reflect.Type

object TopicNewsJsonDeserializer : JsonDeserializer<TopicNews> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TopicNews {
        return plainGson.fromJson(json, TopicNews::class.java).also {
            if (it.isTopic) {
                val result: TopicInfo = context.deserialize(json, TopicInfo::class.java)
                it.contentId = result.id
                it.title = result.name
                it.imagePath = result.titleImage
            }
        }
    }

}
