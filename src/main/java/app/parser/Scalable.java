package app.parser;

import com.airbnb.lottie.parser.LottieParsers;

/**
 * A Lottie value parser: parse(reader, scale) reads one value from the JSON reader, scaled by scale
 * (CoreUtils reads integers through it).
 */
public interface Scalable extends LottieParsers.Parser<Object> {
}
