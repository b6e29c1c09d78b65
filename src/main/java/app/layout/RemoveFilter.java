/*
 * Option named "remove" at order 10 holding a regular expression compiled once at construction; an
 * invalid pattern throws PatternSyntaxException there.
 */
package app.layout;

import java.util.regex.Pattern;

public final class RemoveFilter extends FormatOption {

    public final Pattern pattern;

    public RemoveFilter(String str) {
        super(10, "remove", false);
        this.pattern = Pattern.compile(str);
    }

    @Override
    public final String toString() {
        return super.toString() + "=" + this.pattern;
    }
}
