@file:JvmName("TransactionEntity")

package receipt

import app.payment2.Deployment
import io.renbeza.sdk.internal.rest.response.TransactionData
import model.InitiatorType

/**
 * Who started the transaction as a deployment: the inverse of Deployment.toSwitchName (APP_SWITCH
 * is POS, APP_LINK is POS_LINK, CLOUD_SWITCH is CLOUD, NONE is the app itself); null when the
 * backend sent no initiator.
 */
fun TransactionData.toEntity(): Deployment? = when (entity) {
    InitiatorType.APP_SWITCH -> Deployment.POS
    InitiatorType.APP_LINK -> Deployment.POS_LINK
    InitiatorType.CLOUD_SWITCH -> Deployment.CLOUD
    InitiatorType.NONE -> Deployment.APP
    null -> null
}

/** Who started the transaction as a deployment, from its source name (app.receipt.sourceType). */
fun TransactionData.toSourceType(): Deployment? = app.receipt.sourceType(this)
