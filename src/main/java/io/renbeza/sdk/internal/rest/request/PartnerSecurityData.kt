/*
 * Holds the session key sets for cancellation and for sale, plus two optional KCV strings. The
 * adapters generated by Moshi map each property to a JSON key of the same name and reject missing
 * or null values for the non-null properties.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ObjectStrings

@JsonClass(generateAdapter = true)
data class PartnerSecurityData(
  @Json(name = "cancellationSecurityData")
  val cancellationSecurityData: CancellationSecurityData,
  @Json(name = "saleSecurityData")
  val saleSecurityData: SaleSecurityData,
  @Json(name = "pinEncryptionKcv")
  val pinEncryptionKcv: String?,
  @Json(name = "kernelEncryptionKcv")
  val kernelEncryptionKcv: String?
) {
  /**
   * Each toString here passes describeWithArgs only the instance and an empty argument array.
   */
  override fun toString(): String = ObjectStrings.describeWithArgs(this, arrayOf<Any?>(), false)

  @JsonClass(generateAdapter = true)
  data class CancellationSecurityData(
    @Json(name = "feInterface")
    val feInterface: Ep2SessionKeys
  ) {
    override fun toString(): String = ObjectStrings.describeWithArgs(this, arrayOf<Any?>(), false)
  }

  /**
   * Unlike CancellationSecurityData, this carries two independent key sets, both required.
   */
  @JsonClass(generateAdapter = true)
  data class SaleSecurityData(
    @Json(name = "feInterface")
    val feInterface: Ep2SessionKeys,
    @Json(name = "miInterface")
    val miInterface: Ep2SessionKeys
  ) {
    override fun toString(): String = ObjectStrings.describeWithArgs(this, arrayOf<Any?>(), false)
  }
}
