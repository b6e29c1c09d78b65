/*
 * Converts PushRegistrationRequest to and from a JSON object with the keys provider and token,
 * both read and written through one non-null String adapter. Reading tracks only provider in a
 * one-bit mask, since token has no default and must be present. The mask then picks either the
 * plain constructor or the cached default-argument constructor, which supplies provider's default.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import text.StringResources

public class PushRegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushRegistrationRequest>() {
  @Volatile
  private var constructorRef: Constructor<PushRegistrationRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("provider", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  public override fun fromJson(reader: JsonReader): PushRegistrationRequest {
    // Each bit still set marks a parameter that takes its default value.
    var mask = -1
    var provider: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either key throws the JsonDataException from unexpectedNull instead of
          // being stored, because neither property is nullable.
          provider = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("provider", "provider", reader)
          mask = mask and (1 shl 0).inv()
        }
        // token clears no bit because it has no default, so its absence is checked after the loop
        // instead.
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 is cleared, so provider was read and is non-null. A missing token still
    // throws from missingProperty.
    if (mask == -2) {
      return PushRegistrationRequest(provider = provider as String, token =
          token ?: throw Util.missingProperty("token", "token", reader))
    }
    // Example: {"token":"abc"} leaves the mask at -1, so this path runs and provider gets its
    // default "FCM".
    val localConstructor: Constructor<PushRegistrationRequest> = this.constructorRef
        ?: PushRegistrationRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(provider,
        token ?: throw Util.missingProperty("token", "token", reader), mask, null)
  }

  public override fun toJson(writer: JsonWriter, value: PushRegistrationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  public override fun toString(): String = StringResources.lookup(45, "PushRegistrationRequest")
}
