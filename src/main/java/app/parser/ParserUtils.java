package app.parser;

import com.airbnb.lottie.parser.LottieParsers;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Number readers of the Lottie parsers.
 */
public final class ParserUtils {
    private ParserUtils() {
    }

    /** The number at the reader: a plain number, or the first number of an array (JsonUtils.valueFromObject). */
    public static float measure(JsonReader reader) throws IOException {
        return LottieParsers.valueFromObject(reader);
    }
}
