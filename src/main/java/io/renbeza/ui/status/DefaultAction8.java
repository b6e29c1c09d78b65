package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onEighthAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction8 extends l_2 implements dh.a_2 {
        public static final DefaultAction8 instance = new DefaultAction8();

        public DefaultAction8() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
