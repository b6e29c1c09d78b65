/*
 * Parses a point from Lottie JSON, scaling both coordinates by f. Its create method has nothing to
 * do with parsing and returns a new empty ConcurrentSkipListMap.
 */
package app.parser;

import android.graphics.PointF;

import java.util.concurrent.ConcurrentSkipListMap;

import app.factory.Factory;
import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import app.json.JsonToken;
import app.text.StringBuilders;

public final class PointFParser implements ValueParser, Factory {

    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public Object parse(JsonReader reader, float f) throws IOException {
        // peek is the 1-based position of the next token in JsonReader.Token: 1 is an array start,
        // 3 an object start and 7 a number. Any other token throws.
        int peek = reader.peek().ordinal() + 1;
        if (peek == 1) {
            PointF point = ValueParsers.parsePoint(reader, f);
            return point;
        }
        if (peek == 3) {
            PointF point2 = ValueParsers.parsePoint(reader, f);
            return point2;
        }
        if (peek != 7) {
            throw new IllegalArgumentException(StringBuilders.startWith("Cannot convert json to point. Next token is ")
                    .append(JsonToken.nameOf(peek)).toString());
        }
        // The number case expects the caller to already be inside an array. It reads x then y,
        // skips any further elements and leaves the array open.
        PointF point3 = new PointF(((float) reader.nextDouble()) * f, ((float) reader.nextDouble()) * f);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return point3;
    }

    @Override
    public Object create() {
        return new ConcurrentSkipListMap<>();
    }
}
