package app.status;

import dh.Function0;
import dh.Function1;
import eh.Intrinsics;
import eh.Lambda;
import io.renbeza.ui.status.StatusScreenKt;
import tg.Unit;

public final class AccessibilityStatusItem extends Lambda implements Function1 {

    public final Function0<Unit> onClick;

    public AccessibilityStatusItem(Function0<Unit> onClick) {
        super(1);
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object block) {
        w.n0_2 scope = (w.n0_2) block;
        // Throws when the receiver scope is null, before any item is added.
        Intrinsics.checkNotNullParameter(scope, "$this$statusItem");

        // Adds one item labelled by AccessibilityLabelText that runs onClick.
        StatusScreenKt.AddStatusItem(scope, AccessibilityLabelText.instance, onClick);

        return  Unit.INSTANCE;
    }


}
