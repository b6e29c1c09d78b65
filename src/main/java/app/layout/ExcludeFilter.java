/*
 * Option named "exclude" at order 11 holding a FieldMatcher, given directly or built from two
 * strings by FieldMatcherFactory.create; it prints as "(exclude)=" plus the matcher.
 */
package app.layout;

public final class ExcludeFilter extends FormatOption {

    public final FieldMatcher filter;

    public ExcludeFilter(FieldMatcher fieldMatcher) {
        super(11, "exclude", false);
        this.filter = fieldMatcher;
    }

    public ExcludeFilter(String str, String str2) {
        this(FieldMatcher.FieldMatcherFactory.create(str, str2));
    }

    @Override
    public final String toString() {
        return super.toString() + "=" + this.filter;
    }
}
