package app.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.LottieParsers;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

/**
 * Point readers of the Lottie parsers (Lottie's JsonUtils).
 */
public final class ValueParsers {
    private ValueParsers() {
    }

    /** A point from a JSON array or object, scaled by scale. */
    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        return LottieParsers.jsonToPoint(reader, scale);
    }

    /** An array of points, each scaled by scale. */
    public static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        return LottieParsers.jsonToPoints(reader, scale);
    }
}
