/*
 * Converts RequestIdRequest to and from JSON, mapping the keys action, initiator and initiatorType
 * to action, integratorId and entity through one nullable String adapter. Reading clears one mask
 * bit per key seen. If all three keys appear, the constructor is called directly; otherwise a
 * cached reflective default-argument constructor fills in the absent ones.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import text.StringResources

public class RequestIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RequestIdRequest>() {
  @Volatile
  private var constructorRef: Constructor<RequestIdRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("action", "initiator",
      "initiatorType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  public override fun fromJson(reader: JsonReader): RequestIdRequest {
    // Each bit still set marks a parameter that takes its default value.
    var mask = -1
    var action: String? = null
    var integratorId: String? = null
    var entity: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          integratorId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          // An explicit "initiatorType": null clears bit 2, so entity becomes null instead of
          // taking its default.
          entity = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared. Example: {"action":"x"} gives -2, so the reflective path
    // runs with bits 1 and 2 set: integratorId takes its default null and entity takes the POS
    // switch name.
    if (mask == -8) {
      return RequestIdRequest(action = action, integratorId = integratorId, entity = entity)
    }
    val localConstructor: Constructor<RequestIdRequest> = this.constructorRef
        ?: RequestIdRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(action, integratorId, entity, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value: RequestIdRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three keys; null values are emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("initiator")
    nullableStringAdapter.toJson(writer, value.integratorId)
    writer.name("initiatorType")
    nullableStringAdapter.toJson(writer, value.entity)
    writer.endObject()
  }

  public override fun toString(): String = StringResources.lookup(38, "RequestIdRequest")
}
