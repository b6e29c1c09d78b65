/*
 * Converts PingRequest objects to and from JSON objects with Moshi, one key per constructor
 * parameter. Reading walks the object's keys, routes each through the adapter for its type, and
 * records in an integer bitmask which of the 25 keys appeared. When all of them did, the
 * constructor is called directly. Otherwise a cached reflective handle to the default-argument
 * constructor receives the mask, so absent keys take their defaults. Writing emits all 25 keys in
 * a fixed order. The options list, the when branches, the bit positions, the mask constant and the
 * reflective parameter types share one order and must change together.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import app.model.IdValue
import text.StringResources

public class PingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PingRequest>() {
  @Volatile
  private var constructorRef: Constructor<PingRequest>? = null

  /**
   * Key names in match order. selectName returns a key's position in this list, which is both its
   * branch number in fromJson and the bit it clears. Inserting a key shifts every later branch and
   * bit, and adding any key changes the all-present mask constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token", "entity", "terminalId", "terminalConfigId", "storeId", "acquirerStoreId",
      "terminalConfigChanged", "merchantChanged", "terminalConfigUpdated", "merchantUpdated",
      "keyRotationInterval", "terminalShouldBeUpdated", "merchantShouldBeUpdated", "deviceTime",
      "deviceTimeZone", "locale", "appLocale", "cardHolderLocale", "logLevel", "safeMode",
      "safeModeEnabled", "traceEnabled", "appSwitchEnabled", "cloudSwitchEnabled", "workers")

  /**
   * One adapter per value type serves every property of that type. The name argument identifies a
   * property in Moshi's lookup error messages, here the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * Uses the boxed Long (javaObjectType) so storeId can hold null, which a primitive long adapter
   * could not represent.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "storeId")

  /**
   * Shared by terminalConfigChanged, merchantChanged, terminalConfigUpdated, merchantUpdated and
   * deviceTime, all typed IdValue?.
   */
  private val nullableUTCAdapter: JsonAdapter<IdValue?> = moshi.adapter(IdValue::class.java,
      emptySet(), "terminalConfigChanged")

  /**
   * Serves keyRotationInterval and logLevel, boxed so both accept null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "keyRotationInterval")

  /**
   * Serves all seven Boolean? flags, from terminalShouldBeUpdated to cloudSwitchEnabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "terminalShouldBeUpdated")

  /**
   * Reads and writes workers as a JSON array of strings mapped to a Java String[].
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "workers")

  public override fun fromJson(reader: JsonReader): PingRequest {
    // Each bit still set marks a parameter that takes its default value.
    var mask = -1
    // Locals start null. A key that is present but set to JSON null still clears its bit, so an
    // explicit null overrides a default while an absent key keeps it. With a repeated key, the
    // last value wins.
    var token: String? = null
    var entity: String? = null
    var terminalId: String? = null
    var terminalConfigId: String? = null
    var storeId: Long? = null
    var acquirerStoreId: String? = null
    var terminalConfigChanged: IdValue? = null
    var merchantChanged: IdValue? = null
    var terminalConfigUpdated: IdValue? = null
    var merchantUpdated: IdValue? = null
    var keyRotationInterval: Int? = null
    var terminalShouldBeUpdated: Boolean? = null
    var merchantShouldBeUpdated: Boolean? = null
    var deviceTime: IdValue? = null
    var deviceTimeZone: String? = null
    var locale: String? = null
    var appLocale: String? = null
    var cardHolderLocale: String? = null
    var logLevel: Int? = null
    var safeMode: Boolean? = null
    var safeModeEnabled: Boolean? = null
    var traceEnabled: Boolean? = null
    var appSwitchEnabled: Boolean? = null
    var cloudSwitchEnabled: Boolean? = null
    var workers: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // listed.
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          // Clears bit 0. Every branch does the same with its own index, so after the loop each
          // cleared bit marks a key that was read.
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          entity = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          terminalId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          terminalConfigId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          storeId = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          acquirerStoreId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          terminalConfigChanged = nullableUTCAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          merchantChanged = nullableUTCAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          terminalConfigUpdated = nullableUTCAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          merchantUpdated = nullableUTCAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          keyRotationInterval = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          terminalShouldBeUpdated = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          merchantShouldBeUpdated = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          deviceTime = nullableUTCAdapter.fromJson(reader)
          mask = mask and (1 shl 13).inv()
        }
        14 -> {
          deviceTimeZone = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 14).inv()
        }
        15 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 15).inv()
        }
        16 -> {
          appLocale = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 16).inv()
        }
        17 -> {
          cardHolderLocale = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 17).inv()
        }
        18 -> {
          logLevel = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 18).inv()
        }
        19 -> {
          safeMode = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 19).inv()
        }
        20 -> {
          safeModeEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 20).inv()
        }
        21 -> {
          traceEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 21).inv()
        }
        22 -> {
          appSwitchEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 22).inv()
        }
        23 -> {
          cloudSwitchEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 23).inv()
        }
        24 -> {
          workers = nullableArrayOfStringAdapter.fromJson(reader)
          mask = mask and (1 shl 24).inv()
        }
        -1 -> {
          // selectName does not consume an unknown key, so both its name and its value are skipped
          // to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -33554432 is -1 with bits 0 through 24 cleared (0xFE000000), reached only when all 25 keys
    // appeared. For example, a body missing only workers leaves bit 24 set, giving -16777216, and
    // takes the reflective path below.
    if (mask == -33554432) {
      // Every parameter was supplied from JSON, so the ordinary constructor is called with no
      // defaults involved.
      return PingRequest(token = token, entity = entity, terminalId = terminalId,
          terminalConfigId = terminalConfigId, storeId = storeId, acquirerStoreId = acquirerStoreId,
          terminalConfigChanged = terminalConfigChanged, merchantChanged = merchantChanged,
          terminalConfigUpdated = terminalConfigUpdated, merchantUpdated = merchantUpdated,
          keyRotationInterval = keyRotationInterval,
          terminalShouldBeUpdated = terminalShouldBeUpdated,
          merchantShouldBeUpdated = merchantShouldBeUpdated, deviceTime = deviceTime,
          deviceTimeZone = deviceTimeZone, locale = locale, appLocale = appLocale,
          cardHolderLocale = cardHolderLocale, logLevel = logLevel, safeMode = safeMode,
          safeModeEnabled = safeModeEnabled, traceEnabled = traceEnabled,
          appSwitchEnabled = appSwitchEnabled, cloudSwitchEnabled = cloudSwitchEnabled,
          workers = workers)
    }
    // Looks up the synthetic constructor Kotlin generates for default arguments: the 25 parameter
    // types in declaration order, then the Int mask and the marker type. The handle is cached in
    // constructorRef after the first lookup.
    val localConstructor: Constructor<PingRequest> = this.constructorRef
        ?: PingRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
            IdValue::class.java, IdValue::class.java, IdValue::class.java, IdValue::class.java,
            Int::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, IdValue::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Array<String>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the read values, the mask and null for the marker. Each set bit makes the constructor
    // substitute that parameter's default, ignoring the null passed in its slot.
    return localConstructor.newInstance(token, entity, terminalId, terminalConfigId, storeId,
        acquirerStoreId, terminalConfigChanged, merchantChanged, terminalConfigUpdated,
        merchantUpdated, keyRotationInterval, terminalShouldBeUpdated, merchantShouldBeUpdated,
        deviceTime, deviceTimeZone, locale, appLocale, cardHolderLocale, logLevel, safeMode,
        safeModeEnabled, traceEnabled, appSwitchEnabled, cloudSwitchEnabled, workers, mask, null)
  }

  /**
   * Writes every key even when its value is null. Whether a null appears as JSON null or is
   * dropped together with its name depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: PingRequest?) {
    // A null PingRequest is rejected here, so callers that need null output wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("entity")
    nullableStringAdapter.toJson(writer, value.entity)
    writer.name("terminalId")
    nullableStringAdapter.toJson(writer, value.terminalId)
    writer.name("terminalConfigId")
    nullableStringAdapter.toJson(writer, value.terminalConfigId)
    writer.name("storeId")
    nullableLongAdapter.toJson(writer, value.storeId)
    writer.name("acquirerStoreId")
    nullableStringAdapter.toJson(writer, value.acquirerStoreId)
    writer.name("terminalConfigChanged")
    nullableUTCAdapter.toJson(writer, value.terminalConfigChanged)
    writer.name("merchantChanged")
    nullableUTCAdapter.toJson(writer, value.merchantChanged)
    writer.name("terminalConfigUpdated")
    nullableUTCAdapter.toJson(writer, value.terminalConfigUpdated)
    writer.name("merchantUpdated")
    nullableUTCAdapter.toJson(writer, value.merchantUpdated)
    writer.name("keyRotationInterval")
    nullableIntAdapter.toJson(writer, value.keyRotationInterval)
    writer.name("terminalShouldBeUpdated")
    nullableBooleanAdapter.toJson(writer, value.terminalShouldBeUpdated)
    writer.name("merchantShouldBeUpdated")
    nullableBooleanAdapter.toJson(writer, value.merchantShouldBeUpdated)
    writer.name("deviceTime")
    nullableUTCAdapter.toJson(writer, value.deviceTime)
    writer.name("deviceTimeZone")
    nullableStringAdapter.toJson(writer, value.deviceTimeZone)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value.locale)
    writer.name("appLocale")
    nullableStringAdapter.toJson(writer, value.appLocale)
    writer.name("cardHolderLocale")
    nullableStringAdapter.toJson(writer, value.cardHolderLocale)
    writer.name("logLevel")
    nullableIntAdapter.toJson(writer, value.logLevel)
    writer.name("safeMode")
    nullableBooleanAdapter.toJson(writer, value.safeMode)
    writer.name("safeModeEnabled")
    nullableBooleanAdapter.toJson(writer, value.safeModeEnabled)
    writer.name("traceEnabled")
    nullableBooleanAdapter.toJson(writer, value.traceEnabled)
    writer.name("appSwitchEnabled")
    nullableBooleanAdapter.toJson(writer, value.appSwitchEnabled)
    writer.name("cloudSwitchEnabled")
    nullableBooleanAdapter.toJson(writer, value.cloudSwitchEnabled)
    writer.name("workers")
    nullableArrayOfStringAdapter.toJson(writer, value.workers)
    writer.endObject()
  }

  public override fun toString(): String = StringResources.lookup(33, "PingRequest")
}
