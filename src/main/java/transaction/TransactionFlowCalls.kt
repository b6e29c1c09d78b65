@file:JvmMultifileClass
@file:JvmName("TransactionFlowKt")

package transaction

import model.Money
import payment.CardInfo
import payment.PaymentAmount
import payment.Scheme
import ui.Formats

/** The completion texts' name of [resolveTemplate]: the same placeholders, the same values. */
internal fun fillTemplate(
    template: String?,
    amount: Money,
    finalAmount: PaymentAmount,
    scheme: Scheme?,
    surcharge: PaymentAmount?,
    card: CardInfo?,
    formats: Formats,
): String? = resolveTemplate(template, amount, finalAmount, scheme, surcharge, card, formats)
