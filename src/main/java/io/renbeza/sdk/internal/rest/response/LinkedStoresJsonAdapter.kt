/*
 * Converts LinkedStores to and from a JSON object with a single linked array, reading and writing
 * each element through the Store adapter that Moshi resolves. An absent key leaves linked null,
 * while an explicit null or an array is assigned as read.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LinkedStoresJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkedStores>() {

  private val options: JsonReader.Options = JsonReader.Options.of("linked")

  /**
   * newParameterizedType builds the List<Store> type, so Moshi supplies a collection adapter that
   * hands every element to the Store adapter; the empty set means no qualifier annotations.
   */
  private val nullableListOfStoreAdapter: JsonAdapter<List<Store>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Store::class.java), setOf(), "linked")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LinkedStores" + ")"

  override fun fromJson(reader: JsonReader): LinkedStores {
    reader.beginObject()
    var stores: List<Store>? = null
    var storesSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          stores = nullableListOfStoreAdapter.fromJson(reader)
          storesSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result = LinkedStores()
    if (storesSet) {
      result.linked = stores
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: LinkedStores?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linked")
    nullableListOfStoreAdapter.toJson(writer, value.linked)
    writer.endObject()
  }
}
