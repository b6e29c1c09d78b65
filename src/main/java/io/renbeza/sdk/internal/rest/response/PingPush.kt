/*
 * Ping payload that exposes its sent value as the Timed offset. Equality and hashing use token
 * alone, so two pings with the same token but different sent values are equal.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils
import app.request.Timed

@JsonClass(generateAdapter = true)
class PingPush : Timed {

    override fun getOffset(): Long = sent
    override fun setOffset(offset: Long) { sent = offset }

    override fun equals(other: Any?): Boolean {
        if (other !is PingPush) return false
        if (other === this) return true
        return token == other.token
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        // A zero sent is passed as null, and the final flag is true only for a negative sent.
        return FontUtils.describe(this, arrayOf<Any?>(sent.takeIf { it != 0L }, token), sent < 0L)
    }

    var sent: Long = 0
    @Json(name = "token") @JvmField var token: String? = null

}
