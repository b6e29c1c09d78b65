/*
 * Zero-argument Kotlin function kept as one shared instance whose invoke does nothing and returns
 * Unit; StatusScreen substitutes it when the fourth action is omitted.
 */
package io.renbeza.ui.status;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultAction4 extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final DefaultAction4 instance = new DefaultAction4();

        public DefaultAction4() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }
    }
