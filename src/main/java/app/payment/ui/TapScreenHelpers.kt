package app.payment.ui

import android.content.Context
import android.os.Vibrator
import app.callback.PaymentState
import app.payment2.Money

/*
 * The call forms of the tap screen for helpers of PaymentUtilsKt and DialogUtilsKt.
 */

/** The amount formatted for the flow's resources; empty for a null amount. */
internal fun getDisplayName(paymentState: PaymentState, money: Money?): String =
    PaymentUtilsKt.getDisplayName(paymentState, money)

internal fun Context.getVibrator(): Vibrator = getVibrator(this)

/** The drawable tinted with a theme attribute (the store search's clear icon). */
internal fun getTintedDrawable(context: Context, resId: Int, colorResId: Int?) = context.getTintedDrawable(resId, colorResId)
