package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onSixthAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction6 extends l_2 implements dh.a_2 {
        public static final DefaultAction6 instance = new DefaultAction6();

        public DefaultAction6() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
