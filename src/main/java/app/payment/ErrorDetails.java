/*
 * Value holder for an error report that builds two display strings once, in the constructor: a
 * summary from the title and the status version, and a description from the category, the detail
 * and an optional code. Equality and hashing use status, code, detail and category, and ignore the
 * title.
 */
package app.payment;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import version.Version;

import java.util.Objects;

public final class ErrorDetails {
    public final String category;
    public final String code;
    public final String description;
    public final String detail;
    public final Version status;
    public final String summary;
    public final String title;

    public ErrorDetails(String title, Version status, String code, String category, String detail) {
        this.title = title;
        this.status = status;
        this.code = code;
        this.category = category;
        this.detail = detail;
        int level = status.build;
        // The build number is appended only when it is non-zero. With title "Sync", build 3 gives
        // "Sync: <status> (3)" and build 0 gives "Sync: <status>". status must be non-null,
        // because its build is read above.
        this.summary = level == 0 ? title + ": " + status : title + ": " + status + " (" + level + ")";
        StringBuilder builder;
        // A null or blank code is left out. Category "Net" with detail "timeout" gives "Net:
        // timeout (E7)" for code "E7", but "Net: timeout" for code "  ".
        if (code == null || StringsKt.isBlank(code)) {
            builder = new StringBuilder().append(category).append(": ").append(detail);
        } else {
            builder = new StringBuilder().append(category).append(": ").append(detail).append(" (").append(code);
            builder.append(")");
        }
        this.description = builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ErrorDetails && (obj == this || (Intrinsics.areEqual(this.status, ((ErrorDetails) obj).status) && Intrinsics.areEqual(this.detail, ((ErrorDetails) obj).detail) && Intrinsics.areEqual(this.code, ((ErrorDetails) obj).code) && Intrinsics.areEqual(this.category, ((ErrorDetails) obj).category)));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.status, this.code, this.detail, this.category});
    }

    @Override
    public final String toString() {
        return androidx.activity.f_2.b(this.description, " / ", this.summary);
    }
}
