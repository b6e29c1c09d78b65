package app.sound;

/**
 * Used as the load-failure callback: marks playState 2, then still runs the start action.
 */
public final class SetPlayStateTwoThenRun extends eh.l_2 implements dh.a_2 {

    public final PlaybackState state;
    public final dh.a_2 next;

    public SetPlayStateTwoThenRun(PlaybackState state, LoadStartAction next) {
        this.state = state;
        this.next = next;
        super(0);
    }

    @Override
    public Object b() {
        state.playState = 2;
        next.b();
        return tg.o_2.a;
    }
}
