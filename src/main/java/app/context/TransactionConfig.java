package app.context;

import app.font.FontUtils;

import java.util.List;

/**
 * The stored form of LockController's lock token list: the tokens joined with
 * FontUtils.PART_SEPARATOR (RequestStore reads it back).
 */
public final class TransactionConfig extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final TransactionConfig INSTANCE = new TransactionConfig();

    public TransactionConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return FontUtils.joinWithSeparator(((List<?>) obj).toArray());
    }
}
