package formatting

import app.error.AppErrorBuilder
import app.font.FontUtils
import failure.Failure
import helpers.LocalError_

/** The text and failure helpers the payment flow steps use. */
object Formatter {

    /** The object's description for logs (FontUtils.describe). */
    @JvmStatic
    fun describe(self: Any?): String? = FontUtils.describe(self)

    /** A builder holding what [failure] holds, to amend and build again (LocalError_.toErrorHolder). */
    @JvmStatic
    fun toBuilder(failure: Failure?): AppErrorBuilder = LocalError_.toErrorHolder(failure)
}
