/*
 * Translates EndOfDayReportDetail to and from JSON for Moshi. fromJson walks the object once and
 * uses selectName against an alphabetical key table to route each value into a local named after
 * its JSON key. A flag records that the key appeared. Afterwards it copies the flagged locals onto
 * a fresh instance, renaming stanMin, stanMax and batchNumberType to their property names. toJson
 * reverses that mapping and writes all eight keys in the same alphabetical order. Strings, Ints,
 * Longs and the batch list each use one adapter obtained from Moshi at construction.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import text.StringResources

class EndOfDayReportDetailJsonAdapter(moshi: Moshi) : JsonAdapter<EndOfDayReportDetail>() {
    /**
     * The when indices in fromJson follow this order exactly, for example "currencyCode" is 4 and
     * "stanMin" is 7. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "batchNumber",
            "batchNumberType",
            "batches",
            "crIndicator",
            "currencyCode",
            "lastReconciliation",
            "stanMax",
            "stanMin"
        )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "batchNumber"
    )
    private val nullableListOfReconBatchLineDataAdapter =
        moshi.adapter<List<EndOfDayReportDetail.ReconBatchLineData>?>(
            Types.newParameterizedType(
                MutableList::class.java, EndOfDayReportDetail.ReconBatchLineData::class.java
            ), emptySet(), "batches"
        )
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null reads as null instead of failing
     * as a primitive int read would.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "currencyCode"
    )
    /**
     * Boxed Long, for the same null handling as the Int adapter.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "lastReconciliation"
    )

    override fun fromJson(reader: JsonReader): EndOfDayReportDetail {
        reader.beginObject()
        var batchNumber: String? = null
        var batchNumberSet = false
        var batchNumberType: String? = null
        var batchNumberTypeSet = false
        var batches: List<EndOfDayReportDetail.ReconBatchLineData>? = null
        var batchesSet = false
        var crIndicator: String? = null
        var crIndicatorSet = false
        var currencyCode: Int? = null
        var currencyCodeSet = false
        var lastReconciliation: Long? = null
        var lastReconciliationSet = false
        var stanMax: String? = null
        var stanMaxSet = false
        var stanMin: String? = null
        var stanMinSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    batchNumber = nullableStringAdapter.fromJson(reader)
                    batchNumberSet = true
                }

                1 -> {
                    batchNumberType = nullableStringAdapter.fromJson(reader)
                    batchNumberTypeSet = true
                }

                2 -> {
                    batches = nullableListOfReconBatchLineDataAdapter.fromJson(reader)
                    batchesSet = true
                }

                3 -> {
                    crIndicator = nullableStringAdapter.fromJson(reader)
                    crIndicatorSet = true
                }

                4 -> {
                    currencyCode = nullableIntAdapter.fromJson(reader)
                    currencyCodeSet = true
                }

                5 -> {
                    lastReconciliation = nullableLongAdapter.fromJson(reader)
                    lastReconciliationSet = true
                }

                6 -> {
                    stanMax = nullableStringAdapter.fromJson(reader)
                    stanMaxSet = true
                }

                7 -> {
                    stanMin = nullableStringAdapter.fromJson(reader)
                    stanMinSet = true
                }
            }
        }
        reader.endObject()

        val _result = EndOfDayReportDetail()
        // A key missing from the JSON leaves its property at the initializer, while a key present
        // with null sets null. Example: {"stanMin":"000101","stanMax":null} sets
        // minimumAuditNumber to "000101" and maximumAuditNumber to null, and leaves batchNumber
        // untouched.
        if (batchNumberSet) _result.batchNumber = batchNumber
        if (batchNumberTypeSet) _result.batchType = batchNumberType
        if (batchesSet) _result.batches = batches
        if (crIndicatorSet) _result.crIndicator = crIndicator
        if (currencyCodeSet) _result.currencyCode = currencyCode
        if (lastReconciliationSet) _result.lastReconciliation = lastReconciliation
        // JSON stanMax lands in maximumAuditNumber; this pairing must stay in step with the writer
        // below.
        if (stanMaxSet) _result.maximumAuditNumber = stanMax
        if (stanMinSet) _result.minimumAuditNumber = stanMin
        return _result
    }

    override fun toJson(writer: JsonWriter, value: EndOfDayReportDetail?) {
        // A null report is rejected here; use nullSafe() on this adapter when the value may be
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batchNumber")
        nullableStringAdapter.toJson(writer, value.batchNumber)
        writer.name("batchNumberType")
        nullableStringAdapter.toJson(writer, value.batchType)
        writer.name("batches")
        nullableListOfReconBatchLineDataAdapter.toJson(writer, value.batches)
        writer.name("crIndicator")
        nullableStringAdapter.toJson(writer, value.crIndicator)
        writer.name("currencyCode")
        nullableIntAdapter.toJson(writer, value.currencyCode)
        writer.name("lastReconciliation")
        nullableLongAdapter.toJson(writer, value.lastReconciliation)
        // Each property is written back under its JSON name, so stanMax and stanMin round-trip
        // even though the Kotlin names differ.
        writer.name("stanMax")
        nullableStringAdapter.toJson(writer, value.maximumAuditNumber)
        writer.name("stanMin")
        nullableStringAdapter.toJson(writer, value.minimumAuditNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return StringResources.buildAdapterName(42, "EndOfDayReportDetail")
    }
}
