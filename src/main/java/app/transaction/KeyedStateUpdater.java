/*
 * Function2 taking an int index and a String key; it writes both captured states only when the key
 * differs from the stored one, setting the key before the index.
 */
package app.transaction;

import androidx.compose.runtime.MutableState;

public final class KeyedStateUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MutableState<Integer> $indexState;
    public final MutableState<String> $keyState;
    public KeyedStateUpdater(MutableState<String> keyState, MutableState<Integer> indexState) {
        super(2);
        this.$keyState = keyState;
        this.$indexState = indexState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        String str = (String) obj2;
        // A null key throws here, before any state is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "key");
        // Example: with key "a" and index 0 stored, a call (3, "a") changes nothing, not even the
        // index, while (3, "b") leaves "b" and 3.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((String) this.$keyState.getValue(), str)) {
            this.$keyState.setValue(str);
            this.$indexState.setValue(Integer.valueOf(index));
        }
        return kotlin.Unit.INSTANCE;
    }
}
