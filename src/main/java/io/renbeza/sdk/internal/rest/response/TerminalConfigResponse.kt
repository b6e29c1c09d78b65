/*
 * Terminal configuration fields filled by TerminalConfigResponseJsonAdapter; two separate JSON
 * keys, terminalIdent and terminalIdentification, feed terminalIdHex and terminalId, and the key,
 * card and kernel data arrive as byte arrays.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
internal class TerminalConfigResponse {

    @Json(name = "terminalIdent")
    var terminalIdHex: String? = null

    @Json(name = "terminalIdentification")
    var terminalId: String? = null

    @Json(name = "merchantId")
    var acquirerStoreId: String? = null

    @Json(name = "defaultCurrencyCode")
    var currencyCode: String? = null

    @Json(name = "kpMac")
    var kpMac: String? = null

    @Json(name = "terminalPublicKeys")
    var keyData: ByteArray? = null

    @Json(name = "cardTypeData")
    var cardData: ByteArray? = null

    @Json(name = "kernelData")
    var kernelData: ByteArray? = null

    /**
     * toString shows terminalId, or terminalIdHex when it is null, plus acquirerStoreId; no other
     * fields are passed.
     */
    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(terminalId ?: terminalIdHex, acquirerStoreId), false)

}
