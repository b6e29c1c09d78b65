/*
 * Hand-written Moshi adapter for the field-less request: reading consumes and discards every
 * property of one object, and writing emits an empty object.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources.adapterName as formatString

class CompleteTransactionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompleteTransactionRequest>() {
    /**
     * With empty options, selectName returns -1 for every name, so every property takes the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): CompleteTransactionRequest? {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompleteTransactionRequest(
        )
    }

    override fun toJson(writer: JsonWriter, value: CompleteTransactionRequest?) {
        // A null value is rejected here instead of being written; callers that need null must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        formatString(48, "CompleteTransactionRequest")
}
