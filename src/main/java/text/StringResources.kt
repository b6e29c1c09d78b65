package text

/**
 * The toString text of the Moshi adapters, "GeneratedJsonAdapter(<name>)". R8 outlined this
 * StringBuilder code into one shared helper; capacity is the builder's initial size, as the
 * generated code passes it. The adapters call it under several names, all the same text.
 */
object StringResources {

    @JvmStatic
    fun adapterName(capacity: Int, name: String): String =
        StringBuilder(capacity).append("GeneratedJsonAdapter(").append(name).append(')').toString()

    @JvmStatic
    fun buildAdapterName(capacity: Int, name: String): String = adapterName(capacity, name)

    @JvmStatic
    fun buildName(capacity: Int, name: String): String = adapterName(capacity, name)

    @JvmStatic
    fun describe(capacity: Int, name: String): String = adapterName(capacity, name)

    @JvmStatic
    fun getString(capacity: Int, name: String): String = adapterName(capacity, name)

    @JvmStatic
    fun lookup(capacity: Int, name: String): String = adapterName(capacity, name)
}
