package app.sound;

/**
 * What runs when a sonic sound is done, before ReleaseSoundRunnable releases its player.
 */
public interface SoundCallback extends kotlin.jvm.functions.Function0<kotlin.Unit> {
}
