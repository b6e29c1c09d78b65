/*
 * Sets playState to 2 and then runs the LoadStartAction. SoundLoadListener calls this when loading
 * a sound fails.
 */
package app.sound;

public final class SetPlayStateTwoThenRun extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final PlaybackState state;
    public final kotlin.jvm.functions.Function0 next;

    public SetPlayStateTwoThenRun(PlaybackState state, LoadStartAction next) {
        super(0);
        this.state = state;
        this.next = next;
    }

    @Override
    public Object invoke() {
        state.playState = 2;
        next.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
