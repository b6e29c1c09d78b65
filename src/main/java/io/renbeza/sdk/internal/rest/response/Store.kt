/*
 * Describes a store as a set of nullable fields filled from JSON, where onlineMerchantId lands in
 * acquirerStoreId and every other key matches its property name.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
class Store {
    @JvmField
    @Json(name = "id") var id: Long? = null
    @JvmField
    @Json(name = "onlineMerchantId") var acquirerStoreId: String? = null
    @JvmField
    @Json(name = "name") var name: String? = null
    @JvmField
    @Json(name = "address1") var address1: String? = null
    @JvmField
    @Json(name = "address2") var address2: String? = null
    @JvmField
    @Json(name = "zip") var zip: String? = null
    @JvmField
    @Json(name = "city") var city: String? = null
    @JvmField
    @Json(name = "countryCode") var countryCode: String? = null
    @JvmField
    @Json(name = "businessRegistrationNumber") var businessRegistrationNumber: String? = null
    @JvmField
    @Json(name = "phone") var phone: String? = null
    @JvmField
    @Json(name = "timeZone") var timeZone: String? = null
    @JvmField
    @Json(name = "requirePin") var requirePin: Boolean? = null
    /**
     * Only id, acquirerStoreId and countryCode are passed to describe; the address, phone and
     * other fields are left out.
     */
    override fun toString(): String = FontUtils.describe(this, arrayOf<Any?>(id, acquirerStoreId, countryCode), false)
}
