/*
 * Reads and writes CancellationSecurityData as a JSON object with one required key, feInterface.
 * Its value is decoded and encoded by the Ep2SessionKeys adapter that Moshi supplies when the
 * adapter is built.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources

class PartnerSecurityData_CancellationSecurityDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerSecurityData.CancellationSecurityData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("feInterface")

  private val ep2SessionKeysAdapter: JsonAdapter<Ep2SessionKeys> =
      moshi.adapter(Ep2SessionKeys::class.java, emptySet(), "feInterface")

  /**
   * An explicit null for feInterface fails at once with unexpectedNull. A missing feInterface
   * fails with missingProperty after the object closes, and any other keys are skipped.
   */
  override fun fromJson(reader: JsonReader): PartnerSecurityData.CancellationSecurityData {
    var feInterface: Ep2SessionKeys? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feInterface = ep2SessionKeysAdapter.fromJson(reader) ?:
              throw JsonDataExceptions.unexpectedNull("feInterface", "feInterface", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnerSecurityData.CancellationSecurityData(
        feInterface = feInterface ?: throw JsonDataExceptions.missingProperty("feInterface", "feInterface",
        reader)
    )
  }

  /**
   * Writes only feInterface, nested through the same Ep2SessionKeys adapter that reading uses.
   */
  override fun toJson(writer: JsonWriter, value_: PartnerSecurityData.CancellationSecurityData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feInterface")
    ep2SessionKeysAdapter.toJson(writer, value_.feInterface)
    writer.endObject()
  }

  override fun toString(): String =
      StringResources.adapterName(66, "PartnerSecurityData.CancellationSecurityData")
}
