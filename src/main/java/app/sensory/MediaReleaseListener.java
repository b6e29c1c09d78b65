/*
 * Completion listener that frees a media player when playback ends, resetting it and then
 * releasing it, so each player it handles is used once.
 */
package app.sensory;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaReleaseListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer){
        Intrinsics.checkNotNullParameter(mediaPlayer, "mp");
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
