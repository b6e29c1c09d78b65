/*
 * Transaction options returned from the REST layer, with two nested types for hash entries and a
 * surcharge; every field is nullable and decoded by Moshi-generated adapters under its @Json key.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
class TransactionOptions {

    @Json(name = "errorCode")
    var errorCode: String? = null // nullable

    @Json(name = "message")
    var message: String? = null // nullable

    @Json(name = "messageCode")
    var messageCode: String? = null // nullable

    @Json(name = "partialPan")
    var partialPan: String? = null // nullable

    @Json(name = "state")
    var state: String? = null // nullable

    @Json(name = "statusCode")
    var statusCode: String? = null // nullable

    @Json(name = "pinRequired")
    var pinRequired: Boolean? = null // nullable

    @Json(name = "signatureRequired")
    var signatureRequired: Boolean? = null // nullable

    @Json(name = "hashData")
    @JvmField
    var hashData: List<HashData>? = null // nullable

    @Json(name = "surcharge")
    var surcharge: Surcharge? = null // nullable

    /**
     * Only hashData is passed to describeWithArgs, so the status, message and pan fields stay out
     * of toString.
     */
    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(hashData), false)

    @JsonClass(generateAdapter = true)
    class HashData {

        @Json(name = "algorithmId")
        var algorithmId: String? = null

        @Json(name = "hashSource")
        var hashSource: String? = null

        @Json(name = "hashValue")
        var hashValue: String? = null

        @Json(name = "saltVersion")
        var saltVersion: String? = null

        @Json(name = "schemeId")
        var schemeId: Int? = null

        // Only algorithmId is passed, leaving hashValue and the other fields out of toString.
        override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(algorithmId), false)

    }

    @JsonClass(generateAdapter = true)
    class Surcharge {

        /**
         * fixedFee and percentFee are read into fixed and percent; both are Long and may be null
         * independently.
         */
        @Json(name = "fixedFee")
        var fixed: Long? = null

        @Json(name = "percentFee")
        var percent: Long? = null

        override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(fixed, percent), false)

    }

}
