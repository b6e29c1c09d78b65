/*
 * Moshi adapter for TerminalConfigResponse. fromJson keeps one local and one seen flag per
 * property, fills them as keys arrive in any order and skips unknown keys. After endObject it
 * assigns only the seen values to a fresh object. toJson writes all eight keys in the order of
 * options. Two shared adapters, one for nullable strings and one for ByteArray, are looked up once
 * when this adapter is built and reused for every matching field.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

internal class TerminalConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TerminalConfigResponse>() {
    /**
     * The index selectName returns is the position in this list, which follows property-name order
     * rather than class order: merchantId is 0 and terminalIdent is 7. Each when branch below
     * relies on that index, so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantId", "cardTypeData", "defaultCurrencyCode", "kernelData", "terminalPublicKeys", "kpMac", "terminalIdentification", "terminalIdent")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, CollectionUtils.EMPTY, "acquirerStoreId")
    /**
     * Serves cardData, kernelData and keyData alike; how the arrays look in JSON depends on the
     * ByteArray adapter this Moshi instance returns.
     */
    private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> = moshi.adapter(ByteArray::class.java, CollectionUtils.EMPTY, "cardData")

    override fun fromJson(reader: JsonReader): TerminalConfigResponse {
        var acquirerStoreId: String? = null
        var cardData: ByteArray? = null
        var currencyCode: String? = null
        var kernelData: ByteArray? = null
        var keyData: ByteArray? = null
        var kpMac: String? = null
        var terminalId: String? = null
        var terminalIdHex: String? = null
        var acquirerStoreIdIsSet = false
        var cardDataIsSet = false
        var currencyCodeIsSet = false
        var kernelDataIsSet = false
        var keyDataIsSet = false
        var kpMacIsSet = false
        var terminalIdIsSet = false
        var terminalIdHexIsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch order does not matter because the indexes are distinct; the -1 branch for
            // unknown keys comes last here.
            when (reader.selectName(options)) {
                0 -> {
                    acquirerStoreId = this.nullableStringAdapter.fromJson(reader)
                    acquirerStoreIdIsSet = true
                }
                1 -> {
                    cardData = this.nullableByteArrayAdapter.fromJson(reader)
                    cardDataIsSet = true
                }
                2 -> {
                    currencyCode = this.nullableStringAdapter.fromJson(reader)
                    currencyCodeIsSet = true
                }
                3 -> {
                    kernelData = this.nullableByteArrayAdapter.fromJson(reader)
                    kernelDataIsSet = true
                }
                4 -> {
                    keyData = this.nullableByteArrayAdapter.fromJson(reader)
                    keyDataIsSet = true
                }
                5 -> {
                    kpMac = this.nullableStringAdapter.fromJson(reader)
                    kpMacIsSet = true
                }
                // terminalIdentification and terminalIdent are distinct keys matched exactly, so
                // each lands in its own field and neither overwrites the other.
                6 -> {
                    terminalId = this.nullableStringAdapter.fromJson(reader)
                    terminalIdIsSet = true
                }
                7 -> {
                    terminalIdHex = this.nullableStringAdapter.fromJson(reader)
                    terminalIdHexIsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = TerminalConfigResponse()
        // Every default is null, so an absent key and an explicit JSON null give the same result;
        // if a key repeats, the last value read wins.
        if (acquirerStoreIdIsSet) {
            result.acquirerStoreId = acquirerStoreId
        }
        if (cardDataIsSet) {
            result.cardData = cardData
        }
        if (currencyCodeIsSet) {
            result.currencyCode = currencyCode
        }
        if (kernelDataIsSet) {
            result.kernelData = kernelData
        }
        if (keyDataIsSet) {
            result.keyData = keyData
        }
        if (kpMacIsSet) {
            result.kpMac = kpMac
        }
        if (terminalIdIsSet) {
            result.terminalId = terminalId
        }
        if (terminalIdHexIsSet) {
            result.terminalIdHex = terminalIdHex
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: TerminalConfigResponse?) {
        // Null objects are refused here; nullSafe is needed to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties go through the writer's null handling, so whether their keys appear
        // depends on serializeNulls.
        writer.name("merchantId")
        this.nullableStringAdapter.toJson(writer, value.acquirerStoreId)
        writer.name("cardTypeData")
        this.nullableByteArrayAdapter.toJson(writer, value.cardData)
        writer.name("defaultCurrencyCode")
        this.nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("kernelData")
        this.nullableByteArrayAdapter.toJson(writer, value.kernelData)
        writer.name("terminalPublicKeys")
        this.nullableByteArrayAdapter.toJson(writer, value.keyData)
        writer.name("kpMac")
        this.nullableStringAdapter.toJson(writer, value.kpMac)
        writer.name("terminalIdentification")
        this.nullableStringAdapter.toJson(writer, value.terminalId)
        writer.name("terminalIdent")
        this.nullableStringAdapter.toJson(writer, value.terminalIdHex)
        writer.endObject()
    }

    override fun toString(): String = StringResources.adapterName(44, "TerminalConfigResponse")
}
