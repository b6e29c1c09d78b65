package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onFifthAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction5 extends l_2 implements dh.a_2 {
        public static final DefaultAction5 instance = new DefaultAction5();

        public DefaultAction5() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
