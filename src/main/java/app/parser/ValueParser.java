package app.parser;

import com.airbnb.lottie.parser.LottieParsers;

/**
 * A Lottie value parser (PointFParser, ShapeDataParser): parse(reader, scale) reads one value from
 * Lottie's JSON reader, scaled by scale.
 */
public interface ValueParser extends LottieParsers.Parser<Object> {
}
