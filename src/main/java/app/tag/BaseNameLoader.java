/*
 * Lazy initializer for LanguageTag's base name: the text with the trailing digits after its first
 * ':' removed, or the whole text when there is no ':'.
 */
package app.tag;


import kotlin.text.StringsKt;

public final class BaseNameLoader
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function0 {
    public final String tag;

    @Override
    public final Object invoke() {
        int colonIndex = StringsKt.indexOf(this.tag, ':', 0, false);
        if (colonIndex == -1) {
            return this.tag;
        }
        // Drop the digits that follow the separator
        int end = StringsKt.getLastIndex(this.tag);
        while (end > colonIndex) {
            if (!Character.isDigit(this.tag.charAt(end))) break;
            --end;
        }
        // Examples: "pay:12" gives "pay", "pay:v2" gives "pay:v", and "a:b:3" gives "a:b:".
        return this.tag.substring(0, end + (end == colonIndex ? 0 : 1));
    }

    public BaseNameLoader(String tag) {
        super(0);
        this.tag = tag;
    }
}
