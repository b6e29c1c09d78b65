/*
 * Option set that JsonReader.selectName matches rectangle property names against, by position 0 to
 * 4.
 */
package app.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class RectangleKeys {

    public static JsonReader.Options names = JsonReader.Options.of("nm", "p", "s", "r", "hd");

}
