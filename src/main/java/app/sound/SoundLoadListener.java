/*
 * Reacts to a SoundPool load result. Status 0 marks the player loaded and runs onLoaded; any other
 * status marks it not loaded and runs onFailed.
 */
package app.sound;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final SoundPlayer player;

    public final kotlin.jvm.functions.Function0 onLoaded;
    public final kotlin.jvm.functions.Function0 onFailed;

    public SoundLoadListener(SoundPlayer player, SetPlayStateFourThenRun onLoaded, SetPlayStateTwoThenRun onFailed) {
        this.player = player;

        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundPlayer player = this.player;
        boolean success = false;
        if (status == 0) {
            success = true;
        }
        // loaded is written before either callback runs, so the callback already sees the new
        // state.
        player.loaded = success;
        kotlin.jvm.functions.Function0 function = onLoaded;
        if (!success) {
            function = onFailed;
        }
        function.invoke();
    }
}
