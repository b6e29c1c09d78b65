package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One request to play the sonic sound: onStart learns, once loading has ended, whether the sound
 * started (true) or could not be played (false).
 */
public final class PlaybackRequest {
    public final Function1<? super Boolean, Unit> onStart;

    public PlaybackRequest(Function1<? super Boolean, Unit> onStart) {
        this.onStart = onStart;
    }
}
