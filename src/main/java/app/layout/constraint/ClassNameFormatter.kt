package app.layout.constraint

/** The short form of a work (class) name for a worker's description. */
object ClassNameFormatter {
    /** The name without its package: "io.renbeza.sdk.LogUploadWorker" gives "LogUploadWorker". */
    fun format(name: String): String = ConstraintUtils.toShortName(name)
}
