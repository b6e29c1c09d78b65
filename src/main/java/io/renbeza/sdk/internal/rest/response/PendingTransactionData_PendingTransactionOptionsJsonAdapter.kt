/*
 * Converts PendingTransactionData.PendingTransactionOptions to and from a JSON object of ten keys.
 * Three delegate adapters, for String, Boolean and Long, are fetched once from Moshi and shared by
 * both directions. fromJson pairs each decoded value with a seen flag and copies the seen values
 * onto a new options object after the object closes. toJson writes all ten keys back in the same
 * order. Four keys fill properties with other names: appTexts, appTitles, receiptTier and
 * suppressAppNotification.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources
import collections.CollectionUtils

class PendingTransactionData_PendingTransactionOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<PendingTransactionData.PendingTransactionOptions>() {
    /**
     * Sorted alphabetically. A key's position is its branch index in fromJson, so adding a key in
     * sorted position shifts every later index by one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activityToResume", "amountIsoCodes", "appTexts", "appTitles", "batchType", "cardHolderLocale", "receiptTier", "storeCard", "suppressAppNotification", "switchBackTimeout")
    /**
     * Serves the seven String keys: activityToResume, appTexts, appTitles, batchType,
     * cardHolderLocale, receiptTier and storeCard.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, CollectionUtils.EMPTY_SET, "activityToResume")
    /**
     * Boxed Boolean, so JSON null decodes to null; serves amountIsoCodes and
     * suppressAppNotification.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, CollectionUtils.EMPTY_SET, "amountIsoCodes")
    /**
     * Boxed Long for switchBackTimeout; a fractional number or one outside Long range fails with
     * JsonDataException.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, CollectionUtils.EMPTY_SET, "switchBackTimeout")

    /**
     * Reads one options object into a new instance and never returns null. The reader must sit on
     * a JSON object, since beginObject throws on null or any other token.
     */
    override fun fromJson(reader: JsonReader): PendingTransactionData.PendingTransactionOptions? {
        reader.beginObject()

        // One seen flag per key. All properties default to null, so an absent key and one sent as
        // null end the same.
        var
                activityToResume = false
        var
                amountIsoCodes = false
        var
                appTexts = false
        var
                appTitles = false
        var
                batchType = false
        var
                cardHolderLocale = false
        var
                receiptTier = false
        var
                storeCard = false
        var
                suppressAppNotification = false
        var
                switchBackTimeout = false

        var
                activityToResume__value: String? = null
        var
                amountIsoCodes__value: Boolean? = null
        var
                appTexts__value: String? = null
        var
                appTitles__value: String? = null
        var
                batchType__value: String? = null
        var
                cardHolderLocale__value: String? = null
        var
                receiptTier__value: String? = null
        var
                storeCard__value: String? = null
        var
                suppressAppNotification__value: Boolean? = null
        var
                switchBackTimeout__value: Long? = null

        while (reader.hasNext()) {
            // No local variable named options exists here, so the bare name refers to the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped: skipName because selectName left the name unread,
                    // then skipValue to drop the value and any nesting.
                    reader.skipName()
                    reader.skipValue()

                }
                0 -> {
                    activityToResume__value = nullableStringAdapter.fromJson(reader)
                    activityToResume = true

                }
                1 -> {
                    amountIsoCodes__value = nullableBooleanAdapter.fromJson(reader)
                    amountIsoCodes = true

                }
                2 -> {
                    appTexts__value = nullableStringAdapter.fromJson(reader)
                    appTexts = true

                }
                // appTitles fills the appTitle property, and appTexts above fills appText.
                3 -> {
                    appTitles__value = nullableStringAdapter.fromJson(reader)
                    appTitles = true

                }
                4 -> {
                    batchType__value = nullableStringAdapter.fromJson(reader)
                    batchType = true

                }
                5 -> {
                    cardHolderLocale__value = nullableStringAdapter.fromJson(reader)
                    cardHolderLocale = true

                }
                // receiptTier fills the receipt property.
                6 -> {
                    receiptTier__value = nullableStringAdapter.fromJson(reader)
                    receiptTier = true

                }
                7 -> {
                    storeCard__value = nullableStringAdapter.fromJson(reader)
                    storeCard = true

                }
                // suppressAppNotification fills suppressPush.
                8 -> {
                    suppressAppNotification__value = nullableBooleanAdapter.fromJson(reader)
                    suppressAppNotification = true

                }
                // Example: {"switchBackTimeout":30} stores 30L and sets the flag.
                9 -> {
                    switchBackTimeout__value = nullableLongAdapter.fromJson(reader)
                    switchBackTimeout = true

                }


            }
        }

        reader.endObject()

        // Example: {"storeCard":"X","suppressAppNotification":true} yields storeCard "X" and
        // suppressPush true, with the other eight properties left null. With a duplicate key, the
        // last value read is the one assigned.
        val result: PendingTransactionData.PendingTransactionOptions? = PendingTransactionData.PendingTransactionOptions().also {
            (if (activityToResume) activityToResume__value else it.activityToResume).apply { it.activityToResume = this }
            (if (amountIsoCodes) amountIsoCodes__value else it.amountIsoCodes).apply { it.amountIsoCodes = this }
            (if (appTexts) appTexts__value else it.appText).apply { it.appText = this }
            (if (appTitles) appTitles__value else it.appTitle).apply { it.appTitle = this }
            (if (batchType) batchType__value else it.batchType).apply { it.batchType = this }
            (if (cardHolderLocale) cardHolderLocale__value else it.cardHolderLocale).apply { it.cardHolderLocale = this }
            (if (receiptTier) receiptTier__value else it.receipt).apply { it.receipt = this }
            (if (storeCard) storeCard__value else it.storeCard).apply { it.storeCard = this }
            (if (suppressAppNotification) suppressAppNotification__value else it.suppressPush).apply { it.suppressPush = this }
            (if (switchBackTimeout) switchBackTimeout__value else it.switchBackTimeout).apply { it.switchBackTimeout = this }
        }

        return result
    }


    /**
     * Throws NullPointerException for a null value. Otherwise it writes all ten keys in table
     * order, each from the property fromJson fills, so renamed properties go out under their wire
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: PendingTransactionData.PendingTransactionOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("activityToResume")

        nullableStringAdapter.toJson(writer, value.activityToResume)

        writer.name("amountIsoCodes")

        nullableBooleanAdapter.toJson(writer, value.amountIsoCodes)

        writer.name("appTexts")

        nullableStringAdapter.toJson(writer, value.appText)

        writer.name("appTitles")

        nullableStringAdapter.toJson(writer, value.appTitle)

        writer.name("batchType")

        nullableStringAdapter.toJson(writer, value.batchType)

        writer.name("cardHolderLocale")

        nullableStringAdapter.toJson(writer, value.cardHolderLocale)

        writer.name("receiptTier")

        nullableStringAdapter.toJson(writer, value.receipt)

        writer.name("storeCard")

        nullableStringAdapter.toJson(writer, value.storeCard)

        writer.name("suppressAppNotification")

        nullableBooleanAdapter.toJson(writer, value.suppressPush)

        // Written as a JSON number through the Long adapter.
        writer.name("switchBackTimeout")

        nullableLongAdapter.toJson(writer, value.switchBackTimeout)

        writer.endObject()
         }


    override fun toString(): String = StringResources.buildName(70, "PendingTransactionData.PendingTransactionOptions")

}
