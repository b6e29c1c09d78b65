/*
 * Converts StoreLinkRequest to and from a JSON object with the keys attestationSession and pin,
 * using nullable String and Int adapters. Reading clears bit 0 or bit 1 for each key seen. It then
 * builds the object directly if both keys appeared, or through a cached default-argument
 * constructor that fills in any absent one.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import text.StringResources

public class StoreLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLinkRequest>() {
  @Volatile
  private var constructorRef: Constructor<StoreLinkRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("attestationSession", "pin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attestationSession")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pin")

  public override fun fromJson(reader: JsonReader): StoreLinkRequest {
    // Each bit still set marks a parameter that takes its default value.
    var mask = -1
    var attestationSession: String? = null
    var pin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attestationSession = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // pin goes through the boxed Integer adapter, so a JSON null is accepted and stored as
          // null.
          pin = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared. Example: {"pin":1234} gives -3, so the reflective
    // constructor runs with bit 0 set and attestationSession takes its default null.
    if (mask == -4) {
      return StoreLinkRequest(attestationSession = attestationSession, pin = pin)
    }
    val localConstructor: Constructor<StoreLinkRequest> = this.constructorRef
        ?: StoreLinkRequest::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(attestationSession, pin, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value: StoreLinkRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes both keys; a null value is emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("attestationSession")
    nullableStringAdapter.toJson(writer, value.attestationSession)
    writer.name("pin")
    nullableIntAdapter.toJson(writer, value.pin)
    writer.endObject()
  }

  public override fun toString(): String = StringResources.lookup(38, "StoreLinkRequest")
}
