/*
 * Sets playState to 4 and then runs the LoadStartAction. SoundLoadListener calls this when a sound
 * loads successfully.
 */
package app.sound;

public final class SetPlayStateFourThenRun extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final PlaybackState state;
    public final kotlin.jvm.functions.Function0 next;

    public SetPlayStateFourThenRun(PlaybackState state, LoadStartAction next) {
        super(0);
        this.state = state;
        this.next = next;
    }

    @Override
    public Object invoke() {
        state.playState = 4;
        next.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
