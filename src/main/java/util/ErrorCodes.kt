@file:JvmName("ErrorCodes")

package util

import app.font.FontUtils

/** True when [error] (an exception, failure or response) carries the backend error [code]. */
fun hasErrorCode(code: Int, error: Any?): Boolean = FontUtils.hasErrorCode(code, error)
