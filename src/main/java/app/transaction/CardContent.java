package app.transaction;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;





/**
 * Card body that shows the string for labelResId.
 */
public final class CardContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final int labelResId;

    public CardContent(int labelResId) {
        super(3);
        this.labelResId = labelResId;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        invoke((androidx.compose.foundation.layout.ColumnScopeInstance) o, (androidx.compose.runtime.Composer) o2, ((Number) o3).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.layout.ColumnScopeInstance j_2, androidx.compose.runtime.Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(j_2, "$this$Card");
        // Skips only when the change flags show nothing changed and the composer allows skipping.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = app.ui.compose.ComposeBridges.paddingHV(androidx.compose.ui.Modifier.Companion, 8, 0.0f);
            // labelResId is resolved as a string resource, so it must be a string id.
            int i2 = this.labelResId;
            TextKt.b(androidx.compose.ui.res.StringResources_androidKt.stringResource(i2, composer, 0), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall(), composer, 48, 0, 65532);
        }
    }
}
