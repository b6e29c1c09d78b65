/*
 * Holds a merchant's settings as read from JSON by Moshi's generated adapter, with every property
 * nullable so that missing keys stay null. Most properties are @JvmField public fields for Java
 * callers. defaultSchemeId and logoUrl lack that annotation and are reached from Java through
 * getters and setters.
 */
package io.renbeza.sdk.internal.rest.response

import app.font.FontUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
class Merchant {
  @Json(name = "acquirerId")
  @JvmField
  var acquirerId: String? = null

  @Json(name = "acquirerName")
  @JvmField
  var acquirerName: String? = null

  @Json(name = "paymentServiceProviderId")
  @JvmField
  var paymentServiceProviderId: String? = null

  @Json(name = "acquirers")
  @JvmField
  var acquirers: List<Acquirer>? = null

  @Json(name = "cancellationInterval")
  @JvmField
  var cancellationInterval: Long? = null

  @Json(name = "appSwitchEnabled")
  @JvmField
  var appSwitchEnabled: Boolean? = null

  @Json(name = "cloudSwitchEnabled")
  @JvmField
  var cloudSwitchEnabled: Boolean? = null

  @Json(name = "confirmSurcharge")
  @JvmField
  var confirmSurcharge: Boolean? = null

  @Json(name = "deepLinkEnabled")
  @JvmField
  var deepLinkEnabled: Boolean? = null

  @Json(name = "defaultSchemeId")
  var defaultSchemeId: String? = null

  @Json(name = "defaultStoreId")
  @JvmField
  var defaultStoreId: String? = null

  @Json(name = "logoUrl")
  var logoUrl: String? = null

  @Json(name = "name")
  @JvmField
  var name: String? = null

  @Json(name = "pinOnRefundPolicy")
  @JvmField
  var pinOnRefundPolicy: Int? = null

  @Json(name = "paymentServiceProviderName")
  @JvmField
  var paymentServiceProviderName: String? = null

  @Json(name = "storeSelectionPolicy")
  @JvmField
  var storeSelectionPolicy: String? = null

  /**
   * The JSON key prioritizedAids fills supportedApplicationIds, so a search by key name will not
   * find this property.
   */
  @Json(name = "prioritizedAids")
  @JvmField
  var supportedApplicationIds: List<SupportedAid>? = null

  /**
   * Privilege lists arrive as plain string arrays; an empty JSON array gives an empty list, not
   * null.
   */
  @Json(name = "localPrivileges")
  @JvmField
  var localPrivileges: List<String>? = null

  @Json(name = "remotePrivileges")
  @JvmField
  var remotePrivileges: List<String>? = null

  @Json(name = "themeId")
  @JvmField
  var themeId: Long? = null

  override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(acquirerId, cancellationInterval), false)
}
