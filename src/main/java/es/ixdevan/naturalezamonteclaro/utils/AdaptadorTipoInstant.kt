/*
 * Lets Gson write Instant values as their ISO-8601 text form and read them back.
 */
package es.ixdevan.naturalezamonteclaro.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Instant

class AdaptadorTipoInstant : JsonSerializer<Instant>, JsonDeserializer<Instant> {
    override fun serialize(
        src: Instant?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src.toString())

    /**
     * Instant.parse accepts the ISO-8601 UTC form that serialize writes; a null element throws
     * NullPointerException, and malformed text throws DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Instant = Instant.parse(json!!.asString)
}
