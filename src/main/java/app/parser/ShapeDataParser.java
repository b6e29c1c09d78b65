/*
 * Reads one shape from Lottie JSON into ShapeData: a start vertex, a closed flag and one cubic
 * segment for each following vertex. The shape may be bare or the first element of an array. Keys
 * c, v, i and o give the closed flag, the vertices, the in-tangents and the out-tangents. The
 * tangents are offsets, which parse turns into absolute control points by adding them to their
 * vertex.
 */
package app.parser;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import app.math.MathUtils;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;

public final class ShapeDataParser implements ValueParser {

    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    public static final JsonReader.Options propertyNames = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader reader, float f) throws IOException {
        // When the shape is wrapped in an array, only the opening bracket is consumed here, and
        // the closing one later only if it comes right after the object.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }
        reader.beginObject();
        boolean majorType = false;
        List<PointF> startTarget = null;
        List<PointF> indicatorEndPoint = null;
        List<PointF> indicatorSize = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(propertyNames);
            if (selectName == 0) {
                majorType = reader.nextBoolean();
            } else if (selectName == 1) {
                startTarget = ValueParsers.parsePoints(reader, f);
            } else if (selectName == 2) {
                indicatorEndPoint = ValueParsers.parsePoints(reader, f);
            } else if (selectName == 3) {
                indicatorSize = ValueParsers.parsePoints(reader, f);
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }
        // All three point lists are required, while a missing c just leaves the shape open.
        if (startTarget == null || indicatorEndPoint == null || indicatorSize == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // No vertices gives an empty, open shape at the origin.
        if (startTarget.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
        }
        int size = startTarget.size();
        PointF point = startTarget.get(0);
        ArrayList<CubicCurveData> arrayList = new ArrayList<>(size);
        // Segment i runs from vertex i-1 to vertex i. Its controls are vertex i-1 plus its
        // out-tangent and vertex i plus its in-tangent. Example: v0=(0,0), o0=(10,0), v1=(20,20),
        // i1=(-10,0) give controls (10,0) and (10,20) and end (20,20). Both tangent lists must be
        // at least as long as the vertex list.
        for (int i = 1; i < size; i++) {
            PointF point2 = startTarget.get(i);
            int i2 = i - 1;
            PointF point3 = startTarget.get(i2);
            PointF point4 = indicatorSize.get(i2);
            PointF point5 = indicatorEndPoint.get(i);
            PointF sumPoints = MathUtils.sumPoints(point3, point4);
            PointF sumPoints2 = MathUtils.sumPoints(point2, point5);
            arrayList.add(new CubicCurveData(sumPoints, sumPoints2, point2));
        }
        // A closed shape adds a last segment from the final vertex back to the first, using the
        // last out-tangent and the first in-tangent.
        if (majorType) {
            PointF point6 = startTarget.get(0);
            int i3 = size - 1;
            PointF point7 = startTarget.get(i3);
            PointF point8 = indicatorSize.get(i3);
            PointF point9 = indicatorEndPoint.get(0);
            PointF sumPoints3 = MathUtils.sumPoints(point7, point8);
            PointF sumPoints4 = MathUtils.sumPoints(point6, point9);
            arrayList.add(new CubicCurveData(sumPoints3, sumPoints4, point6));
        }
        return new ShapeData(point, majorType, arrayList);
    }
}
