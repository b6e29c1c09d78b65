package receipt

/** The receipt block field names: BLOCK_<section> (format.FlowResultEmitter.of). */
object BlockKeyFormatter {
    /** The field name of the receipt block [section]. */
    fun format(section: String): String = format.FlowResultEmitter.of(section)
}
