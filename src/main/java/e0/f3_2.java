package e0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * R8-merged helper class (no public library counterpart). D is Compose's Updater.set (mangled
 * set-impl in the runtime, so Java cannot call it): it applies the setter to the node being
 * composed when the node is new or the value changed since the last composition.
 */
public final class f3_2 {

    private f3_2() {
    }

    public static <T, V> void D(Composer composer, V value, Function2<? super T, ? super V, kotlin.Unit> setter) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
