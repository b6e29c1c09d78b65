/*
 * Haptic effect that plays one fixed vibration pattern, but only after configure has turned on the
 * copied hapticEnabled flag. Release does nothing.
 */
package app.sensory;

import android.content.Context;
import android.os.Vibrator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticPlayer implements SensoryEffect {
    /**
     * Starts false, so play does nothing until configure sets this from a config.
     */
    public boolean enabled;

    public final void play(Context context, Function0<Unit> callback){
        if (!this.enabled){
            return;
        } else {
            Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
            if (vibrator != null){
                // The pattern alternates off and on times in milliseconds, starting with a 0 ms
                // delay: buzz 102, pause 48, buzz 114, and so on. Repeat index -1 plays it once
                // with no loop.
                vibrator.vibrate(new long[]{0,102,48,114,179,84,60,90}, -1);
            }
            return;
        }
    }

    @Override 
    public final void configure(SensoryConfig config){
        this.enabled = config.hapticEnabled;
    }

    @Override 
    public final void release(){
        return;
    }

}
