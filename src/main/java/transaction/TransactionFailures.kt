package transaction

import app.error.AppErrorBuilder

/*
 * The Kotlin form of Transaction2's failure builder (its Java side is transactionFailure$default):
 * code is the failure code (12000 unless given), detail the detailed code, message the text.
 */
internal fun Transaction2.transactionFailure(
    code: Int = 12000, detail: Int? = null, message: String? = null, extra: String? = null, subCode: Int? = null
): AppErrorBuilder = Transaction2.`transactionFailure$default`(this, code, detail, message, extra, subCode, 0)

