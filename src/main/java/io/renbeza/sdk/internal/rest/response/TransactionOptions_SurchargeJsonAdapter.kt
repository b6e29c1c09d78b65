/*
 * Maps TransactionOptions.Surcharge to a JSON object whose keys differ from its property names:
 * fixedFee fills fixed and percentFee fills percent, in both directions. Both values go through
 * one nullable Long adapter. fromJson assigns a property only when its key was present.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class TransactionOptions_SurchargeJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionOptions.Surcharge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fixedFee", "percentFee")
    /**
     * The boxed Long allows null. The adapter is requested under the name fixed but also serves
     * percentFee.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            CollectionUtils.EMPTY, "fixed"
        )

    override fun toString(): String = StringResources.describe(50, "TransactionOptions.Surcharge")
    override fun fromJson(reader: JsonReader): TransactionOptions.Surcharge {
        var fixed: Long? = null
        var fixedSet = false
        var percent: Long? = null
        var percentSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is fixedFee and index 1 is percentFee, matching options. A key literally
            // named fixed or percent is unknown here and is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    fixed = nullableLongAdapter.fromJson(reader)
                    fixedSet = true
                }
                1 -> {
                    percent = nullableLongAdapter.fromJson(reader)
                    percentSet = true
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionOptions.Surcharge().apply {
            if (fixedSet) this.fixed = fixed
            if (percentSet) this.percent = percent
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionOptions.Surcharge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output uses the JSON key names, so reading it back with fromJson restores both
        // properties.
        writer.name("fixedFee")
        nullableLongAdapter.toJson(writer, value.fixed)
        writer.name("percentFee")
        nullableLongAdapter.toJson(writer, value.percent)
        writer.endObject()
    }
}
