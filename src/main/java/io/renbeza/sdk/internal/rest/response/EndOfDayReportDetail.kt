/*
 * Holds an end-of-day report: reconciliation and batch details plus per-scheme batch lines, each
 * with transaction type, count and total amount. Several properties are renamed from their JSON
 * keys: stanMin becomes minimumAuditNumber, stanMax becomes maximumAuditNumber and batchNumberType
 * becomes batchType.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndOfDayReportDetail {
    @Json(name = "lastReconciliation")
    var lastReconciliation: Long? = null

    @Json(name = "stanMin")
    var minimumAuditNumber: String? = null

    @Json(name = "stanMax")
    var maximumAuditNumber: String? = null

    @Json(name = "crIndicator")
    var crIndicator: String? = null

    @Json(name = "batchNumber")
    var batchNumber: String? = null

    @Json(name = "batchNumberType")
    var batchType: String? = null

    /**
     * Nullable Int, so a missing or null JSON code stays null rather than becoming zero.
     */
    @Json(name = "currencyCode")
    var currencyCode: Int? = null

    @Json(name = "batches")
    var batches: List<ReconBatchLineData>? = null

    @JsonClass(generateAdapter = true)
    class ReconBatchLineData {
        @Json(name = "schemeName")
        var schemeName: String? = null

        @Json(name = "schemeId")
        var schemeId: String? = null

        @Json(name = "transactionType")
        var transactionType: String? = null

        @Json(name = "count")
        var count: Int? = null

        @Json(name = "totalAmount")
        var totalAmount: Long? = null
    }
}
