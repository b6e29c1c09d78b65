package app.sound;

import app.playback.PlaybackRequest;

/**
 * Each call to b() passes the stored state and request to PlaybackState.start.
 */
public final class LoadStartAction extends eh.l_2 implements dh.a_2 {

    public final PlaybackState state;
    public final PlaybackRequest task;

    public LoadStartAction(PlaybackState state, PlaybackRequest task) {
        this.state = state;
        this.task = task;
        super(0);
    }

    @Override
    public Object b() {
        PlaybackState.start(state, task);
        return tg.o_2.a;
    }
}
