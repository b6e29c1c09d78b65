package app.context;

import app.font.FontUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the TransactionConfig form back into the lock token list; an empty text is an empty list.
 */
public final class RequestStore extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final RequestStore INSTANCE = new RequestStore();

    public RequestStore() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        if (text.isEmpty()) {
            return new ArrayList<String>();
        }
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(FontUtils.PART_SEPARATOR), -1)));
    }
}
