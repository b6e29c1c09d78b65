/*
 * Content lambda for the retry SecondaryButton, kept as one static instance and wrapped by
 * WebComposables. It takes the button's RowScope as its receiver and draws the common retry label
 * as plain text.
 */
package app.webview;

import androidx.compose.material3.TextKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class RetryButtonContent extends kotlin.jvm.internal.Lambda implements Function3 {
    public static final RetryButtonContent INSTANCE = new RetryButtonContent();

    public RetryButtonContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScopeInstance rowScope = (RowScopeInstance) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$SecondaryButton");
        // Mask 81 keeps the values 1, 16 and 64. When they read exactly 16 and the composer is
        // skipping, the text group is left as it was.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            app.ui.compose.ComposeBridges.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.common_retry_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
