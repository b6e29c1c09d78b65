package receipt

import app.format.TemplateParser
import app.layout.ExpressionGroup
import java.util.Locale

/** The field name of a receipt text block: a BLOCK field in section S becomes BLOCK_S (see ReceiptLayout). */
object BlockKeyFormatter {
    fun format(section: String): String = "BLOCK_$section"
}

/** Parses one row of a stored receipt layout into its line group. */
object LayoutParser {
    /**
     * [marked] rows start with ':' which is not part of the template. A syntax error names the 1-based [lineNumber].
     */
    fun parseLine(row: String, lineNumber: Int, marked: Boolean, line: ExpressionGroup, locale: Locale?) {
        val start = if (marked) 1 else 0
        try {
            TemplateParser.parseGroup(row, start, start, line, locale)
        } catch (e: Exception) {
            throw IllegalArgumentException("line $lineNumber: ${e.message}", e)
        }
    }
}
