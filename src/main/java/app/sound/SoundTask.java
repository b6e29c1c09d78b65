package app.sound;

/**
 * A step of the sonic playback that SetFlagTwoThenRun/SetFlagFourThenRun run after setting the
 * state's flag.
 */
public interface SoundTask extends kotlin.jvm.functions.Function0<kotlin.Unit> {
}
