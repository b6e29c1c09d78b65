package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onThirdAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction3 extends l_2 implements dh.a_2 {
        public static final DefaultAction3 instance = new DefaultAction3();

        public DefaultAction3() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
