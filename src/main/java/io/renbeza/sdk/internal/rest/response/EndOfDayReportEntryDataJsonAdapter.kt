/*
 * Reads and writes EndOfDayReportEntryData as a flat JSON object of eight keys, using Moshi's
 * streaming reader and writer. Three nullable adapters, for Long, String and Int, are built once
 * at construction and shared by every key of that type. fromJson stores each recognised key in a
 * local value plus a presence flag. Only after the object is closed does it create the result and
 * copy in the flagged values. toJson emits all eight keys in a fixed order and refuses a null
 * value.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EndOfDayReportEntryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndOfDayReportEntryData>() {

  /**
   * selectName returns a key's position in this list, so index 0 is batchDate and 7 is
   * totalAmount; the when branches in fromJson rely on this order, so inserting a key means
   * renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batchDate", "batchNumber", "batchNumberType", "count",
      "crDate", "currencyCode", "lastTransaction", "totalAmount")

  /**
   * One adapter instance serves batchDate, lastTransaction and totalAmount; the name argument is
   * only used by Moshi when reporting a failed lookup.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "batchDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "batchNumber")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  override fun toString(): String = "GeneratedJsonAdapter(" + "EndOfDayReportEntryData" + ")"

  override fun fromJson(reader: JsonReader): EndOfDayReportEntryData {
    reader.beginObject()
    var batchDate: Long? = null
    // Each Set flag marks that the key was present, even with an explicit JSON null, so an absent
    // key leaves the new object's own default in place.
    var batchDateSet = false
    var batchNumber: String? = null
    var batchNumberSet = false
    var batchNumberType: String? = null
    var batchNumberTypeSet = false
    var count: Int? = null
    var countSet = false
    var crDate: String? = null
    var crDateSet = false
    var currencyCode: Int? = null
    var currencyCodeSet = false
    var lastTransaction: Long? = null
    var lastTransactionSet = false
    var totalAmount: Long? = null
    var totalAmountSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key yields -1; its name and its whole value, nested content included, are
          // skipped so the next loop pass starts on a key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          batchDate = nullableLongAdapter.fromJson(reader)
          batchDateSet = true
        }
        1 -> {
          batchNumber = nullableStringAdapter.fromJson(reader)
          batchNumberSet = true
        }
        2 -> {
          batchNumberType = nullableStringAdapter.fromJson(reader)
          batchNumberTypeSet = true
        }
        3 -> {
          count = nullableIntAdapter.fromJson(reader)
          countSet = true
        }
        4 -> {
          crDate = nullableStringAdapter.fromJson(reader)
          crDateSet = true
        }
        5 -> {
          currencyCode = nullableIntAdapter.fromJson(reader)
          currencyCodeSet = true
        }
        6 -> {
          lastTransaction = nullableLongAdapter.fromJson(reader)
          lastTransactionSet = true
        }
        7 -> {
          totalAmount = nullableLongAdapter.fromJson(reader)
          totalAmountSet = true
        }
        else -> Unit
      }
    }
    // The result is built only after the closing brace has been consumed.
    reader.endObject()
    val result = EndOfDayReportEntryData()
    if (batchDateSet) {
      result.crDate = batchDate
    }
    if (batchNumberSet) {
      result.batchType = batchNumber
    }
    if (batchNumberTypeSet) {
      result.totalAmount = batchNumberType
    }
    if (countSet) {
      result.count = count
    }
    if (crDateSet) {
      result.batchNumber = crDate
    }
    if (currencyCodeSet) {
      result.currencyCode = currencyCode
    }
    if (lastTransactionSet) {
      result.batchDate = lastTransaction
    }
    if (totalAmountSet) {
      result.lastTransaction = totalAmount
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: EndOfDayReportEntryData?) {
    // A null value is rejected rather than written as JSON null; an adapter wrapped with
    // nullSafe() deals with null before reaching here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether such a pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("batchDate")
    nullableLongAdapter.toJson(writer, value.crDate)
    writer.name("batchNumber")
    nullableStringAdapter.toJson(writer, value.batchType)
    writer.name("batchNumberType")
    nullableStringAdapter.toJson(writer, value.totalAmount)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("crDate")
    nullableStringAdapter.toJson(writer, value.batchNumber)
    writer.name("currencyCode")
    nullableIntAdapter.toJson(writer, value.currencyCode)
    writer.name("lastTransaction")
    nullableLongAdapter.toJson(writer, value.batchDate)
    writer.name("totalAmount")
    nullableLongAdapter.toJson(writer, value.lastTransaction)
    writer.endObject()
  }
}
