/*
 * Converts PartnerSecurityData to and from JSON. The two nested objects go through their own
 * adapters, and both KCV strings share one nullable String adapter. Reading requires both nested
 * objects to be present and non-null, while the KCV keys may be absent or null. Writing emits all
 * four keys in a fixed order.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources

class PartnerSecurityDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerSecurityData>() {

  /**
   * Positions 0 to 3 in this list are the cases matched in fromJson, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cancellationSecurityData",
      "saleSecurityData", "pinEncryptionKcv", "kernelEncryptionKcv")

  private val cancellationSecurityDataAdapter: JsonAdapter<PartnerSecurityData.CancellationSecurityData>
      = moshi.adapter(PartnerSecurityData.CancellationSecurityData::class.java, emptySet(),
      "cancellationSecurityData")

  private val saleSecurityDataAdapter: JsonAdapter<PartnerSecurityData.SaleSecurityData> =
      moshi.adapter(PartnerSecurityData.SaleSecurityData::class.java, emptySet(),
      "saleSecurityData")

  /**
   * Used for both pinEncryptionKcv and kernelEncryptionKcv, even though it was requested under the
   * first name only.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pinEncryptionKcv")

  override fun fromJson(reader: JsonReader): PartnerSecurityData {
    var cancellationSecurityData: PartnerSecurityData.CancellationSecurityData? = null
    var saleSecurityData: PartnerSecurityData.SaleSecurityData? = null
    var pinEncryptionKcv: String? = null
    var kernelEncryptionKcv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required object fails here with unexpectedNull. A missing
          // key is caught later as missingProperty.
          cancellationSecurityData = cancellationSecurityDataAdapter.fromJson(reader) ?:
              throw JsonDataExceptions.unexpectedNull("cancellationSecurityData", "cancellationSecurityData",
              reader)
        }

        1 -> {
          saleSecurityData = saleSecurityDataAdapter.fromJson(reader) ?:
              throw JsonDataExceptions.unexpectedNull("saleSecurityData", "saleSecurityData", reader)
        }

        // KCV values accept null, and they stay null when their key never appears.
        2 -> pinEncryptionKcv = nullableStringAdapter.fromJson(reader)
        3 -> kernelEncryptionKcv = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are skipped together with their values, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here means its key never appeared. For example,
    // {"saleSecurityData":{...}} alone throws missingProperty for cancellationSecurityData. No
    // property has a default, so one constructor call covers every input.
    return PartnerSecurityData(
        cancellationSecurityData = cancellationSecurityData ?:
            throw JsonDataExceptions.missingProperty("cancellationSecurityData", "cancellationSecurityData",
            reader),
        saleSecurityData = saleSecurityData ?: throw JsonDataExceptions.missingProperty("saleSecurityData",
        "saleSecurityData", reader),
        pinEncryptionKcv = pinEncryptionKcv,
        kernelEncryptionKcv = kernelEncryptionKcv
    )
  }

  override fun toJson(writer: JsonWriter, value_: PartnerSecurityData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both nested objects are non-null types, so only the KCV entries can be written as null.
    writer.name("cancellationSecurityData")
    cancellationSecurityDataAdapter.toJson(writer, value_.cancellationSecurityData)
    writer.name("saleSecurityData")
    saleSecurityDataAdapter.toJson(writer, value_.saleSecurityData)
    writer.name("pinEncryptionKcv")
    nullableStringAdapter.toJson(writer, value_.pinEncryptionKcv)
    writer.name("kernelEncryptionKcv")
    nullableStringAdapter.toJson(writer, value_.kernelEncryptionKcv)
    writer.endObject()
  }

  override fun toString(): String = StringResources.adapterName(41, "PartnerSecurityData")
}
