package text

import app.font.FontUtils

/**
 * The toString text of the REST models: the class and the given values, through
 * FontUtils.describeWithArgs. The flag is passed on unchanged.
 */
fun Any.describe(args: Array<Any?>, flag: Boolean): String = FontUtils.describeWithArgs(this, args, flag)

/**
 * The same text for the given values, with the flag false.
 */
fun Any.describe(vararg args: Any?): String = FontUtils.describeWithArgs(this, arrayOf(*args), false)
