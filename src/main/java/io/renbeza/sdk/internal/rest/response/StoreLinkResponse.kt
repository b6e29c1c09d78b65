/*
 * Nullable store link fields filled by StoreLinkResponseJsonAdapter; the JSON key terminalConfigId
 * lands in configId.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
internal class StoreLinkResponse {

    @Json(name = "storeId")
    var storeId: Long? = null

    @Json(name = "terminalConfigId")
    var configId: String? = null

    @Json(name = "additionalData")
    var additionalData: Map<String, String?>? = null

    /**
     * additionalData is passed to describeWithArgs only when it is non-null and non-empty, so an
     * empty map goes in as null.
     */
    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(storeId, configId, additionalData.takeIf { it?.isNotEmpty() == true }), false)

}
