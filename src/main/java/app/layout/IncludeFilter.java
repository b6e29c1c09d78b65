/*
 * Option named "include" at order 12 holding a FieldMatcher, given directly, built from two
 * strings by FieldMatcherFactory.create, or parsed from one string by FieldMatcherFactory.parse;
 * it prints as "(include)=" plus the matcher.
 */
package app.layout;

public final class IncludeFilter extends FormatOption {

    public final FieldMatcher filter;

    public IncludeFilter(String str, String str2) {
        this(FieldMatcher.FieldMatcherFactory.create(str, str2));
    }

    public IncludeFilter(FieldMatcher fieldMatcher) {
        super(12, "include", false);
        this.filter = fieldMatcher;
    }

    public IncludeFilter(String str) {
        this(FieldMatcher.FieldMatcherFactory.parse(str));
    }

    @Override
    public final String toString() {
        return super.toString() + "=" + this.filter;
    }
}
