/*
 * Option set that JsonReader.selectName matches group property names against, by position 0 to 2.
 */
package app.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class GroupKeys {

    public static JsonReader.Options names = JsonReader.Options.of("nm", "hd", "it");

}
