/*
 * Converts a single reconciliation batch line between JSON and
 * EndOfDayReportDetail.ReconBatchLineData. fromJson reads the five keys in any order into locals
 * with presence flags, then copies the present ones onto a new object. toJson writes all five keys
 * in alphabetical order. count is read as a boxed Int, totalAmount as a boxed Long, and the three
 * text fields share one String adapter.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class EndOfDayReportDetail_ReconBatchLineDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndOfDayReportDetail.ReconBatchLineData>() {
    /**
     * The selectName indices follow this list: count 0, schemeId 1, schemeName 2, totalAmount 3,
     * transactionType 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "schemeId",
        "schemeName",
        "totalAmount",
        "transactionType"
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "count"
    )
    /**
     * Shared by schemeId, schemeName and transactionType; "schemeId" is the field name Moshi uses
     * in its messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "schemeId"
    )
    /**
     * Boxed Long, so a JSON null totalAmount reads as null.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "totalAmount"
    )

    override fun fromJson(reader: JsonReader): EndOfDayReportDetail.ReconBatchLineData {
        reader.beginObject()
        var count: Int? = null
        var countSet = false
        var schemeId: String? = null
        var schemeIdSet = false
        var schemeName: String? = null
        var schemeNameSet = false
        var totalAmount: Long? = null
        var totalAmountSet = false
        var transactionType: String? = null
        var transactionTypeSet = false
        while (reader.hasNext()) {
            // Example: {"count":3,"totalAmount":1500,"note":"a"} gives count 3 and totalAmount
            // 1500, skips note, and leaves the other three fields null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    countSet = true
                }

                1 -> {
                    schemeId = nullableStringAdapter.fromJson(reader)
                    schemeIdSet = true
                }

                2 -> {
                    schemeName = nullableStringAdapter.fromJson(reader)
                    schemeNameSet = true
                }

                3 -> {
                    totalAmount = nullableLongAdapter.fromJson(reader)
                    totalAmountSet = true
                }

                4 -> {
                    transactionType = nullableStringAdapter.fromJson(reader)
                    transactionTypeSet = true
                }
            }
        }
        reader.endObject()

        val _result = EndOfDayReportDetail.ReconBatchLineData()
        // Only present keys are assigned, so a change to a field's initializer would show through
        // for any key absent from the JSON.
        if (countSet) _result.count = count
        if (schemeIdSet) _result.schemeId = schemeId
        if (schemeNameSet) _result.schemeName = schemeName
        if (totalAmountSet) _result.totalAmount = totalAmount
        if (transactionTypeSet) _result.transactionType = transactionType
        return _result
    }

    override fun toJson(
        writer: JsonWriter,
        value: EndOfDayReportDetail.ReconBatchLineData?
    ) {
        // Rejects null; wrap this adapter with nullSafe() to allow a null line in the output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        // Each key is written even when null; the writer's serializeNulls setting decides whether
        // null entries appear.
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("schemeId")
        nullableStringAdapter.toJson(writer, value.schemeId)
        writer.name("schemeName")
        nullableStringAdapter.toJson(writer, value.schemeName)
        writer.name("totalAmount")
        nullableLongAdapter.toJson(writer, value.totalAmount)
        writer.name("transactionType")
        nullableStringAdapter.toJson(writer, value.transactionType)
        writer.endObject()
    }

    override fun toString(): String {
        return StringResources.buildAdapterName(61, "EndOfDayReportDetail.ReconBatchLineData")
    }
}
