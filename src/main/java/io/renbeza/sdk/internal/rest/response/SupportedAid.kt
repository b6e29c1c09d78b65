/*
 * Nullable aid, name and scheme strings of one entry, filled by SupportedAidJsonAdapter under JSON
 * keys of the same names; toString passes all three.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
class SupportedAid {
    @Json(name = "aid")
    @JvmField
    var aid: String? = null

    @Json(name = "name")
    @JvmField
    var name: String? = null

    @Json(name = "scheme")
    @JvmField
    var scheme: String? = null

    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(aid, name, scheme), false)

}
