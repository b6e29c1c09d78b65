/*
 * Holds one process-wide map from a name to a composable taking that name, a string parameter map,
 * the Composer and an Integer.
 */
package app.layout.constraint;

import java.util.HashMap;

/**
 * Composable functions registered by name.
 */
public final class ComposableRegistry {
    public static HashMap<String,kotlin.jvm.functions.Function4<String,HashMap<String,String>,androidx.compose.runtime.Composer,Integer,kotlin.Unit>> registry;

    static {
        // Built once in the static initializer; every user shares and mutates this same map.
        registry = new HashMap();
    }
}
