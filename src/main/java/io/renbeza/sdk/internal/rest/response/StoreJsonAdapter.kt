/*
 * Converts between JSON objects and Store using three shared adapters: one for nullable strings,
 * one for the boxed id and one for the boxed requirePin. fromJson walks the object once, storing
 * each recognised value with a flag saying it appeared, and skips unknown keys. It then applies
 * only the flagged values to a new Store. toJson writes all twelve keys in option-list order, with
 * onlineMerchantId carrying acquirerStoreId. Because the option indexes drive the when branches,
 * adding or reordering a key means changing the list, the locals, the branches and toJson
 * together.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class StoreJsonAdapter(moshi: Moshi) : JsonAdapter<Store>() {
    /**
     * onlineMerchantId comes first and the rest are alphabetical, so the indexes run
     * onlineMerchantId 0, address1 1, address2 2, businessRegistrationNumber 3, city 4,
     * countryCode 5, id 6, name 7, phone 8, requirePin 9, timeZone 10, zip 11.
     */
    private val options = JsonReader.Options.of(
        "onlineMerchantId", "address1", "address2", "businessRegistrationNumber", "city",
        "countryCode", "id", "name", "phone", "requirePin", "timeZone", "zip"
    )
    /**
     * This one instance reads and writes all ten string fields, despite the acquirerStoreId name
     * given here.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "acquirerStoreId"
    )
    /**
     * javaObjectType selects java.lang.Long, so a JSON null id reads as null rather than throwing.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(
        kotlin.Long::class.javaObjectType,
        emptySet(),
        "id"
    )
    /**
     * Likewise boxed, so requirePin may be true, false or null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType,
        emptySet(),
        "requirePin"
    )

    /**
     * Example: {"id": 7, "foo": {"x": 1}, "city": null} matches id at 6, skips foo and its nested
     * object at -1, and matches city at 4. The result has id 7, city set to null, and every other
     * field untouched.
     */
    override fun fromJson(reader: JsonReader): Store {
        // Each value is paired with an Exists flag so that a key sent as null can be told apart
        // from a key that never appeared.
        var acquirerStoreId: String? = null
        var acquirerStoreIdExists = false
        var address1: String? = null
        var address1Exists = false
        var address2: String? = null
        var address2Exists = false
        var businessRegistrationNumber: String? = null
        var businessRegistrationNumberExists = false
        var city: String? = null
        var cityExists = false
        var countryCode: String? = null
        var countryCodeExists = false
        var id: Long? = null
        var idExists = false
        var name: String? = null
        var nameExists = false
        var phone: String? = null
        var phoneExists = false
        var requirePin: Boolean? = null
        var requirePinExists = false
        var timeZone: String? = null
        var timeZoneExists = false
        var zip: String? = null
        var zipExists = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    acquirerStoreId = nullableStringAdapter.fromJson(reader)
                    acquirerStoreIdExists = true
                }
                1 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    address1Exists = true
                }
                2 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    address2Exists = true
                }
                3 -> {
                    businessRegistrationNumber = nullableStringAdapter.fromJson(reader)
                    businessRegistrationNumberExists = true
                }
                4 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    cityExists = true
                }
                5 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    countryCodeExists = true
                }
                6 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    idExists = true
                }
                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameExists = true
                }
                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    phoneExists = true
                }
                9 -> {
                    requirePin = nullableBooleanAdapter.fromJson(reader)
                    requirePinExists = true
                }
                10 -> {
                    timeZone = nullableStringAdapter.fromJson(reader)
                    timeZoneExists = true
                }
                11 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    zipExists = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace; it must follow the loop so that the reader sits
        // after this object for any enclosing parser.
        reader.endObject()
        // Properties are assigned only when their flag is set, so an absent key keeps the Store's
        // initial null.
        return Store().apply {
            if (acquirerStoreIdExists) { this.acquirerStoreId = acquirerStoreId }
            if (address1Exists) { this.address1 = address1 }
            if (address2Exists) { this.address2 = address2 }
            if (businessRegistrationNumberExists) { this.businessRegistrationNumber = businessRegistrationNumber }
            if (cityExists) { this.city = city }
            if (countryCodeExists) { this.countryCode = countryCode }
            if (idExists) { this.id = id }
            if (nameExists) { this.name = name }
            if (phoneExists) { this.phone = phone }
            if (requirePinExists) { this.requirePin = requirePin }
            if (timeZoneExists) { this.timeZone = timeZone }
            if (zipExists) { this.zip = zip }
        }
    }

    override fun toJson(writer: JsonWriter, value: Store?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        // Null properties are written via the adapters' null path. With serializeNulls off their
        // keys are dropped, and with it on they appear as null.
        writer.beginObject()
        writer.name("onlineMerchantId")
        nullableStringAdapter.toJson(writer, value.acquirerStoreId)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value.address2)
        writer.name("businessRegistrationNumber")
        nullableStringAdapter.toJson(writer, value.businessRegistrationNumber)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("requirePin")
        nullableBooleanAdapter.toJson(writer, value.requirePin)
        writer.name("timeZone")
        nullableStringAdapter.toJson(writer, value.timeZone)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }

    /**
     * Returns a StringResources lookup with a fixed numeric key and the text Store.
     */
    override fun toString(): String = StringResources.getString(27, "Store")
}
