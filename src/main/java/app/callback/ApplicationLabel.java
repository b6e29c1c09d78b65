package app.callback;

import app.payment2.Descriptor;
import dh.Function1;
import eh.Intrinsics;
import eh.Lambda;
import app.match.StringsKt;

public final class ApplicationLabel extends Lambda implements Function1 {
    public static final ApplicationLabel INSTANCE = new ApplicationLabel();

    public ApplicationLabel() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Descriptor descriptor = (Descriptor) obj;
        Intrinsics.g(descriptor, "aid");
        // When StringsKt.P holds for name and description, f_2.b builds the label from code, " - "
        // and name alone. Otherwise the label is "code - description name".
        return StringsKt.P(descriptor.getName(), descriptor.getDescription(), true) ? androidx.activity.f_2.b(descriptor.getCode(), " - ", descriptor.getName()) : descriptor.getCode() + " - " + descriptor.getDescription() + " " + descriptor.getName();
    }
}
