/*
 * Converts UploadLogBody to and from a JSON object with the keys initializationVector and logs.
 * fromJson reads the two keys in any order and skips any others. It builds the body only after the
 * object closes, throwing unexpectedNull for an explicit null and missingProperty for an absent
 * key, since both properties are non-null with no defaults. toJson writes both keys in that same
 * order, handing the logs value to whatever adapter Moshi supplies for StringList.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.model.StringList

class UploadLogBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UploadLogBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("initializationVector", "logs")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "initializationVector")

    /**
     * The logs value is read and written entirely by the adapter Moshi resolves for StringList, so
     * its JSON shape is set there.
     */
    private val rawJsonAdapter: JsonAdapter<StringList> =
        moshi.adapter(StringList::class.java, emptySet(), "logs")

    override fun fromJson(reader: JsonReader): UploadLogBody {
        reader.beginObject()
        var initializationVector: String? = null
        var logs: StringList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> initializationVector = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "initializationVector",
                    "initializationVector",
                    reader
                )
                1 -> logs = rawJsonAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "logs",
                    "logs",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested content too, so an unknown key holding an object
                    // or array does not break the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no defaulted properties there is no mask or reflective constructor; the primary
        // constructor is the only path.
        return UploadLogBody(
            initializationVector = initializationVector
                ?: throw missingProperty("initializationVector", "initializationVector", reader),
            logs = logs ?: throw missingProperty("logs", "logs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadLogBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initializationVector")
        stringAdapter.toJson(writer, value.initializationVector)
        writer.name("logs")
        rawJsonAdapter.toJson(writer, value.logs)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length: 21 characters of prefix, 13 of UploadLogBody and the closing
        // parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("UploadLogBody").append(')')
        }
    }
}
