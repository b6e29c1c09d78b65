/*
 * Reads and writes a Merchant as a JSON object over a fixed table of twenty keys. The constructor
 * fetches seven typed delegate adapters from Moshi once, and both directions share them. fromJson
 * matches each incoming key against the table, decodes its value with the matching delegate, and
 * records the value together with a seen flag. Only after the object closes does it copy the seen
 * values onto a new Merchant, so absent keys keep the defaults that Merchant() sets. toJson writes
 * all twenty keys in table order, pairing each key with the same property that fromJson assigns
 * from it.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import text.StringResources
import collections.CollectionUtils

class MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {
    /**
     * A key's position in this table is the index that selectName returns and that the when
     * branches in fromJson test. Inserting, removing or reordering a key therefore means
     * renumbering those branches. Options encodes the names once up front, so selectName can match
     * a key without building a String for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acquirerId", "acquirerName", "acquirers", "appSwitchEnabled", "cancellationInterval", "cloudSwitchEnabled", "confirmSurcharge", "deepLinkEnabled", "defaultSchemeId", "defaultStoreId", "localPrivileges", "logoUrl", "name", "paymentServiceProviderId", "paymentServiceProviderName", "pinOnRefundPolicy", "remotePrivileges", "storeSelectionPolicy", "prioritizedAids", "themeId")
    /**
     * Shared by all nine String-valued keys in both directions; the field name passed here does
     * not tie the adapter to that one key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, CollectionUtils.EMPTY_SET, "acquirerId")
    /**
     * Types.newParameterizedType builds List<Acquirer> at runtime, because a Class object carries
     * no element type after erasure; without it Moshi could not choose the Acquirer adapter for
     * the elements.
     */
    private val nullableListOfAcquirerAdapter: JsonAdapter<List<Acquirer>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Acquirer::class.java), CollectionUtils.EMPTY_SET, "acquirers")
    /**
     * javaObjectType asks for the boxed java.lang.Boolean, whose Moshi adapter accepts JSON null,
     * where the primitive boolean adapter would throw. Serves appSwitchEnabled,
     * cloudSwitchEnabled, confirmSurcharge and deepLinkEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, CollectionUtils.EMPTY_SET, "appSwitchEnabled")
    /**
     * Boxed for the same null reason, and shared by cancellationInterval and defaultStoreId; a
     * fractional number or one outside Long range fails with JsonDataException.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, CollectionUtils.EMPTY_SET, "cancellationInterval")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, CollectionUtils.EMPTY_SET, "defaultSchemeId")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), CollectionUtils.EMPTY_SET, "localPrivileges")
    private val nullableListOfSupportedAidAdapter: JsonAdapter<List<SupportedAid>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SupportedAid::class.java), CollectionUtils.EMPTY_SET, "supportedApplicationIds")

    /**
     * The reader must sit on the object to decode: a JSON null or any other token there makes
     * beginObject throw, since this adapter is not wrapped in nullSafe(). The returned Merchant is
     * never null, although the type allows it.
     */
    override fun fromJson(reader: JsonReader): Merchant? {
        reader.beginObject()

        // One flag per table entry, set once its key has been read. A null value alone cannot tell
        // an absent key from an explicit JSON null: a key sent as null still overwrites the
        // property with null, while an absent key leaves the Merchant default.
        var
                acquirerId = false
        var
                acquirerName = false
        var
                acquirers = false
        var
                appSwitchEnabled = false
        var
                cancellationInterval = false
        var
                cloudSwitchEnabled = false
        var
                confirmSurcharge = false
        var
                deepLinkEnabled = false
        var
                defaultSchemeId = false
        var
                defaultStoreId = false
        var
                localPrivileges = false
        var
                logoUrl = false
        var
                name = false
        var
                paymentServiceProviderId = false
        var
                paymentServiceProviderName = false
        var
                pinOnRefundPolicy = false
        var
                remotePrivileges = false
        var
                storeSelectionPolicy = false
        var
                supportedAids = false
        var
                theme = false

        // Holds the last decoded value for each key; with a duplicate key the later value wins, so
        // {"name":"A","name":"B"} keeps "B".
        var
                acquirerId__value: String? = null
        var
                acquirerName__value: String? = null
        var
                acquirers__value: List<Acquirer>? = null
        var
                appSwitchEnabled__value: Boolean? = null
        var
                cancellationInterval__value: Long? = null
        var
                cloudSwitchEnabled__value: Boolean? = null
        var
                confirmSurcharge__value: Boolean? = null
        var
                deepLinkEnabled__value: Boolean? = null
        var
                defaultSchemeId__value: Int? = null
        var
                defaultStoreId__value: Long? = null
        var
                localPrivileges__value: List<String>? = null
        var
                logoUrl__value: String? = null
        var
                name__value: String? = null
        var
                paymentServiceProviderId__value: String? = null
        var
                paymentServiceProviderName__value: String? = null
        var
                pinOnRefundPolicy__value: String? = null
        var
                remotePrivileges__value: List<String>? = null
        var
                storeSelectionPolicy__value: String? = null
        var
                supportedAids__value: List<SupportedAid>? = null
        var
                theme__value: String? = null

        // Each pass consumes exactly one name and its value; the loop stops at the closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so skipName must run
                    // before skipValue, which drops the whole value including nested arrays or
                    // objects. Unknown keys are ignored unless the reader has failOnUnknown set,
                    // in which case skipName throws.
                    reader.skipName()
                    reader.skipValue()

                }
                // Example: {"acquirerId":"A1"} selects index 0, stores "A1" and sets the flag.
                0 -> {
                    acquirerId__value = nullableStringAdapter.fromJson(reader)
                    acquirerId = true

                }
                1 -> {
                    acquirerName__value = nullableStringAdapter.fromJson(reader)
                    acquirerName = true

                }
                // A JSON null here yields a null list rather than an empty one.
                2 -> {
                    acquirers__value = nullableListOfAcquirerAdapter.fromJson(reader)
                    acquirers = true

                }
                3 -> {
                    appSwitchEnabled__value = nullableBooleanAdapter.fromJson(reader)
                    appSwitchEnabled = true

                }
                4 -> {
                    cancellationInterval__value = nullableLongAdapter.fromJson(reader)
                    cancellationInterval = true

                }
                5 -> {
                    cloudSwitchEnabled__value = nullableBooleanAdapter.fromJson(reader)
                    cloudSwitchEnabled = true

                }
                6 -> {
                    confirmSurcharge__value = nullableBooleanAdapter.fromJson(reader)
                    confirmSurcharge = true

                }
                7 -> {
                    deepLinkEnabled__value = nullableBooleanAdapter.fromJson(reader)
                    deepLinkEnabled = true

                }
                8 -> {
                    defaultSchemeId__value = nullableIntAdapter.fromJson(reader)
                    defaultSchemeId = true

                }
                9 -> {
                    defaultStoreId__value = nullableLongAdapter.fromJson(reader)
                    defaultStoreId = true

                }
                10 -> {
                    localPrivileges__value = nullableListOfStringAdapter.fromJson(reader)
                    localPrivileges = true

                }
                11 -> {
                    logoUrl__value = nullableStringAdapter.fromJson(reader)
                    logoUrl = true

                }
                12 -> {
                    name__value = nullableStringAdapter.fromJson(reader)
                    name = true

                }
                13 -> {
                    paymentServiceProviderId__value = nullableStringAdapter.fromJson(reader)
                    paymentServiceProviderId = true

                }
                14 -> {
                    paymentServiceProviderName__value = nullableStringAdapter.fromJson(reader)
                    paymentServiceProviderName = true

                }
                15 -> {
                    pinOnRefundPolicy__value = nullableStringAdapter.fromJson(reader)
                    pinOnRefundPolicy = true

                }
                16 -> {
                    remotePrivileges__value = nullableListOfStringAdapter.fromJson(reader)
                    remotePrivileges = true

                }
                17 -> {
                    storeSelectionPolicy__value = nullableStringAdapter.fromJson(reader)
                    storeSelectionPolicy = true

                }
                // Index 18 is the prioritizedAids key.
                18 -> {
                    supportedAids__value = nullableListOfSupportedAidAdapter.fromJson(reader)
                    supportedAids = true

                }
                19 -> {
                    theme__value = nullableStringAdapter.fromJson(reader)
                    theme = true

                }


            }
        }

        // Must follow the loop; it checks that the object is closed and moves the reader past it.
        reader.endObject()

        // Each line picks the decoded value when its flag is set, and otherwise the property's
        // current value, then assigns that choice back, so an unseen key rewrites the constructor
        // default onto itself. Example: for {"appSwitchEnabled":true} only appSwitchEnabled
        // becomes true, while acquirers keeps whatever Merchant() gave it. The property each key
        // fills here must stay in step with the matching write in toJson.
        val result: Merchant? = Merchant().also {
            (if (acquirerId) acquirerId__value else it.acquirerName).apply { it.acquirerName = this }
            (if (acquirerName) acquirerName__value else it.paymentServiceProviderId).apply { it.paymentServiceProviderId = this }
            (if (acquirers) acquirers__value else it.acquirers).apply { it.acquirers = this }
            (if (appSwitchEnabled) appSwitchEnabled__value else it.appSwitchEnabled).apply { it.appSwitchEnabled = this }
            (if (cancellationInterval) cancellationInterval__value else it.themeId).apply { it.themeId = this }
            (if (cloudSwitchEnabled) cloudSwitchEnabled__value else it.cloudSwitchEnabled).apply { it.cloudSwitchEnabled = this }
            (if (confirmSurcharge) confirmSurcharge__value else it.deepLinkEnabled).apply { it.deepLinkEnabled = this }
            (if (deepLinkEnabled) deepLinkEnabled__value else it.confirmSurcharge).apply { it.confirmSurcharge = this }
            (if (defaultSchemeId) defaultSchemeId__value else it.pinOnRefundPolicy).apply { it.pinOnRefundPolicy = this }
            (if (defaultStoreId) defaultStoreId__value else it.cancellationInterval).apply { it.cancellationInterval = this }
            (if (localPrivileges) localPrivileges__value else it.localPrivileges).apply { it.localPrivileges = this }
            (if (logoUrl) logoUrl__value else it.paymentServiceProviderName).apply { it.paymentServiceProviderName = this }
            (if (name) name__value else it.acquirerId).apply { it.acquirerId = this }
            (if (paymentServiceProviderId) paymentServiceProviderId__value else it.defaultSchemeId).apply { it.defaultSchemeId = this }
            (if (paymentServiceProviderName) paymentServiceProviderName__value else it.defaultStoreId).apply { it.defaultStoreId = this }
            (if (pinOnRefundPolicy) pinOnRefundPolicy__value else it.name).apply { it.name = this }
            (if (remotePrivileges) remotePrivileges__value else it.remotePrivileges).apply { it.remotePrivileges = this }
            (if (storeSelectionPolicy) storeSelectionPolicy__value else it.logoUrl).apply { it.logoUrl = this }
            (if (supportedAids) supportedAids__value else it.supportedApplicationIds).apply { it.supportedApplicationIds = this }
            (if (theme) theme__value else it.storeSelectionPolicy).apply { it.storeSelectionPolicy = this }
        }

        return result
    }


    /**
     * A null value throws NullPointerException, so callers who need null support must use this
     * adapter's nullSafe() wrapper. A null property goes through its delegate as JSON null.
     * Whether the name then appears depends on the writer's serializeNulls setting, and a dropped
     * key reads back as the Merchant default.
     */
    override fun toJson(writer: JsonWriter, value: Merchant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every name must be followed by exactly one value write; JsonWriter rejects two names in
        // a row inside an object.
        writer.name("acquirerId")

        nullableStringAdapter.toJson(writer, value.acquirerName)

        writer.name("acquirerName")

        nullableStringAdapter.toJson(writer, value.paymentServiceProviderId)

        writer.name("acquirers")

        nullableListOfAcquirerAdapter.toJson(writer, value.acquirers)

        writer.name("appSwitchEnabled")

        nullableBooleanAdapter.toJson(writer, value.appSwitchEnabled)

        writer.name("cancellationInterval")

        nullableLongAdapter.toJson(writer, value.themeId)

        writer.name("cloudSwitchEnabled")

        nullableBooleanAdapter.toJson(writer, value.cloudSwitchEnabled)

        writer.name("confirmSurcharge")

        nullableBooleanAdapter.toJson(writer, value.deepLinkEnabled)

        writer.name("deepLinkEnabled")

        nullableBooleanAdapter.toJson(writer, value.confirmSurcharge)

        writer.name("defaultSchemeId")

        nullableIntAdapter.toJson(writer, value.pinOnRefundPolicy)

        writer.name("defaultStoreId")

        nullableLongAdapter.toJson(writer, value.cancellationInterval)

        writer.name("localPrivileges")

        nullableListOfStringAdapter.toJson(writer, value.localPrivileges)

        writer.name("logoUrl")

        nullableStringAdapter.toJson(writer, value.paymentServiceProviderName)

        writer.name("name")

        nullableStringAdapter.toJson(writer, value.acquirerId)

        writer.name("paymentServiceProviderId")

        nullableStringAdapter.toJson(writer, value.defaultSchemeId)

        writer.name("paymentServiceProviderName")

        nullableStringAdapter.toJson(writer, value.defaultStoreId)

        writer.name("pinOnRefundPolicy")

        nullableStringAdapter.toJson(writer, value.name)

        writer.name("remotePrivileges")

        nullableListOfStringAdapter.toJson(writer, value.remotePrivileges)

        writer.name("storeSelectionPolicy")

        nullableStringAdapter.toJson(writer, value.logoUrl)

        // Written from the same property that fromJson fills from this key.
        writer.name("prioritizedAids")

        nullableListOfSupportedAidAdapter.toJson(writer, value.supportedApplicationIds)

        writer.name("themeId")

        nullableStringAdapter.toJson(writer, value.storeSelectionPolicy)

        writer.endObject()
    }


    override fun toString(): String = StringResources.buildName(30, "Merchant")

}
