/*
 * Sound effect that, once configured with sound on, creates a player for a bundled audio resource
 * and starts it on the main thread 220 ms later through SensoryTask type 0. Each play creates a
 * fresh player, which frees itself through MediaReleaseListener when playback completes; release
 * here does nothing.
 */
package app.sensory;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.pelvinex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPlayer implements SensoryEffect {
    public boolean enabled;

    public final void play(Context context, Function0<Unit> callback){
        if (!this.enabled){
            return;
        } else {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.visa_sound);
            // MediaPlayer.create returns null when the resource cannot be prepared, so this check
            // then throws NullPointerException.
            Intrinsics.checkNotNullExpressionValue(mediaPlayer, "create(\n            cont\u2026.raw.visa_sound\n        )");
            mediaPlayer.setOnCompletionListener(new MediaReleaseListener());
            // Posting to the main looper works from any calling thread. The start happens 220 ms
            // after play returns.
            new Handler(Looper.getMainLooper()).postDelayed(new SensoryTask(mediaPlayer, 0), 220L);
            return;
        }
    }

    @Override 
    public final void configure(SensoryConfig config){
        this.enabled = config.soundEnabled;
    }

    @Override
    public final void release(){
        return;
    }

}
