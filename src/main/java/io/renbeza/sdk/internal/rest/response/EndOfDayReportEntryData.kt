/*
 * Holds one end-of-day report entry: batch number and type, dates, count, currency code and total.
 * totalAmount is a String here, whereas ReconBatchLineData keeps its totalAmount as a Long.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndOfDayReportEntryData {
    @Json(name = "batchDate")
    var batchDate: Long? = null

    @Json(name = "count")
    var count: Int? = null

    @Json(name = "batchNumber")
    var batchNumber: String? = null

    @Json(name = "crDate")
    var crDate: Long? = null

    @Json(name = "lastTransaction")
    var lastTransaction: Long? = null

    @Json(name = "currencyCode")
    var currencyCode: Int? = null

    @Json(name = "batchNumberType")
    var batchType: String? = null

    @Json(name = "totalAmount")
    var totalAmount: String? = null
}
