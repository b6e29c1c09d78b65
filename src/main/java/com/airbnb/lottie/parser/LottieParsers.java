package com.airbnb.lottie.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Public access to Lottie's package-private parser API, for the app's parsers (app.parser) that
 * plug into it.
 */
public final class LottieParsers {
    private LottieParsers() {
    }

    /** A value parser the app's classes can implement: Lottie's ValueParser. */
    public interface Parser<V> extends ValueParser<V> {
    }

    /** A point from a JSON array or object, scaled by scale (JsonUtils.jsonToPoint). */
    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        return JsonUtils.jsonToPoint(reader, scale);
    }

    /** An array of points, each scaled by scale (JsonUtils.jsonToPoints). */
    public static java.util.List<PointF> jsonToPoints(JsonReader reader, float scale) throws IOException {
        return JsonUtils.jsonToPoints(reader, scale);
    }

    /** The number at the reader: a plain number, or the first number of an array (JsonUtils.valueFromObject). */
    public static float valueFromObject(JsonReader reader) throws IOException {
        return JsonUtils.valueFromObject(reader);
    }
}
