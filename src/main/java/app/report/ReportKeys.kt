package app.report

/**
 * Keys of the input data of the report work (900), under which the reporting side writes the
 * values and the worker reads them.
 */
object ReportKeys {
    /** The Firebase push token the messaging handler reports. */
    @JvmField
    val PUSH_TOKEN: Int = "push_token".hashCode()
}
