package io.renbeza.ui.transaction.tap

import android.media.MediaPlayer
import android.view.MenuItem
import app.callback.PaymentEvent
import app.callback.PaymentState
import app.callback.PaymentState.Snapshot.Progressing
import app.callback.Step
import app.context.SessionDelegate
import app.parser.ResponseMappers
import app.payment2.Descriptor
import app.payment2.ScreenRotation
import app.payment2.Money
import app.payment3.NfcOptions
import app.transaction.TransactionFragment
import io.renbeza.ui.transaction.TransactionViewModel
import xe.DeviceProperties

/*
 * The names under which the tap screen reads its fragment, view model and flow state.
 */

/** The sound played when a card was read; released with the view. */
internal val TransactionFragment.tapMediaPlayer: MediaPlayer
    get() = tapPlayer

/** The warning sound played when the card holder must act (see phone, try another card). */
internal val TransactionFragment.alertPlayer: MediaPlayer
    get() = getWarningPlayer()

/** The NFC antenna options of the device for the given screen rotation (null when unknown). */
internal fun SessionDelegate.findForRotation(rotation: ScreenRotation): NfcOptions? = getNfcOptions(rotation)

/** Wide (tablet) layouts tell apart the left and right antenna positions too. */
internal val DeviceProperties.isWide: Boolean
    get() = isTablet

/**
 * Answers the flow's focus request: the card holder confirmed on the terminal that the payment
 * goes on here. False or null when the flow does not take the answer.
 */
internal fun TransactionViewModel.requestInputFocus(): Boolean? = execute(PaymentEvent.Request(null))

/** The flow's current step; a Progressing snapshot while the card reader runs. */
internal val PaymentState.processingState: Step?
    get() = step

/** The step the reader was in before this one (how the current step was reached). */
internal val Progressing.restartStep: Progressing.Step?
    get() = nextStep

/** The card schemes the transaction accepts; null before they are known. */
internal val PaymentState.supported: Set<Descriptor>?
    @Suppress("UNCHECKED_CAST")
    get() = history as Set<Descriptor>?

/** The amount charged now: the final amount once set, else the requested one. */
internal fun PaymentState.currentTransaction(): Money? = ResponseMappers.getCurrentOrBase(this)
