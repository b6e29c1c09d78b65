package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onFirstAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction1 extends l_2 implements dh.a_2 {
        public static final DefaultAction1 instance = new DefaultAction1();

        public DefaultAction1() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
