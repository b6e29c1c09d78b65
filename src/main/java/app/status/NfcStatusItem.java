/*
 * Builder run with a LazyListScope receiver that adds one status item, using NfcLabelText as its
 * label and the onClick callback given to the constructor as its action.
 */
package app.status;

import io.renbeza.ui.status.StatusScreenKt;


public final class NfcStatusItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    public NfcStatusItem(kotlin.jvm.functions.Function0<kotlin.Unit> onClick){
        super(1);
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object block){
        androidx.compose.foundation.lazy.LazyListScope scope = (androidx.compose.foundation.lazy.LazyListScope) block;
        // A null scope fails here, before AddStatusItem is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$statusItem");

        StatusScreenKt.AddStatusItem(
                scope,
                        NfcLabelText.instance, onClick
        );

        return kotlin.Unit.INSTANCE;
    }
}
