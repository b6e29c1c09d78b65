/*
 * Lazy initializer behind ApiError.getCode that joins the error's sign, high part and low part as
 * decimal text and parses the result as a long.
 */
package app.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CodeParser extends Lambda<Object> implements Function0<Object> {

    public final ApiError owner;

    public CodeParser(ApiError owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        long value = 0;
        String code;
        StringBuilder sb = new StringBuilder();
        if (owner.negative) {
            code = "-";
        } else {
            code = "";
        }
        sb.append(code);
        sb.append(owner.high);
        // For example, negative true, high 4 and low 12 give "-412", which parses to -412.
        sb.append(owner.low);
        // an invalid number creates an invalid code we identify negatively
        try {
            value = Long.valueOf(sb.toString(), 10).longValue();
        } catch (Exception error) {
            // Text that does not parse as a long, such as digits that overflow a long, yields
            // -500000 instead of an exception.
            value = -500000L;
        }
        return Long.valueOf(value);
    }

}
