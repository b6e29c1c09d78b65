/*
 * Moshi adapter for TerminalConfigPush that reads terminalConfigId and sent and skips other keys.
 * Unlike configId, sent goes through a non-null long adapter: a null for it fails parsing, while a
 * missing sent leaves the 0L default.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources

internal class TerminalConfigPushJsonAdapter(moshi: Moshi) : JsonAdapter<TerminalConfigPush>() {
    private val options: JsonReader.Options = JsonReader.Options.of("terminalConfigId", "sent")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(kotlin.String::class.java, CollectionUtils.EMPTY, "configId")
    /**
     * Long::class.java is the primitive long type, so this adapter does not accept JSON null the
     * way the boxed one in StoreLinkResponseJsonAdapter does.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, CollectionUtils.EMPTY, "sent")
    override fun fromJson(reader: JsonReader): TerminalConfigPush {
        var configId: String? = null
        var sent: Long? = null
        var configIdIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    configId = this.nullableStringAdapter.fromJson(reader)
                    configIdIsSet = true
                }
                1 -> {
                    sent = this.longAdapter.fromJson(reader)
                    // A null from the adapter is turned into a JsonDataException naming sent, so
                    // no object is built with a null sent.
                    if (sent == null) {
                        throw JsonDataExceptions.unexpectedNull("sent", "sent", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = TerminalConfigPush()
        if (configIdIsSet) {
            result.configId = configId
        }
        // Example: {"terminalConfigId":"abc"} yields configId abc and sent 0, the value the
        // constructor already set.
        result.sent = sent ?: result.sent
        return result
    }

    override fun toJson(writer: JsonWriter, value: TerminalConfigPush?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terminalConfigId")
        this.nullableStringAdapter.toJson(writer, value.configId)
        writer.name("sent")
        // sent is always written as a number, even when it is 0.
        this.longAdapter.toJson(writer, value.sent)
        writer.endObject()
    }

    override fun toString(): String = StringResources.adapterName(40, "TerminalConfigPush")
}
