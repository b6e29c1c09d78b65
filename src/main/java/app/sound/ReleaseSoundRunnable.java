/*
 * Runs the callback, then releases the player's sound resources. If the callback throws, the
 * release step is skipped.
 */
package app.sound;

public final class ReleaseSoundRunnable implements Runnable {

    public final SoundPlayer player;
    public final kotlin.jvm.functions.Function0 callback;

    public ReleaseSoundRunnable(SoundPlayer soundPlayer, SoundCallback soundCallback) {
        this.player = soundPlayer;
        this.callback = soundCallback;
    }

    @Override
    public final void run() {
        this.callback.invoke();
        this.player.release();
    }
}
