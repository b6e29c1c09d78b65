/*
 * Push message holding a terminal config id and a sent value that getOffset and setOffset read and
 * write.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils
import app.request.Timed

@JsonClass(generateAdapter = true)
internal class TerminalConfigPush : Timed {

    override fun getOffset(): Long = sent
    override fun setOffset(offset: Long) { sent = offset }

    var sent: Long = 0L

    @Json(name = "terminalConfigId")
    @JvmField var configId: String? = null

    /** The pushed config id, for the Java callers that read it through a getter. */
    fun getConfigId(): String? = configId

    /**
     * sent is ignored, so two pushes with the same configId, say abc with sent 5 and with sent 9,
     * are equal; hashCode also uses only configId, and a null configId hashes to 0.
     */
    override fun equals(other: Any?) = when {
        other !is TerminalConfigPush -> false
        other === this -> true
        else -> configId == other.configId
    }

    override fun hashCode() = configId.hashCode()

    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(sent.takeIf { it != 0L }, configId), sent < 0L)

}
