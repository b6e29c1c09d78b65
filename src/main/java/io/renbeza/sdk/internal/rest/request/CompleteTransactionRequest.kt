/*
 * Request body with no fields, so it is written as an empty JSON object.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
class CompleteTransactionRequest(
) {

    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(), false)

}
