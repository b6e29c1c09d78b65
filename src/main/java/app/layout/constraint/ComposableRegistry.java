package app.layout.constraint;

import java.util.HashMap;

/**
 * Composable functions registered by name.
 */
public final class ComposableRegistry {
    /**
     * A static, mutable map shared by all users, keyed by composable name.
     */
    public static HashMap<String,dh.r_2<String,HashMap<String,String>,e0.i_2,Integer,tg.o_2>> registry;

    static {
        registry = new HashMap();
    }
}
