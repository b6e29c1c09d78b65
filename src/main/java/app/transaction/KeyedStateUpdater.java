package app.transaction;

import e0.l1_2;

public final class KeyedStateUpdater extends eh.l_2 implements dh.p_2 {
    public final l1_2<Integer> $indexState;
    public final l1_2<String> $keyState;
    public KeyedStateUpdater(l1_2<String> keyState, l1_2<Integer> indexState) {
        super(2);
        this.$keyState = keyState;
        this.$indexState = indexState;
    }

    /**
     * Writes only when key differs from $keyState, so ("a", 1) then ("a", 2) leaves the index at
     * 1. The key is written before the index.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        String str = (String) obj2;
        eh.j_2.g(str, "key");
        if (!eh.j_2.b((String) this.$keyState.getValue(), str)) {
            this.$keyState.setValue(str);
            this.$indexState.setValue(Integer.valueOf(index));
        }
        return tg.o_2.a;
    }
}
