package debug

import app.font.FontUtils

/** Short descriptions of objects for log lines. */
object Describer {

    /** How the object names itself in log lines (FontUtils.describe: its own text, or "null"). */
    @JvmStatic
    fun id(self: Any?): String = FontUtils.describe(self)

    /**
     * "Name[arg; arg]" for self under name (its class name when null), null arguments left out;
     * a notable description ends with "!" (FontUtils.describeWithArgs).
     */
    @JvmStatic
    fun describe(self: Any?, name: String?, args: Array<out Any?>?, notable: Boolean): String =
        FontUtils.describeWithArgs(self, name, args, notable)
}
