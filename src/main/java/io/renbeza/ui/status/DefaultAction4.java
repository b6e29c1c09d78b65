package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onFourthAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction4 extends l_2 implements dh.a_2 {
        public static final DefaultAction4 instance = new DefaultAction4();

        public DefaultAction4() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
