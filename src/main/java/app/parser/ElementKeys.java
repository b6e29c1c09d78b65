/*
 * Option set that JsonReader.selectName matches element property names against, returning their
 * positions 0 to 3.
 */
package app.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ElementKeys {

    public static JsonReader.Options names = JsonReader.Options.of("nm", "ind", "ks", "hd");

}
