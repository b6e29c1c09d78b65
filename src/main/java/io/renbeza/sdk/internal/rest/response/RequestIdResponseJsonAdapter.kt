/*
 * Converts between JSON objects and RequestIdResponse, whose one field requestId is decoded from
 * actionRequestId through a UUID adapter obtained from the supplied Moshi. Unknown keys are
 * skipped, so extra fields in the object do not stop parsing. toJson writes the single key back.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources
import java.util.UUID

class RequestIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestIdResponse>() {
    private val options = JsonReader.Options.of("actionRequestId")
    private val nullableUUIDAdapter = moshi.adapter<UUID>(UUID::class.java, emptySet(), "requestId")

    override fun fromJson(reader: JsonReader): RequestIdResponse {
        var requestId: UUID? = null
        var requestIdExists = false

        reader.beginObject()
        while (reader.hasNext()) {
            // With a one-entry list, selectName yields 0 for actionRequestId and -1 for everything
            // else.
            when (reader.selectName(options)) {
                0 -> {
                    requestId = nullableUUIDAdapter.fromJson(reader)
                    requestIdExists = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestIdResponse().apply {
            // Only a key that appeared is applied, so {} leaves requestId at its initial null.
            if (requestIdExists) { this.requestId = requestId }
        }
    }

    override fun toJson(writer: JsonWriter, value: RequestIdResponse?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("actionRequestId")
        nullableUUIDAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }

    override fun toString(): String = StringResources.getString(39, "RequestIdResponse")
}
