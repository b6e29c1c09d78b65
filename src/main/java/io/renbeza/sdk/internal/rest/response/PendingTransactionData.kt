/*
 * Holds a pending transaction as it is exchanged in JSON. Its mutable, nullable properties start
 * as null, @Json gives the wire key where it differs from the property name, and a nested class
 * holds the options object.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import app.model.IdValue

/**
 * Moshi looks up this type's adapter by name, as PendingTransactionDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class PendingTransactionData {

    @Json(name = "actionRequestId")
    var requestId: UUID? = null

    @Json(name = "requestCode")
    var requestCode: Long? = null

    @Json(name = "action")
    var action: String? = null

    /**
     * Read from and written as initiator; entity below uses initiatorType.
     */
    @Json(name = "initiator")
    var integratorId: String? = null

    @Json(name = "initiatorType")
    var entity: String? = null

    @Json(name = "transaction")
    var transaction: TransactionData? = null

    @Json(name = "options")
    var options: PendingTransactionOptions? = null

    @Json(name = "createdAt")
    var createdAt: IdValue? = null

    @Json(name = "expiresAt")
    var expiresAt: IdValue? = null

    /**
     * Its adapter is PendingTransactionData_PendingTransactionOptionsJsonAdapter, which joins the
     * outer and inner class names with an underscore.
     */
    @JsonClass(generateAdapter = true)
    class PendingTransactionOptions {
        @Json(name = "storeCard")
        var storeCard: String? = null

        @Json(name = "switchBackTimeout")
        var switchBackTimeout: Long? = null

        @Json(name = "receiptTier")
        var receipt: String? = null

        @Json(name = "cardHolderLocale")
        var cardHolderLocale: String? = null

        @Json(name = "appTitles")
        var appTitle: String? = null

        @Json(name = "appTexts")
        var appText: String? = null

        @Json(name = "amountIsoCodes")
        var amountIsoCodes: Boolean? = null

        /**
         * Wire key is suppressAppNotification.
         */
        @Json(name = "suppressAppNotification")
        var suppressPush: Boolean? = null

        @Json(name = "batchType")
        var batchType: String? = null

        @Json(name = "activityToResume")
        var activityToResume: String? = null
    }

}
