package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a key the server omits or sends as null reads
 * back as null.
 */
@JsonClass(generateAdapter = true)
class Acquirer {
    @Json(name = "id")
    var id: String? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "acquirerPrefix")
    var acquirerPrefix: String? = null

    @Json(name = "templates")
    var templates: List<ReceiptTemplate>? = null

    @JsonClass(generateAdapter = true)
    class ReceiptTemplate {
        @Json(name = "aid")
        var aid: String? = null

        @Json(name = "locale")
        var locale: List<String?>? = null

        @Json(name = "template")
        var template: String? = null
    }
}
