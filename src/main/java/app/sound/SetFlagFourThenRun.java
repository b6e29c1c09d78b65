package app.sound;

/**
 * Sets flag to 4 before running next, so next already sees it.
 */
public final class SetFlagFourThenRun extends eh.l_2 implements dh.a_2 {

    public final PlaybackState state;
    public final dh.a_2 next;

    public SetFlagFourThenRun(PlaybackState state, SoundTask next) {
        this.state = state;
        this.next = next;
        super(0);
    }

    @Override
    public Object b() {
        state.flag = 4;
        next.b();
        return tg.o_2.a;
    }
}
