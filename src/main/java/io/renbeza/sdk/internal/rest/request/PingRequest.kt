/*
 * Holds the fields of a ping request, each mapped to a JSON key of the same name, and asks Moshi
 * to generate an adapter for it. Every property is a nullable var that defaults to null, so an
 * instance can be created empty and filled in step by step before it is serialized.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.IdValue
import app.font.FontUtils as ObjectStrings

/**
 * This is a plain class with no equals or hashCode override, so two instances are equal only when
 * they are the same object. Even with an override, workers is an array and would not compare by
 * content.
 */
@JsonClass(generateAdapter = true)
class PingRequest(
    @Json(name = "token") var token: String? = null,
    @Json(name = "entity") var entity: String? = null,
    @Json(name = "terminalId") var terminalId: String? = null,
    @Json(name = "terminalConfigId") var terminalConfigId: String? = null,
    @Json(name = "storeId") var storeId: Long? = null,
    @Json(name = "acquirerStoreId") var acquirerStoreId: String? = null,
    @Json(name = "terminalConfigChanged") var terminalConfigChanged: IdValue? = null,
    @Json(name = "merchantChanged") var merchantChanged: IdValue? = null,
    @Json(name = "terminalConfigUpdated") var terminalConfigUpdated: IdValue? = null,
    @Json(name = "merchantUpdated") var merchantUpdated: IdValue? = null,
    @Json(name = "keyRotationInterval") var keyRotationInterval: Int? = null,
    @Json(name = "terminalShouldBeUpdated") var terminalShouldBeUpdated: Boolean? = null,
    @Json(name = "merchantShouldBeUpdated") var merchantShouldBeUpdated: Boolean? = null,
    @Json(name = "deviceTime") var deviceTime: IdValue? = null,
    @Json(name = "deviceTimeZone") var deviceTimeZone: String? = null,
    @Json(name = "locale") var locale: String? = null,
    @Json(name = "appLocale") var appLocale: String? = null,
    @Json(name = "cardHolderLocale") var cardHolderLocale: String? = null,
    @Json(name = "logLevel") var logLevel: Int? = null,
    @Json(name = "safeMode") var safeMode: Boolean? = null,
    @Json(name = "safeModeEnabled") var safeModeEnabled: Boolean? = null,
    @Json(name = "traceEnabled") var traceEnabled: Boolean? = null,
    @Json(name = "appSwitchEnabled") var appSwitchEnabled: Boolean? = null,
    @Json(name = "cloudSwitchEnabled") var cloudSwitchEnabled: Boolean? = null,
    @Json(name = "workers") var workers: Array<String>? = null

) {
    // Passes the instance and seven of its fields, from token to locale, to describeWithArgs. The
    // remaining properties are not in that array.
    override fun toString(): String =
        ObjectStrings.describeWithArgs(this, arrayOf<Any?>(token, terminalConfigId, terminalConfigChanged, merchantChanged, deviceTime, deviceTimeZone, locale), false)
}
