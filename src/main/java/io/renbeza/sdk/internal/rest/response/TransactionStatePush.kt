/*
 * Extends TransactionState with a sent value that is exposed as the Timed offset. Equality and
 * hashCode use only transactionId and state, so two pushes that differ only in sent are equal and
 * hash alike, which keeps the two methods consistent.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonClass
import app.request.Timed
import app.font.FontUtils
import java.util.Objects

@JsonClass(generateAdapter = true)
class TransactionStatePush : TransactionState(), Timed {
    var sent: Long = 0

    /**
     * The offset accessors read and write sent directly, so setting the offset changes the sent
     * value that the JSON adapter later writes.
     */
    override fun getOffset(): Long = sent
    override fun setOffset(offset: Long) { sent = offset }

    override fun equals(other: Any?): Boolean {
        when {
            other !is TransactionStatePush -> return false
            other === this -> return true
            transactionId != other.transactionId -> return false
            state != other.state -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(transactionId, state)
    }

    override fun toString(): String {
        return FontUtils.describeWithArgs(
            this,
            arrayOf(if (sent == 0L) null else sent, transactionId, state),
            sent < 0L,
        )
    }
}
