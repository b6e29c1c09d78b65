/*
 * Zero-argument Kotlin function kept as one shared instance whose invoke does nothing and returns
 * Unit; StatusScreen substitutes it when the fifth action is omitted.
 */
package io.renbeza.ui.status;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultAction5 extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final DefaultAction5 instance = new DefaultAction5();

        public DefaultAction5() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }
    }
