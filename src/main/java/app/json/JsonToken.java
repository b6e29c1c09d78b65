package app.json;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Lottie's JsonReader.Token as R8 unboxed it: code = ordinal + 1 (1 BEGIN_ARRAY, 2 END_ARRAY,
 * 3 BEGIN_OBJECT, ..., 7 NUMBER, ...).
 */
public final class JsonToken {
    private JsonToken() {
    }

    /** The token's name for its code, as the enum's toString gives it. */
    public static String nameOf(int code) {
        return JsonReader.Token.values()[code - 1].name();
    }
}
