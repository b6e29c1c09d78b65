/*
 * Holds a single shared composable lambda for the content of a button row, which shows the
 * localized common proceed label as text. proceedButtonContent wraps ProceedButtonBody.INSTANCE
 * under a fixed key, so every use shares one body and one composition key.
 */
package app.transaction;

import androidx.compose.material3.TextKt;




import io.renbeza.ui.transaction.R;


import androidx.compose.foundation.layout.RowScopeInstance;

public final class ButtonLambdas {
    public static androidx.compose.runtime.internal.ComposableLambda proceedButtonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1812169948, false, ProceedButtonBody.INSTANCE);

    public static final class ProceedButtonBody extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
        public static final ProceedButtonBody INSTANCE = new ProceedButtonBody();

        public ProceedButtonBody() {
            super(3);
        }

        @Override
        public final Object invoke(Object o, Object o2, Object o3) {
            invoke((RowScopeInstance) o, (androidx.compose.runtime.Composer) o2, ((Number) o3).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(RowScopeInstance RowScopeInstance, androidx.compose.runtime.Composer composer, int i) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(RowScopeInstance, "$this$Button");
            // The label is drawn unless the changed bits masked by 81 (0x51) equal 16 while the
            // composer can skip, in which case the group is skipped. For example, i = 16 on a
            // skipping composer skips, and i = 17 redraws.
            if ((i & 81) != 16 || !composer.getSkipping()) {
                // The text gets no modifier or style of its own, only the resolved label string.
                app.ui.compose.ComposeBridges.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_proceed_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
        }
    }
}
