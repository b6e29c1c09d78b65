/*
 * Reads and writes Ep2SessionKeys as a flat JSON object whose names match the property names.
 * fromJson collects each value into a local holder, skips names it does not know, and calls the
 * constructor once the object is closed. Only pubKeyIndex is required, and it fails with a
 * JsonDataException when null or absent. The ten string fields treat null and absence alike and
 * end up null. toJson writes all eleven names back in the order of options.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions

class Ep2SessionKeysJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Ep2SessionKeys>() {

    /**
     * These positions are the indices matched in the when of fromJson, so the order must stay in
     * step with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "encKey",
            "encSrand",
            "pinKey",
            "pubKeyIndex",
            "pubKeyOwnerId",
            "recMACKey",
            "recMACKey2",
            "sendMACKey",
            "sendMACKey2",
            "tcKey",
            "tcKey2"
    )

    /**
     * One instance serves all ten nullable string fields, despite its encKey label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "encKey"
    )

    /**
     * Primitive int adapter for pubKeyIndex; a JSON null there fails instead of yielding null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "pubKeyIndex"
    )

    override fun fromJson(reader: JsonReader): Ep2SessionKeys {
        reader.beginObject()
        var encKey: String? = null
        var encSrand: String? = null
        var pinKey: String? = null
        // Boxed so that null can mean the field never appeared; the constructor call below turns
        // that case into missingProperty.
        var pubKeyIndex: Int? = null
        var pubKeyOwnerId: String? = null
        var recMACKey: String? = null
        var recMACKey2: String? = null
        var sendMACKey: String? = null
        var sendMACKey2: String? = null
        var tcKey: String? = null
        var tcKey2: String? = null
        // A repeated name overwrites its earlier value, and unknown names are skipped together
        // with their values, including nested content.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    encKey = nullableStringAdapter.fromJson(reader)

                }
                1 -> {
                    encSrand = nullableStringAdapter.fromJson(reader)

                }
                2 -> {
                    pinKey = nullableStringAdapter.fromJson(reader)

                }
                3 -> {
                    pubKeyIndex = intAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                        "pubKeyIndex", "pubKeyIndex", reader)
                }
                4 -> {
                    pubKeyOwnerId = nullableStringAdapter.fromJson(reader)

                }
                5 -> {
                    recMACKey = nullableStringAdapter.fromJson(reader)

                }
                6 -> {
                    recMACKey2 = nullableStringAdapter.fromJson(reader)

                }
                7 -> {
                    sendMACKey = nullableStringAdapter.fromJson(reader)

                }
                8 -> {
                    sendMACKey2 = nullableStringAdapter.fromJson(reader)

                }
                9 -> {
                    tcKey = nullableStringAdapter.fromJson(reader)

                }
                10 -> {
                    tcKey2 = nullableStringAdapter.fromJson(reader)

                }
            }
        }
        reader.endObject()
        // No defaults are involved, so the primary constructor is called directly in declaration
        // order, and an absent string field is passed as null.
        return Ep2SessionKeys(
                encKey,
                encSrand,
                pinKey,
                pubKeyIndex ?: throw JsonDataExceptions.missingProperty("pubKeyIndex", "pubKeyIndex", reader),
                pubKeyOwnerId,
                recMACKey,
                recMACKey2,
                sendMACKey,
                sendMACKey2,
                tcKey,
                tcKey2
        )
    }

    /**
     * Fails on a null value instead of writing JSON null; wrap with nullSafe() to allow it. Null
     * key strings are handed to the writer as nulls, and its serializeNulls setting decides
     * whether those names are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: Ep2SessionKeys?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encKey")
        nullableStringAdapter.toJson(writer, value_.encKey)
        writer.name("encSrand")
        nullableStringAdapter.toJson(writer, value_.encSrand)
        writer.name("pinKey")
        nullableStringAdapter.toJson(writer, value_.pinKey)
        writer.name("pubKeyIndex")
        intAdapter.toJson(writer, value_.pubKeyIndex)
        writer.name("pubKeyOwnerId")
        nullableStringAdapter.toJson(writer, value_.pubKeyOwnerId)
        writer.name("recMACKey")
        nullableStringAdapter.toJson(writer, value_.recMACKey)
        writer.name("recMACKey2")
        nullableStringAdapter.toJson(writer, value_.recMACKey2)
        writer.name("sendMACKey")
        nullableStringAdapter.toJson(writer, value_.sendMACKey)
        writer.name("sendMACKey2")
        nullableStringAdapter.toJson(writer, value_.sendMACKey2)
        writer.name("tcKey")
        nullableStringAdapter.toJson(writer, value_.tcKey)
        writer.name("tcKey2")
        nullableStringAdapter.toJson(writer, value_.tcKey2)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Ep2SessionKeys)"
    }
}
