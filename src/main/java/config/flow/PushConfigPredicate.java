/*
 * Predicate whose test depends on kind. Kind 0 treats receiver as a ConfigStore and checks a
 * TerminalConfigPush against it. Any other kind treats receiver as a Function1 and returns its
 * Boolean result. Each instance's kind must therefore match the type of its receiver.
 */
package config.flow;

import io.renbeza.sdk.internal.rest.response.TerminalConfigPush;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class PushConfigPredicate
implements Predicate {
    public final int kind;
    public final Object receiver;

    public PushConfigPredicate(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 0:
                {
                    ConfigStore configStore = (ConfigStore) this.receiver;
                    TerminalConfigPush terminalConfigPush = (TerminalConfigPush) o;
                    // Throws if the store is null before any test is made.
                    Intrinsics.checkNotNullParameter(configStore, "<this>");
                    int size = configStore.size();
                    // Any non-empty store rejects every push. An empty store with no current
                    // config accepts a push with configId "abc" but rejects a blank or null id. An
                    // empty store that already holds a current config accepts even a blank id.
                    if (size <= 0) {
                        String configId = terminalConfigPush.configId;
                        boolean blankId = configId == null || kotlin.text.StringsKt.isBlank(configId);
                        // Accepted unless both the pushed id is blank and nothing is held yet
                        if (!(blankId && configStore.getCurrentConfig() == null)) {
                            return true;
                        }
                    }
                    return false;
                }
            default:
                // The returned value is cast to Boolean and unboxed, so a null result throws.
                return (Boolean) ((Function1) this.receiver).invoke(o);
        }
    }
}
