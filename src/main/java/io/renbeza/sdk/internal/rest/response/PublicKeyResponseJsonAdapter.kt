/*
 * Converts between JSON objects and PublicKeyResponse, where expiresAt maps to expires and
 * publicKey keeps its name. fromJson reads every name in the object, keeping recognised values and
 * the fact that they were seen, and skips the rest before building the result. toJson emits
 * expiresAt, then publicKey.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class PublicKeyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PublicKeyResponse>() {
    private val options = JsonReader.Options.of("expiresAt", "publicKey")
    /**
     * Boxed Long lookup, so an expiresAt of null is accepted and yields a null expires.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(java.lang.Long::class.java, emptySet(), "expires")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "publicKey")

    /**
     * A repeated key is read again and the later value replaces the earlier one, since each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): PublicKeyResponse {
        var expires: Long? = null
        var expiresExists = false
        var publicKey: String? = null
        var publicKeyExists = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expires = nullableLongAdapter.fromJson(reader)
                    expiresExists = true
                }
                1 -> {
                    publicKey = nullableStringAdapter.fromJson(reader)
                    publicKeyExists = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PublicKeyResponse().apply {
            if (expiresExists) { this.expires = expires }
            if (publicKeyExists) { this.publicKey = publicKey }
        }
    }

    override fun toJson(writer: JsonWriter, value: PublicKeyResponse?) {
        // Refusing null here means a nullable PublicKeyResponse must go through nullSafe(). Inside
        // the object, null fields rely on the writer's serializeNulls setting to appear or be
        // omitted.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("expiresAt")
        nullableLongAdapter.toJson(writer, value.expires)
        writer.name("publicKey")
        nullableStringAdapter.toJson(writer, value.publicKey)
        writer.endObject()
    }

    override fun toString(): String = StringResources.getString(39, "PublicKeyResponse")
}
