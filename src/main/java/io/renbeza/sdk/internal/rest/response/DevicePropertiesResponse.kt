/*
 * Models the device properties response: a list of name/value pairs read from the JSON keys
 * "property" and "propertyValue". Both toString methods pass their fields, in declaration order,
 * to ObjectDescriber.describe.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ObjectDescriber

@JsonClass(generateAdapter = true)
class DevicePropertiesResponse {
    @Json(name = "properties")
    @JvmField
    var properties: List<PropertyResponse>? = null
    override fun toString(): String {
        return ObjectDescriber.describe(this, arrayOf<Any?>(properties), false)
    }

    @JsonClass(generateAdapter = true)
    class PropertyResponse {
        /**
         * The JSON key "property" maps to name; no field is called property.
         */
        @Json(name = "property")
        @JvmField
        var name: String? = null

        @Json(name = "propertyValue")
        @JvmField
        var value: String? = null
        override fun toString(): String {
            return ObjectDescriber.describe(this, arrayOf<Any?>(name, value), false)
        }
    }
}
