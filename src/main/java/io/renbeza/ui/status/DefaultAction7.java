package io.renbeza.ui.status;

import eh.l_2;

import tg.o_2;

/**
 * Used as onSeventhAction when the StatusScreen caller omits it; does nothing.
 */
public final class DefaultAction7 extends l_2 implements dh.a_2 {
        public static final DefaultAction7 instance = new DefaultAction7();

        public DefaultAction7() {
            super(0);
        }

        @Override
        public final Object b() {
            return o_2.a;
        }
    }
