/*
 * Converts TransactionReceiptRequest objects to and from JSON for Moshi with a hand-written
 * adapter. The key table in options and three delegate adapters are built once from the supplied
 * Moshi and used for both reading and writing. Reading collects each key into a local variable and
 * builds the request only after endObject, so key order does not matter. Writing emits every
 * property in a fixed order. Only email is required, and every other field may be absent or null.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import text.StringResources

class TransactionReceiptRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionReceiptRequest>() {

    /**
     * Order matters here: selectName returns the position of a matched key in this list, so the
     * index branches in fromJson must follow the same sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "acquirerPrefix",
        "aid",
        "locale",
        "email",
        "languageCode",
        "datePattern",
        "timePattern",
        "displayCurrency"
    )

    /**
     * One instance serves all seven nullable string properties, in both directions.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "acquirerPrefix"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "email"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "displayCurrency"
    )
    
    override fun fromJson(reader: JsonReader): TransactionReceiptRequest? {
        var acquirerPrefix: String? = null
        var aid: String? = null
        var locale: String? = null
        var email: String? = null
        var languageCode: String? = null
        var datePattern: String? = null
        var timePattern: String? = null
        var displayCurrency: Int? = null

        reader.beginObject()
        var index: Int
        while (reader.hasNext()) {
            // An unknown name gives -1, so the key and its value are skipped. A repeated key
            // simply overwrites the earlier value.
            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> {
                    acquirerPrefix = nullableStringAdapter.fromJson(reader)
                }
                
                1 -> {
                    aid = nullableStringAdapter.fromJson(reader)
                }
                
                2 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                }
                
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit JSON null for email fails here as an unexpected null. A key that
                    // never appears is caught instead when the request is built below.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                
                4 -> {
                    languageCode = nullableStringAdapter.fromJson(reader)
                }
                
                5 -> {
                    datePattern = nullableStringAdapter.fromJson(reader)
                }
                
                6 -> {
                    timePattern = nullableStringAdapter.fromJson(reader)
                }
                
                7 -> {
                    displayCurrency = nullableIntAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        return TransactionReceiptRequest(
            acquirerPrefix,
            aid,
            locale,
            email ?: throw Util.missingProperty("email", "email", reader),
            languageCode,
            datePattern,
            timePattern,
            displayCurrency
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionReceiptRequest?) {
        // A null value is rejected rather than written as JSON null, so callers that need nulls
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("acquirerPrefix")
        nullableStringAdapter.toJson(writer, value.acquirerPrefix)

        writer.name("aid")
        nullableStringAdapter.toJson(writer, value.aid)

        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("languageCode")
        // The property language is written under languageCode, the same key read at index 4, so a
        // round trip keeps its value.
        nullableStringAdapter.toJson(writer, value.language)

        writer.name("datePattern")
        nullableStringAdapter.toJson(writer, value.datePattern)

        writer.name("timePattern")
        nullableStringAdapter.toJson(writer, value.timePattern)

        writer.name("displayCurrency")
        nullableIntAdapter.toJson(writer, value.displayCurrency)
        
        writer.endObject()
    }

    /**
     * Describes the adapter with text from a StringResources entry combined with the type name.
     */
    override fun toString(): String {
        return StringResources.getString(47, "TransactionReceiptRequest")
    }

}
