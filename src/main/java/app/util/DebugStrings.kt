@file:JvmName("DebugStrings")

package app.util

import app.font.FontUtils

/** The log text of [self] with its [args] (FontUtils.toDebugString); [notable] flags it. */
fun toDebugString(self: Any, args: Array<Any?>, notable: Boolean): String = FontUtils.toDebugString(self, args, notable)
