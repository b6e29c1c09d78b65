/*
 * Holds one raw sound resource along with its SoundPool, stream id, and loaded and playing flags.
 * release clears playing, then unloads and frees the pool when there is one.
 */
package app.sound;

import android.content.Context;
import android.media.SoundPool;

import com.sylatix.sonic.R;

public final class SoundPlayer {

    public final Context context;
    public final int soundResId;
    public int streamId;
    public SoundPool soundPool;
    public boolean loaded;
    public boolean playing;

    public SoundPlayer(Context context) {
        super();
        this.context = context;
        this.soundResId = R.raw.mastercard_sonic;
        // -1 marks that no stream id has been stored yet.
        this.streamId = -1;
    }

    public final void release() {
        // playing is cleared even when no pool exists, while loaded is reset only when a pool was
        // released.
        playing = false;
        int streamId = this.streamId;
        if (soundPool != null) {
            soundPool.unload(streamId);
            soundPool.release();
            loaded = false;
        }
    }
}
