/*
 * Sets the playback state's flag to 2 and then runs the next sound task, so that task sees the
 * updated flag.
 */
package app.sound;

public final class SetFlagTwoThenRun extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final PlaybackState state;
    public final kotlin.jvm.functions.Function0 next;

    public SetFlagTwoThenRun(PlaybackState state, SoundTask next) {
        super(0);
        this.state = state;
        this.next = next;
    }

    @Override
    public Object invoke() {
        state.flag = 2;
        next.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
