/*
 * Option set that JsonReader.selectName matches fill property names against, by position 0 to 5.
 */
package app.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class FillKeys {

    public static final JsonReader.Options names = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

}
