/*
 * Reads and writes Acquirer.ReceiptTemplate JSON objects for Moshi. fromJson collects aid, locale
 * and template into locals with presence flags, then copies only the present ones onto a new
 * instance. toJson writes all three keys in alphabetical order.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class Acquirer_ReceiptTemplateJsonAdapter(moshi: Moshi) :
    JsonAdapter<Acquirer.ReceiptTemplate>() {
    /**
     * The when branches rely on this order: aid 0, locale 1, template 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aid", "locale", "template")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "aid"
    )
    /**
     * Builds the List<String> type; Kotlin's MutableList maps to java.util.List, so a JSON array
     * of strings becomes the locale list.
     */
    private val nullableListOfNullableStringAdapter = moshi.adapter<List<String?>?>(
        com.squareup.moshi.Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ), emptySet(), "locale"
    )

    override fun fromJson(reader: JsonReader): Acquirer.ReceiptTemplate {
        reader.beginObject()
        var aid: String? = null
        var aidSet = false
        var locale: List<String?>? = null
        var localeSet = false
        var template: String? = null
        var templateSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    aid = nullableStringAdapter.fromJson(reader)
                    aidSet = true
                }

                1 -> {
                    locale = nullableListOfNullableStringAdapter.fromJson(reader)
                    localeSet = true
                }

                2 -> {
                    template = nullableStringAdapter.fromJson(reader)
                    templateSet = true
                }
            }
        }
        reader.endObject()

        val _result = Acquirer.ReceiptTemplate()
        // Only keys seen in the JSON are copied, so an absent locale leaves the field at its
        // initializer instead of being assigned.
        if (aidSet) _result.aid = aid
        if (localeSet) _result.locale = locale
        if (templateSet) _result.template = template
        return _result
    }

    override fun toJson(writer: JsonWriter, value: Acquirer.ReceiptTemplate?) {
        // Null is rejected here; a value that may be null must go through nullSafe(), which
        // handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether those nulls appear in the output.
        writer.name("aid")
        nullableStringAdapter.toJson(writer, value.aid)
        writer.name("locale")
        nullableListOfNullableStringAdapter.toJson(writer, value.locale)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value.template)
        writer.endObject()
    }

    override fun toString(): String {
        return StringResources.buildAdapterName(46, "Acquirer.ReceiptTemplate")
    }
}
