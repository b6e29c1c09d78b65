/*
 * A checked parse error whose message describe builds from the failing text, span and context
 * objects.
 */
package app.format;

import java.io.IOException;

import kotlin.text.StringsKt;

public final class ParseFailure extends Exception {

    /**
     * Builds 'message: start=[end,length[', then ' != ' and the quoted expected chars, then node
     * and token when non-null. It ends with ' => ' and the text, which is cut to 100 characters
     * plus '...' when longer. With no expected chars the list is still "''", which is not blank,
     * so message 'x', start 2, end 5 and a 10-char text give "x: 2=[5,10[ != '' => " plus the
     * text.
     */
    static String describe(String message, CharSequence text, int start, int end, Object node, Object token, char... expected) {
        String string = text.toString();
        StringBuilder buff = new StringBuilder();
        buff.append((CharSequence)"'");
        int count = 0;
        for (char c : expected) {
            if (++count > 1) {
                buff.append((CharSequence)"', '");
            }
            buff.append(c);
        }

        buff.append((CharSequence)"'");
        String expectedList = buff.toString();
        Integer boxedStart = start;
        String prefix = message + ": ";
        String pre = (boxedStart != null ? prefix + boxedStart + "=" : prefix) + "[" + end + "," + string.length() + "[";
        if (!StringsKt.isBlank(expectedList)) {
            pre = pre + " != " + expectedList;
        }
        if (node != null) {
            pre = pre + ": " + node;
        }
        if (token != null) {
            pre = pre + ": " + token;
        }
        String out = string.length() > 100 ? pre + " => " + string.substring(0, 100) + "..." : pre + " => " + string;

        return out;
    }

    public ParseFailure(String message, CharSequence text, int start, int end, Object node, Object token, char... expected) throws IOException {
        super(describe(message, text, start, end, node, token, expected));

    }

    public ParseFailure(String message, CharSequence text, int start, int end, Object node, char[] expected) throws IOException {
        this(message, text, start, end, node, null, expected);
    }
}
