package app.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;

/**
 * rememberSaveable with its composer passed by hand (Kotlin code outside a composable can't): the value of init is
 * remembered and saved with saver across recreation; defaults is the $default mask (4: no explicit key).
 */
public final class Saveables {
    private Saveables() {
    }

    @SuppressWarnings("unchecked")
    public static Object rememberSaved(Object[] inputs, Saver saver, Function0 init, Composer composer, int defaults) {
        return RememberSaveableKt.rememberSaveable(inputs, (Saver<Object, ? extends Object>) saver, null,
                (Function0<Object>) init, composer, 0, defaults);
    }
}
