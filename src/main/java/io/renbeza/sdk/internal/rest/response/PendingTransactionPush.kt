/*
 * Carries a pending-transaction notice identified by requestId, with a sequence number that the
 * Timed interface reads and sets as its offset.
 */
package io.renbeza.sdk.internal.rest.response

import app.font.FontUtils
import app.request.Timed
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import java.util.UUID

@JsonClass(generateAdapter = true)
class PendingTransactionPush : Timed {

    override fun getOffset(): Long = sequence
    override fun setOffset(offset: Long) { sequence = offset }

    var sequence: Long = 0L

    @Json(name = "actionRequestId")
    var requestId: UUID? = null

    /**
     * Equality and hashCode use requestId alone. Pushes that differ only in sequence are equal,
     * and so are two with a null requestId.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PendingTransactionPush) {
            return false
        } else if (other === this) {
            return true
        }
        return requestId == other.requestId
    }

    override fun hashCode(): Int {
        return Objects.hashCode(requestId)
    }

    override fun toString(): String {
        // An offset of 0 is passed as null.
        return FontUtils.describeWithArgs(this, arrayOf(offset.takeIf { it != 0L }, requestId), offset < 0L)
    }

}
