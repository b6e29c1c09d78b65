/*
 * Converts between JSON objects and PublicKeyPosResponse, renaming privateKeyLabel to kid and
 * expiryTime to expires. fromJson loops over the object's keys, routes each recognised one to a
 * nullable adapter and remembers that it appeared. It then applies only those keys to a new
 * instance. toJson writes the three keys in the same order as the option list.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class PublicKeyPosResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PublicKeyPosResponse>() {
    /**
     * The list is alphabetical, giving expiryTime 0, privateKeyLabel 1 and publicKey 2; the when
     * branches rely on exactly these indexes.
     */
    private val options = JsonReader.Options.of("expiryTime", "privateKeyLabel", "publicKey")
    /**
     * Looked up for the boxed Long type, so a JSON null reads as null instead of failing.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(java.lang.Long::class.java, emptySet(), "expires")
    /**
     * One string adapter serves both kid and publicKey.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "kid")

    override fun fromJson(reader: JsonReader): PublicKeyPosResponse {
        var expires: Long? = null
        var expiresExists = false
        var kid: String? = null
        var kidExists = false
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
                    kid = nullableStringAdapter.fromJson(reader)
                    kidExists = true
                }
                2 -> {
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
        // For {"publicKey":"k","extra":[1,2]}, the extra array is skipped whole and publicKey
        // becomes k, while kid and expires keep their initial null.
        return PublicKeyPosResponse().apply {
            if (expiresExists) { this.expires = expires }
            if (kidExists) { this.kid = kid }
            if (publicKeyExists) { this.publicKey = publicKey }
        }
    }

    override fun toJson(writer: JsonWriter, value: PublicKeyPosResponse?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("expiryTime")
        nullableLongAdapter.toJson(writer, value.expires)
        writer.name("privateKeyLabel")
        nullableStringAdapter.toJson(writer, value.kid)
        writer.name("publicKey")
        nullableStringAdapter.toJson(writer, value.publicKey)
        writer.endObject()
    }

    override fun toString(): String = StringResources.getString(42, "PublicKeyPosResponse")
}
