package app.sound;

import android.media.SoundPool;

import app.playback.PlaybackRequest;

/**
 * State of one sonic playback on a SoundPlayer. playState is the load result
 * (SetPlayStateFourThenRun: 4 loaded, SetPlayStateTwoThenRun: 2 failed); flag is the playback step
 * SetFlagTwoThenRun/SetFlagFourThenRun mark before their next task runs.
 */
public final class PlaybackState {
    public final SoundPlayer player;
    public int playState;
    public int flag;

    public PlaybackState(SoundPlayer player) {
        this.player = player;
    }

    /**
     * Runs once loading has ended either way (LoadStartAction): a loaded sound plays once at full
     * volume, and the request learns whether it did.
     */
    public static void start(PlaybackState state, PlaybackRequest request) {
        SoundPlayer player = state.player;
        SoundPool soundPool = player.soundPool;
        boolean started = false;
        if (state.playState == 4 && player.loaded && soundPool != null) {
            // streamId holds the sample id the pool returned from load; play returns 0 on failure.
            started = soundPool.play(player.streamId, 1f, 1f, 1, 0, 1f) != 0;
        }
        player.playing = started;
        request.onStart.invoke(started);
    }
}
