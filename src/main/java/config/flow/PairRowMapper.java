package config.flow;

import java.util.Map;

/**
 * Writes one map entry as key "|=|" value, the form ConfigParsers.PairParser splits back.
 */
public final class PairRowMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final PairRowMapper INSTANCE = new PairRowMapper();

    public PairRowMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        Map.Entry entry = (Map.Entry) item;
        return entry.getKey() + "|=|" + entry.getValue();
    }
}
