/*
 * Immutable value holding the title, drawable and description of one onboarding page, each of
 * which must be non-null at construction. equals and hashCode both use all three fields, and the
 * drawable is compared through its own equals; the adapter's diff callback relies on this equality
 * to match pages.
 */
package app.onboarding;

import android.graphics.drawable.Drawable;


public final class OnboardingPage {

    public final String title;
    public final Drawable drawable;
    public final String description;

    public OnboardingPage(String title, Drawable drawable, String description) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "drawable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.drawable = drawable;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnboardingPage)) return false;
        var other = (OnboardingPage) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, other.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(drawable, other.drawable)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(description, other.description);
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode();
        // The hash is built with base 31 over the fields in declaration order, which keeps it
        // consistent with equals: field hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026.
        result = 31 * result + drawable.hashCode();
        result = 31 * result + description.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The text labels the value as Page rather than OnboardingPage.
        return "Page(title=" + title + ", drawable=" + drawable + ", description=" + description + ")";
    }
}
