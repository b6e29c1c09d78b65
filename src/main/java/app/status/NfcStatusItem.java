package app.status;

import dh.Function0;
import dh.Function1;
import eh.Intrinsics;
import eh.Lambda;
import io.renbeza.ui.status.StatusScreenKt;
import tg.Unit;


/**
 * Adds a status item labelled by NfcLabelText that runs onClick. A null scope throws first.
 */
public final class NfcStatusItem extends Lambda implements Function1 {

    public final Function0<Unit> onClick;

    public NfcStatusItem(Function0<Unit> onClick){
        super(1);
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object block){
        w.n0_2 scope = (w.n0_2) block;
        Intrinsics.checkNotNullParameter(scope, "$this$statusItem");

        StatusScreenKt.AddStatusItem(
                scope,
                        NfcLabelText.instance, onClick
        );

        return Unit.INSTANCE;
    }
}
