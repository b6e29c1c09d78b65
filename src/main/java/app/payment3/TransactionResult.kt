package app.payment3

import app.core.LocalizedResources
import app.error.LocalizedMessage
import app.font.FontUtils
import app.log.CallerInfo
import app.log.FieldMapper
import app.log.LogRequest
import app.payment2.Transaction2.TransactionState2
import failure.FailureCategory
import io.renbeza.sdk.R
import java.util.Locale
import java.util.Objects
import java.util.UUID

class TransactionResult(
    val sessionId: String?,
    val uuid: UUID?,
    @JvmField
    val status: TransactionState2,
    responseCode: String?,
    responseDetail: String?,
    errorCode: String?,
    val authCode: String?,
) : FieldMapper {

    /**
     * Locale.US keeps upper-casing independent of the device locale; a declined status without a
     * code uses its name.
     */
    @JvmField
    val responseCode = responseCode?.uppercase(Locale.US) ?: if (status.declined) status.name else null
    /**
     * This hash is matched against fixed values in isTerminal and isRefused and keys
     * ResponseMessages.
     */
    @JvmField
    val responseCodeHash = this.responseCode?.hashCode()
    /**
     * Blank details and error codes become null, others are trimmed.
     */
    val responseDetail = responseDetail?.takeIf { it.isNotBlank() }?.trim()
    val errorCode = errorCode?.takeIf { it.isNotBlank() }?.trim()

    val isFailure = status.declined || status.failed || !authCode.isNullOrBlank()

    /** isFailure as a field, the way the backend-options step reads it (the options say the payment failed). */
    @JvmField
    val failed: Boolean = isFailure
    /**
     * Only results that are not failures can be terminal.
     */
    val isTerminal = !isFailure && when (responseCodeHash) {
        1371439065, -1609341370, 859611579, 675091452, 1803185221 -> true
        else -> false
    }

    val displayText by lazy {
        if (isFailure || isTerminal)
            FontUtils.messageWith(
                this,
                arrayOf(uuid, sessionId, status, this.responseCode, this.responseDetail, this.errorCode.takeIf { it != this.responseCode }, authCode),
                true
            )
        else
            FontUtils.messageWith(
                this,
                arrayOf("OK", this.responseCode, this.responseDetail, this.errorCode.takeIf { it != this.responseCode }),
                false
            )
    }

    /**
     * Null arguments keep current values, so authCode cannot be cleared; an unchanged result
     * returns this instance.
     */
    fun copy(status: TransactionState2? = null, authCode: String? = null): TransactionResult {
        return if (status != null || authCode != null) {
            if (status == this.status && authCode == this.authCode) this
            else TransactionResult(sessionId, uuid, status
                ?: this.status, responseCode, responseDetail, errorCode, authCode = authCode ?: this.authCode)
        } else this
    }

    fun toErrorInfo(localized: LocalizedResources) = responseCode?.let { code ->
        var details = responseDetail
        // Without details and without a known message, the generic unknown-code text is used; with
        // details and no known message, the details stand alone.
        val msgid = ResponseMessages.messages[responseCodeHash] ?: if (details != null) null else R.string.common_response_code_unknown
        val msg = msgid?.let {
            localized.getResources2().getString(it)
        }
        details = details?.let {
            if (msg != null) "$it; $msg" else it
        } ?: "$msg"
        LocalizedMessage(code, details, FailureCategory.BACKEND, localized.locale)
    }

    /** toErrorInfo under the name the payment context (transaction.Transaction2) localizes a result by. */
    fun localize(localized: LocalizedResources) = toErrorInfo(localized)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TransactionResult) return false
        // Compares the response code by hash and ignores responseDetail; hashCode uses the same
        // fields.
        return uuid == other.uuid && status == other.status && sessionId == other.sessionId
                && responseCodeHash == other.responseCodeHash && authCode == other.authCode && errorCode == other.errorCode
    }

    val isRefused = responseCodeHash == 1803185221 || errorCode == "1909"

    /** isTerminal (a result that is no failure but still needs telling), under the name the payment context reads it by. */
    @JvmField
    val warning = isTerminal
    /** The status, which heads the payment context's result text ("DECLINED: ..."). */
    @JvmField
    val title = status
    /** The response detail, as the payment context's result text carries it after the title. */
    @JvmField
    val message = this.responseDetail
    /** The error code when it differs from the response code (as displayText gives it), in the payment context's result text. */
    @JvmField
    val detail = this.errorCode.takeIf { it != this.responseCode }

    override fun hashCode(): Int {
        return Objects.hash(uuid, status, sessionId, responseCodeHash, authCode, errorCode)
    }

    /**
     * Only uuid, status, response code and error code are logged, never authCode or details.
     */
    override fun toFields(atLevel: LogRequest, caller: CallerInfo) = mapOf(
        "__3521910F05B466A8DECEB4CF7BD15E3C__" to uuid,
        "__7F0E8E9323B0CD8FE7DF8CD521AF3993B25CA300A47EFE8B5F27B3E264E9CE9A__" to status,
        "__EF23D41A0D3F05418B1DACDC3CE3FE77EEA5D1EA89B83336DAB14F1BF51B31FB__" to responseCode,
        "__7A95B2FF69072416CFE1AB8BBEE10570128AA2E9005D5538F03AEE03CCED6B11__" to errorCode,
    )

    override fun toString() = displayText

}
