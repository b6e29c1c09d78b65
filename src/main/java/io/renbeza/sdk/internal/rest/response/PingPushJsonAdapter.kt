/*
 * Converts between JSON objects and PingPush, reading sent as a long that must not be null and
 * token as a nullable string. fromJson keeps the last value seen for each recognised key, discards
 * unknown keys, and applies only what arrived. toJson writes sent, then token.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import text.StringResources

class PingPushJsonAdapter(moshi: Moshi) : JsonAdapter<PingPush>() {
    private val options = JsonReader.Options.of("sent", "token")
    private val longAdapter = moshi.adapter<Long>(kotlin.Long::class.java, emptySet(), "sent")
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): PingPush {
        var sent: Long? = null
        var token: String? = null
        var tokenExists = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for sent throws rather than being stored. A missing sent leaves the
                // instance at 0, so {"token":"a"} gives sent 0 and token a.
                0 -> sent = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent", "sent", reader)
                1 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    tokenExists = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PingPush().apply {
            if (sent != null) { this.sent = sent }
            // tokenExists lets an explicit null assign token, while an absent key keeps its
            // initial null.
            if (tokenExists) { this.token = token }
        }
    }

    override fun toJson(writer: JsonWriter, value: PingPush?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // sent is always written as a number, while a null token goes through the writer's null
        // handling and may be dropped depending on serializeNulls.
        writer.name("sent")
        longAdapter.toJson(writer, value.sent)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = StringResources.getString(30, "PingPush")
}
