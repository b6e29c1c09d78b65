/*
 * Converts TransactionCancellationRequest to and from a JSON object that has one boolean key.
 * fromJson matches each name against options, so index 0 means the flag and -1 means any other
 * key. It builds the request only when the flag was both present and non-null. toJson writes the
 * same key through the boolean adapter, which is taken from the Moshi instance once at
 * construction.
 */
package io.renbeza.sdk.internal.rest.request

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources

internal class TransactionCancellationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionCancellationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "automatic"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        CollectionUtils.EMPTY_SET,
        "automatic"
    )

    override fun fromJson(reader: JsonReader): TransactionCancellationRequest {
        reader.beginObject()
        var b1: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    b1 = booleanAdapter.fromJson(reader)
                    // A JSON null for the flag fails at once rather than being treated as absent.
                    if (b1 == null) {
                        throw JsonDataExceptions.unexpectedNull(
                            "automatic",
                            "automatic",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // An unknown key is consumed, name and value both, so the reader stays aligned
                    // for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This covers a flag that never appeared; an input of {} ends here with a missing-property
        // error.
        if (b1 == null) {
            throw JsonDataExceptions.missingProperty(
                "automatic",
                "automatic",
                reader,
            )
        }
        return TransactionCancellationRequest(
            automatic = b1,
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionCancellationRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("automatic")
        booleanAdapter.toJson(writer, value.automatic)
        writer.endObject()
    }

    override fun toString(): String =
        StringResources.adapterName(52, "TransactionCancellationRequest")
}
