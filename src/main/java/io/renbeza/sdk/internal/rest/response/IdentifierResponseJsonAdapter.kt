/*
 * Converts IdentifierResponse to and from a JSON object with the keys requestId and
 * identifierValue, both handled by one shared nullable String adapter. fromJson records which keys
 * were seen and assigns only those to a fresh instance, so a missing key leaves its field null.
 * toJson writes both keys in the same order and throws on a null value.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IdentifierResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdentifierResponse>() {

  /**
   * Index 0 is requestId and 1 is identifierValue, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "identifierValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "apiRequestId")

  override fun toString(): String = "GeneratedJsonAdapter(" + "IdentifierResponse" + ")"

  override fun fromJson(reader: JsonReader): IdentifierResponse {
    reader.beginObject()
    var apiRequestId: String? = null
    var apiRequestIdSet = false
    var sharedId: String? = null
    var sharedIdSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys get -1 and are skipped together with their values, so extra fields from
          // the server are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apiRequestId = nullableStringAdapter.fromJson(reader)
          apiRequestIdSet = true
        }
        1 -> {
          sharedId = nullableStringAdapter.fromJson(reader)
          sharedIdSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result = IdentifierResponse()
    if (apiRequestIdSet) {
      result.apiRequestId = apiRequestId
    }
    if (sharedIdSet) {
      result.sharedId = sharedId
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: IdentifierResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value.apiRequestId)
    writer.name("identifierValue")
    nullableStringAdapter.toJson(writer, value.sharedId)
    writer.endObject()
  }
}
