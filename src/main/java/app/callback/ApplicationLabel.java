/*
 * Turns one card application Descriptor into a display label, and is the label function
 * ApplicationList.toString joins its entries with.
 */
package app.callback;

import app.payment2.Descriptor;
import kotlin.text.StringsKt;

public final class ApplicationLabel extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ApplicationLabel INSTANCE = new ApplicationLabel();

    public ApplicationLabel() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Descriptor descriptor = (Descriptor) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "aid");
        // Name and description equal ignoring case (for example "Visa" and "VISA") take the
        // androidx.activity.f_2.b branch with code, " - " and name; otherwise the label is code, "
        // - ", description, a space and name, such as "A1 - Debit Visa".
        return StringsKt.equals(descriptor.getName(), descriptor.getDescription(), true) ? androidx.activity.f_2.b(descriptor.getCode(), " - ", descriptor.getName()) : descriptor.getCode() + " - " + descriptor.getDescription() + " " + descriptor.getName();
    }
}
