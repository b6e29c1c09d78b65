package io.renbeza.sdk.internal.rest.response

import app.font.FontUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
/**
 * Merchant configuration. Every field is nullable, so keys missing from the JSON stay null instead
 * of failing the parse.
 */
class Merchant {
  @Json(name = "acquirerId")
  var acquirerId: String? = null

  @Json(name = "acquirerName")
  var acquirerName: String? = null

  @Json(name = "paymentServiceProviderId")
  var paymentServiceProviderId: String? = null

  @Json(name = "acquirers")
  var acquirers: List<Acquirer>? = null

  @Json(name = "cancellationInterval")
  var cancellationInterval: Long? = null

  @Json(name = "appSwitchEnabled")
  var appSwitchEnabled: Boolean? = null

  @Json(name = "cloudSwitchEnabled")
  var cloudSwitchEnabled: Boolean? = null

  @Json(name = "confirmSurcharge")
  var confirmSurcharge: Boolean? = null

  @Json(name = "deepLinkEnabled")
  var deepLinkEnabled: Boolean? = null

  @Json(name = "defaultSchemeId")
  var defaultSchemeId: String? = null

  @Json(name = "defaultStoreId")
  var defaultStoreId: String? = null

  @Json(name = "logoUrl")
  var logoUrl: String? = null

  @Json(name = "name")
  var name: String? = null

  @Json(name = "pinOnRefundPolicy")
  var pinOnRefundPolicy: Int? = null

  @Json(name = "paymentServiceProviderName")
  var paymentServiceProviderName: String? = null

  @Json(name = "storeSelectionPolicy")
  var storeSelectionPolicy: String? = null

  @Json(name = "prioritizedAids")
  var supportedApplicationIds: List<SupportedAid>? = null

  @Json(name = "localPrivileges")
  var localPrivileges: List<String>? = null

  @Json(name = "remotePrivileges")
  var remotePrivileges: List<String>? = null

  @Json(name = "themeId")
  var themeId: Long? = null

  /**
   * toString includes only acquirerId and cancellationInterval.
   */
  override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(acquirerId, cancellationInterval), false)
}
