/*
 * Accepts any JSON element, including null, for a Unit target and ignores it; the function simply
 * returns Unit.
 */
package com.selvirio.dsej.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object UnitDeserializer : JsonDeserializer<Unit> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) {
        // do nothing
    }

}
