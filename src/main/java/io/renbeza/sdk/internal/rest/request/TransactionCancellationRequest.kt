/*
 * Holds the single automatic flag sent in a cancellation request body, and passes only that flag
 * to ObjectStrings.describe for its text form.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ObjectStrings

@JsonClass(generateAdapter = true)
internal data class TransactionCancellationRequest(
    @Json(name = "automatic") val automatic: Boolean
) {
    override fun toString(): String = ObjectStrings.describe(this, arrayOf<Any?>(automatic), false)
}
