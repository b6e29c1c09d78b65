package app.match;

import java.util.AbstractList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The match result of kotlin.text.Regex (private in the standard library): one successful find
 * of a Matcher over input. groupValues lists group 0 and every capture group; a group that did
 * not take part in the match reads as "".
 */
public final class MatcherMatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    public MatcherMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public final List<String> getGroupValues() {
        return new AbstractList<String>() {
            @Override
            public String get(int index) {
                String value = matcher.group(index);
                return value == null ? "" : value;
            }

            @Override
            public int size() {
                return matcher.groupCount() + 1;
            }
        };
    }
}
