/*
 * Failure callback passed to the result screen; the declinedSoundPlayed flag, remembered in the
 * composition, makes its work happen once even if the screen reports the failure again.
 */
package io.renbeza.ui.transaction.result;

import android.media.MediaPlayer;
import android.view.MenuItem;

import androidx.compose.runtime.MutableState;

import app.payment.ui.ErrorMessagesKt;

import failure.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Plays the declined sound once and remembers the failure for the support menu.
public final class ReceiptPrintHandler extends Lambda implements Function1 {
    public final TransactionResultFragment fragment;
    public final MutableState<Boolean> state;

    public ReceiptPrintHandler(TransactionResultFragment fragment, MutableState<Boolean> declinedSoundPlayed) {
        super(1);
        this.fragment = fragment;
        this.state = declinedSoundPlayed;
    }

    @Override
    public final Object invoke(Object p0) {
        Failure it = (Failure) p0;
        // Once the flag is true, later calls return at once.
        if (!state.getValue().booleanValue()) {
            MediaPlayer mediaPlayer = fragment.paymentDeclinedMediaPlayer;
            if (mediaPlayer == null) {
                // The player is set in onCreateView; calling this before then throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("paymentDeclinedMediaPlayer");
                throw null;
            }
            mediaPlayer.start();
            TransactionResultFragment this$0 = fragment;
            // Stored here and read later when the support menu item is selected.
            this$0.receipt = it;
            MenuItem menuItem = this$0.menuItem;
            if (menuItem != null) {
                // The menu may already exist when a failure arrives; this keeps the item in step,
                // shown only for attestation failures.
                menuItem.setVisible(ErrorMessagesKt.isAttestationFailure(it));
            }
            state.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
