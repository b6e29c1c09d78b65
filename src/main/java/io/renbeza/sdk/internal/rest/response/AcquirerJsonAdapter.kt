/*
 * Converts between JSON objects and Acquirer instances for Moshi. fromJson reads keys in any order
 * and matches each against a fixed alphabetical name table. It stores values in locals and only
 * then builds the result. toJson writes all four keys in that same alphabetical order. The three
 * string fields share one adapter, and each element of the templates list goes through whatever
 * adapter Moshi supplies for ReceiptTemplate.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import text.StringResources

class AcquirerJsonAdapter(moshi: Moshi) : JsonAdapter<Acquirer>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * exact order; for example "id" is 1 and "templates" is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("acquirerPrefix", "id", "name", "templates")
    /**
     * One adapter serves acquirerPrefix, id and name; the last argument is the field name Moshi
     * uses when it reports errors.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "acquirerPrefix"
    )
    private val nullableListOfReceiptTemplateAdapter =
        moshi.adapter<List<Acquirer.ReceiptTemplate>?>(
            Types.newParameterizedType(
                MutableList::class.java, Acquirer.ReceiptTemplate::class.java
            ), emptySet(), "templates"
        )

    override fun fromJson(reader: JsonReader): Acquirer {
        reader.beginObject()
        var acquirerPrefix: String? = null
        var acquirerPrefixSet = false
        var id: String? = null
        var idSet = false
        var name: String? = null
        var nameSet = false
        var templates: List<Acquirer.ReceiptTemplate>? = null
        var templatesSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    acquirerPrefix = nullableStringAdapter.fromJson(reader)
                    acquirerPrefixSet = true
                }

                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }

                3 -> {
                    templates = nullableListOfReceiptTemplateAdapter.fromJson(reader)
                    templatesSet = true
                }
            }
        }
        reader.endObject()

        val _result = Acquirer()
        // The flags record which keys appeared. An absent key leaves the field at its initializer,
        // while an explicit JSON null assigns null. A repeated key overwrites the earlier one, so
        // the last occurrence wins.
        if (acquirerPrefixSet) _result.acquirerPrefix = acquirerPrefix
        if (idSet) _result.id = id
        if (nameSet) _result.name = name
        if (templatesSet) _result.templates = templates
        return _result
    }

    override fun toJson(writer: JsonWriter, value: Acquirer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acquirerPrefix")
        nullableStringAdapter.toJson(writer, value.acquirerPrefix)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("templates")
        nullableListOfReceiptTemplateAdapter.toJson(writer, value.templates)
        writer.endObject()
    }

    override fun toString(): String {
        return StringResources.buildAdapterName(30, "Acquirer")
    }
}
