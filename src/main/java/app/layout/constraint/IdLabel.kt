package app.layout.constraint

/** The label of a work in the log lines: its id and name, in the form of the work's unique name. */
object IdLabel {
    /** "name:id", or the id alone without a name (WorkUtils.uniqueName). */
    @JvmStatic
    fun of(id: Int, name: String?): String = WorkUtils.uniqueName(id, name)
}
