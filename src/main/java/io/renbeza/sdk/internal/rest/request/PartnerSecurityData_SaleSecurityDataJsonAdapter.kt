/*
 * Reads and writes SaleSecurityData as a JSON object with two required keys, feInterface and
 * miInterface, both holding Ep2SessionKeys. A single adapter from Moshi handles both values, so
 * any change in how session keys are encoded affects both keys in the same way.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources

class PartnerSecurityData_SaleSecurityDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerSecurityData.SaleSecurityData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("feInterface", "miInterface")

  /**
   * Requested under the name feInterface, but it also decodes and encodes miInterface.
   */
  private val ep2SessionKeysAdapter: JsonAdapter<Ep2SessionKeys> =
      moshi.adapter(Ep2SessionKeys::class.java, emptySet(), "feInterface")

  /**
   * Either key set to null fails at once with unexpectedNull. Either key missing fails after
   * endObject with missingProperty, and feInterface is checked first. Example:
   * {"feInterface":{...}} alone yields missingProperty for miInterface.
   */
  override fun fromJson(reader: JsonReader): PartnerSecurityData.SaleSecurityData {
    var feInterface: Ep2SessionKeys? = null
    var miInterface: Ep2SessionKeys? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feInterface = ep2SessionKeysAdapter.fromJson(reader) ?:
              throw JsonDataExceptions.unexpectedNull("feInterface", "feInterface", reader)
        }

        1 -> {
          miInterface = ep2SessionKeysAdapter.fromJson(reader) ?:
              throw JsonDataExceptions.unexpectedNull("miInterface", "miInterface", reader)
        }

        -1 -> {
          // Keys other than the two known ones are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnerSecurityData.SaleSecurityData(
        feInterface = feInterface ?: throw JsonDataExceptions.missingProperty("feInterface", "feInterface",
        reader),
        miInterface = miInterface ?: throw JsonDataExceptions.missingProperty("miInterface", "miInterface",
        reader)
    )
  }

  /**
   * Writes feInterface before miInterface, and both are always present because the properties are
   * non-null.
   */
  override fun toJson(writer: JsonWriter, value_: PartnerSecurityData.SaleSecurityData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feInterface")
    ep2SessionKeysAdapter.toJson(writer, value_.feInterface)
    writer.name("miInterface")
    ep2SessionKeysAdapter.toJson(writer, value_.miInterface)
    writer.endObject()
  }

  override fun toString(): String =
      StringResources.adapterName(58, "PartnerSecurityData.SaleSecurityData")
}
