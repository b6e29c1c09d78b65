/*
 * Composable body for a card column that shows an amount taken from a mutable state holding a
 * string resource ID. On each composition it reads the state and resolves the ID to text when it
 * is non-null. It draws that text at full width, passed through paddingAll with 16, in the
 * body-large typography of the current theme.
 */
package app.transaction;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;


import androidx.compose.runtime.MutableState;



import androidx.compose.foundation.layout.SizeKt;

public final class AmountCardContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final MutableState<Integer> amount;

    public AmountCardContent(MutableState<Integer> amount) {
        super(3);
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        invoke((androidx.compose.foundation.layout.ColumnScopeInstance) o, (androidx.compose.runtime.Composer) o2, ((Number) o3).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.layout.ColumnScopeInstance j_2, androidx.compose.runtime.Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(j_2, "$this$Card");
        // When the changed bits masked by 0x51 equal exactly 16 and the composer can skip, the
        // previous output is kept; any other value redraws the text.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            var modifier = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            modifier = app.ui.compose.ComposeBridges.paddingAll(modifier, 16);

            // Reading the state value here subscribes this composition to it, so storing a new
            // resource ID redraws the text.
            var amount = (Integer) this.amount.getValue();
            String u = null;
            // The resource lookup runs only for a non-null ID, so it sits in its own replaceable
            // group to keep the group structure the same in both cases.
            composer.startReplaceableGroup(1340852602);
            if (amount != null) {
                u = androidx.compose.ui.res.StringResources_androidKt.stringResource(amount.intValue(), composer, 0);
            }
            composer.endReplaceableGroup();
            // A null ID or a null lookup result shows empty text instead of failing.
            String amountText = u == null ? "" : u;

            app.ui.compose.ComposeBridges.text(amountText, modifier, 0L, 0L, null, null, null, 0L, null, app.ui.compose.ComposeBridges.textAlign(3), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 48, 0, 65020);
        }
    }
}
