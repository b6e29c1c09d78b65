/*
 * Converts JsonError to and from a JSON object of five keys. One nullable String adapter is shared
 * by four keys, and a nullable Int adapter handles errorCode. fromJson gathers each key into a
 * local value and a presence flag, then copies only the present ones into a new JsonError, leaving
 * absent ones null. toJson writes the keys in the order of options and rejects a null value.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JsonErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonError>() {

  /**
   * This order differs from the field order in JsonError: selectName returns 0 for requestId, 1
   * for rootErrorCause, 2 for errorDomain, 3 for message and 4 for errorCode, and the when
   * branches follow these numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "rootErrorCause", "errorDomain", "message", "errorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "apiRequestId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "reason")

  override fun toString(): String = "GeneratedJsonAdapter(" + "JsonError" + ")"

  override fun fromJson(reader: JsonReader): JsonError {
    reader.beginObject()
    var apiRequestId: String? = null
    var apiRequestIdSet = false
    // rootCause holds the rootErrorCause value and ends up in the cause field.
    var rootCause: String? = null
    var rootCauseSet = false
    var domain: String? = null
    var domainSet = false
    var message: String? = null
    var messageSet = false
    var reason: Int? = null
    var reasonSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apiRequestId = nullableStringAdapter.fromJson(reader)
          apiRequestIdSet = true
        }
        1 -> {
          rootCause = nullableStringAdapter.fromJson(reader)
          rootCauseSet = true
        }
        2 -> {
          domain = nullableStringAdapter.fromJson(reader)
          domainSet = true
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        4 -> {
          // An errorCode given as JSON null still sets the flag, so reason is assigned null
          // explicitly.
          reason = nullableIntAdapter.fromJson(reader)
          reasonSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
     val result = JsonError()
    if (apiRequestIdSet) {
      result.apiRequestId = apiRequestId
    }
    if (rootCauseSet) {
      result.cause = rootCause
    }
    if (domainSet) {
      result.domain = domain
    }
    if (messageSet) {
      result.message = message
    }
    if (reasonSet) {
      result.reason = reason
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: JsonError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value.apiRequestId)
    writer.name("rootErrorCause")
    nullableStringAdapter.toJson(writer, value.cause)
    writer.name("errorDomain")
    nullableStringAdapter.toJson(writer, value.domain)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("errorCode")
    nullableIntAdapter.toJson(writer, value.reason)
    writer.endObject()
  }
}
