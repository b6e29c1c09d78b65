/*
 * Zero-argument Kotlin function kept as one shared instance whose invoke does nothing and returns
 * Unit; StatusScreen substitutes it when the third action is omitted.
 */
package io.renbeza.ui.status;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultAction3 extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final DefaultAction3 instance = new DefaultAction3();

        public DefaultAction3() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }
    }
