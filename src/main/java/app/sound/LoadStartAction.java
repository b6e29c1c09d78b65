/*
 * A deferred call that starts playback of the stored request on the stored PlaybackState and
 * returns Unit. The SetPlayState actions run it after updating the play state.
 */
package app.sound;

import app.playback.PlaybackRequest;

public final class LoadStartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final PlaybackState state;
    public final PlaybackRequest task;

    public LoadStartAction(PlaybackState state, PlaybackRequest task) {
        super(0);
        this.state = state;
        this.task = task;
    }

    @Override
    public Object invoke() {
        PlaybackState.start(state, task);
        return kotlin.Unit.INSTANCE;
    }
}
