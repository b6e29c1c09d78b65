/*
 * Holds an acquirer as read from a REST response: id, name, prefix and a list of receipt
 * templates, each with an aid, a locale list and template text. All fields are nullable and start
 * as null, so absent JSON keys leave them null.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Acquirer {
    @Json(name = "id")
    @JvmField
    var id: String? = null

    @Json(name = "name")
    @JvmField
    var name: String? = null

    @Json(name = "acquirerPrefix")
    @JvmField
    var acquirerPrefix: String? = null

    @Json(name = "templates")
    @JvmField
    var templates: List<ReceiptTemplate>? = null

    @JsonClass(generateAdapter = true)
    class ReceiptTemplate {
        @Json(name = "aid")
        @JvmField
        var aid: String? = null

        @Json(name = "locale")
        @JvmField
        var locale: List<String?>? = null

        @Json(name = "template")
        @JvmField
        var template: String? = null
    }
}
