package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Type helpers of Gson's type tokens: canonical forms, raw types, equality and display text.
 */
public final class TypeUtil {

    private TypeUtil() {
    }

    /** An equal type that is Serializable and compares by value. */
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean equals(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
