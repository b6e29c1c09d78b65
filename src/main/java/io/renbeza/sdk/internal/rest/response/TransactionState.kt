/*
 * Holds a transaction's id and state as read from the JSON keys transactionId and state. The class
 * is open so TransactionStatePush can add a sent value while reusing both properties. toString
 * passes both values and false to FontUtils.describeWithArgs.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils
import java.util.UUID

@JsonClass(generateAdapter = true)
open class TransactionState {
    @Json(name = "transactionId")
    var transactionId: UUID? = null

    @Json(name = "state")
    var state: String? = null

    override fun toString(): String {
        return FontUtils.describeWithArgs(this, arrayOf(transactionId, state), false)
    }
}
