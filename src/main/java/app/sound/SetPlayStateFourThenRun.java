package app.sound;

/**
 * Used as the load-success callback: marks playState 4, then runs the start action.
 */
public final class SetPlayStateFourThenRun extends eh.l_2 implements dh.a_2 {

    public final PlaybackState state;
    public final dh.a_2 next;

    public SetPlayStateFourThenRun(PlaybackState state, LoadStartAction next) {
        this.state = state;
        this.next = next;
        super(0);
    }

    @Override
    public Object b() {
        state.playState = 4;
        next.b();
        return tg.o_2.a;
    }
}
