/*
 * Reads and writes IdentityRequest as an object with a single token entry that maps to the claim
 * property. fromJson ignores unknown names, keeps the last token if the name repeats, and throws a
 * JsonDataException when token is null or missing. toJson writes that one entry back and refuses a
 * null request.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions

class IdentityRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IdentityRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "token"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "claim"
    )

    override fun fromJson(reader: JsonReader): IdentityRequest {
        reader.beginObject()
        var claim: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here; an absent token is caught after the loop by
                    // missingProperty.
                    claim = stringAdapter.fromJson(reader)
                        ?: throw JsonDataExceptions.unexpectedNull("claim", "token", reader)
                }
            }
        }
        reader.endObject()
        return IdentityRequest(
                claim ?: throw JsonDataExceptions.missingProperty("claim", "token", reader)
        )
    }

    /**
     * Null requests are rejected; wrap the adapter with nullSafe() to write them as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: IdentityRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.claim)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IdentityRequest)"
    }
}
