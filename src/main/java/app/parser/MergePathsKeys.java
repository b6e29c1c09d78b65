/*
 * Option set that JsonReader.selectName matches merge-paths property names against, by position 0
 * to 2.
 */
package app.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class MergePathsKeys {
    public static final JsonReader.Options names = JsonReader.Options.of("nm", "mm", "hd");
}
