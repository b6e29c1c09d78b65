package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onSecondAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction2 extends l_2 implements dh.a_2 {
        public static final DefaultAction2 instance = new DefaultAction2();

        public DefaultAction2() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
