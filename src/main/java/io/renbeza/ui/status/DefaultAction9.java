package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onNinthAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction9 extends l_2 implements dh.a_2 {
        public static final DefaultAction9 instance = new DefaultAction9();

        public DefaultAction9() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
