/*
 * Converts the nested optionsSupported object of a transaction options request to and from JSON as
 * three required booleans, loyalty, dcc and surcharge, all handled by one Boolean adapter from
 * Moshi. Reading accepts the keys in any order and skips unknown ones. Because none of the three
 * has a default, the plain constructor is always used, with no bitmask or reflection.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.renbeza.sdk.internal.rest.request.TransactionOptionsRequest.OptionsSupportedRequest
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources as AdapterNames

class TransactionOptionsRequest_OptionsSupportedRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionOptionsRequest.OptionsSupportedRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "loyalty", "dcc", "surcharge"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "loyalty"
    )

    override fun toString(): String {
        return AdapterNames.describe(71, "TransactionOptionsRequest.OptionsSupportedRequest")
    }

    /**
     * A JSON null for any flag fails at once with unexpectedNull. A flag never seen fails after
     * endObject with missingProperty, checked in the order loyalty, dcc, surcharge, so the first
     * absent one in that order is reported.
     */
    override fun fromJson(reader: JsonReader): OptionsSupportedRequest {
        reader.beginObject()
        var loyalty: Boolean? = null
        var dcc: Boolean? = null
        var surcharge: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> loyalty = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("loyalty", "loyalty", reader)
                1 -> dcc = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("dcc", "dcc", reader)
                2 -> surcharge = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("surcharge", "surcharge", reader)
            }
        }
        reader.endObject()
        return OptionsSupportedRequest(
            loyalty ?: throw JsonDataExceptions.missingProperty("loyalty", "loyalty", reader),
            dcc ?: throw JsonDataExceptions.missingProperty("dcc", "dcc", reader),
            surcharge ?: throw JsonDataExceptions.missingProperty("surcharge", "surcharge", reader)
        )
    }

    /**
     * Writes all three keys in the order fromJson lists them; a null object is refused rather than
     * written as JSON null, so nullable callers need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OptionsSupportedRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loyalty")
        booleanAdapter.toJson(writer, value_.loyalty)
        writer.name("dcc")
        booleanAdapter.toJson(writer, value_.dcc)
        writer.name("surcharge")
        booleanAdapter.toJson(writer, value_.surcharge)
        writer.endObject()
    }
}
