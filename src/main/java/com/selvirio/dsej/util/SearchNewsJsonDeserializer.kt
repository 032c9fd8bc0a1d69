/*
 * Turns a JSON element into a SearchNews in two passes: a plain parse through plainGson, and then,
 * only when the result reports isTopic, a second read of the same JSON as a TopicInfo, whose
 * values replace the item's link fields.
 */
package com.selvirio.dsej.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.selvirio.dsej.vo.SearchNews
import com.selvirio.dsej.vo.TopicInfo
import java.lang.reflect.Type

object SearchNewsJsonDeserializer : JsonDeserializer<SearchNews> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchNews {
        return plainGson.fromJson(json, SearchNews::class.java).also {
            // Non-topic items keep whatever the plain parse read; only topic items are patched.
            if (it.isTopic) {
                // This goes through context, so any adapters registered for TopicInfo apply here,
                // unlike the plainGson.fromJson call above.
                val result: TopicInfo = context.deserialize(json, TopicInfo::class.java)
                // The TopicInfo id, name and titleImage replace contentId, title and imagePath
                // from the first pass.
                it.contentId = result.id
                it.title = result.name
                it.imagePath = result.titleImage
            }
        }
    }

}
