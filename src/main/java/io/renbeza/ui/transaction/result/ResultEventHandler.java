/*
 * Starts the fragment's dankortMediaPlayer each time it is invoked, as a no-argument Kotlin
 * function returning Unit.
 */
package io.renbeza.ui.transaction.result;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The result screen's Dankort sound: plays the sound loaded in onCreateView.
 */
public final class ResultEventHandler extends Lambda implements Function0 {
    public final TransactionResultFragment fragment;

    public ResultEventHandler(TransactionResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        MediaPlayer mediaPlayer = fragment.dankortMediaPlayer;
        // A null player means the property was read before it was set; the Kotlin runtime call
        // then throws UninitializedPropertyAccessException naming it, so the following throw is
        // never reached.
        if (mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dankortMediaPlayer");
            throw null;
        }
        mediaPlayer.start();
        return Unit.INSTANCE;
    }
}
