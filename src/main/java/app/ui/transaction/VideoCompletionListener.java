package app.ui.transaction;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

/**
 * Reports the end of a video animation: calls onAnimationEnd when playback completes.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0 onAnimationEnd;

    public VideoCompletionListener(Function0 onAnimationEnd) {
        this.onAnimationEnd = onAnimationEnd;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.onAnimationEnd.invoke();
    }
}
