/*
 * Adds the notification-permission entry to a lazy list. invoke rejects a null scope, passes the
 * shared label lambda and the callback captured at construction to AddStatusItem, and returns
 * Unit.
 */
package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class NotificationPermissionStatusItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    public NotificationPermissionStatusItem(kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(1);
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        androidx.compose.foundation.lazy.LazyListScope scope = (androidx.compose.foundation.lazy.LazyListScope) scopeArg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$statusItem");
        // Passing the lambda rather than a string defers the lookup until a Composer is at hand.
        StatusScreenKt.AddStatusItem(scope, NotificationPermissionLabelText.INSTANCE, onClick);
        return kotlin.Unit.INSTANCE;
    }
}
