/*
 * Parses a matcher spec into a regex pattern plus an optional field name, checking field names and
 * turning compile failures into IllegalArgumentException. toString renders "name=pattern", with
 * "this" standing for a null pattern.
 */
package app.layout;

import java.util.regex.Pattern;

import app.format.KnownFields;
import Dsl.ElementFactory;

/**
 * Pairs a pattern with an optional field name.
 * A null pattern stands for "this".
 */
public final class FieldMatcher {
    public final String fieldName;
    public final Pattern pattern;

    public FieldMatcher(Pattern pattern, String str) {
        this.pattern = pattern;
        this.fieldName = str;
    }

    @Override
    public final String toString() {
        String tostring_pattern;
        if (this.fieldName == null) {
            tostring_pattern = String.valueOf(this.pattern);
        } else {
            Object patternOrThis = this.pattern;
            String valueOf = String.valueOf(patternOrThis == null ? "this" : patternOrThis);
            tostring_pattern = this.fieldName + "=" + valueOf;
        }
        return tostring_pattern;
    }

    public static final class FieldMatcherFactory {

        // Accepts ":name=expr" or a bare expression.
        public static FieldMatcher parse(String str) {
                // The string is split at the first '=', so ":a=b=c" gives name "a" and expression
                // "b=c". A leading ':' with no '=' falls through, and the whole string becomes the
                // expression.
                if (str.charAt(0) == ':') {
                    int h0 = kotlin.text.StringsKt.indexOf(str, '=', 0, false);
                    if (h0 != -1) {
                        String substring = str.substring(h0 + 1);
                        String substring2 = str.substring(1, h0);
                        return create(substring, substring2);
                    }
                }
                return create(str, null);


            }

            public static FieldMatcher create(String expr, String name) {
                // A field reference must name a known field
                if (name != null && kotlin.text.StringsKt.startsWith(name, "FIELD_", false)) {
                        String field = ElementFactory.ruleName(name);
                        if (!KnownFields.names.contains(field)) {
                            throw new IllegalArgumentException('!' + name + "=" + expr);
                        }
                    }
                // "this" becomes a null pattern, so it is accepted only together with a non-blank
                // name.
                if (kotlin.jvm.internal.Intrinsics.areEqual(expr, "this") && (name == null || kotlin.text.StringsKt.isBlank(name))) {
                    throw new IllegalArgumentException("'this' requires a name");
                }
                try {
                    return new FieldMatcher(kotlin.jvm.internal.Intrinsics.areEqual(expr, "this") ? null : Pattern.compile(expr), name);
                } catch (IllegalArgumentException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new IllegalArgumentException(expr, e2);
                }
            }
        }
    }
