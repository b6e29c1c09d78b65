/*
 * Option set that JsonReader.selectName matches gradient fill property names against, by position
 * 0 to 4.
 */
package app.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class GradientFillKeys {

    public static JsonReader.Options names = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
