/*
 * Request body pairing an initializationVector string with a StringList of logs, both required,
 * serialized under keys equal to the property names.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.StringList

@JsonClass(generateAdapter = true)
data class UploadLogBody(
    @Json(name = "initializationVector") val initializationVector: String,
    @Json(name = "logs") val logs: StringList
)
