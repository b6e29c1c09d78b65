/*
 * A stateless no-argument function that does nothing and returns Unit.INSTANCE. HelpScreen uses
 * its shared INSTANCE when onFirstSectionClick is omitted.
 */
package io.renbeza.ui.help;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction2 extends Lambda implements Function0 {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    public NoOpAction2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
