/*
 * Content for the card's ConstraintLayout: draws the contactless icon tagged "LOGO" and the
 * tap-card label tagged "LABEL", with the label's padding chosen by contactlessMode.
 * ConstraintLayout matches children to constraints by these layout ids, so the ids must agree with
 * the constraint set the card uses.
 */
package app.transaction;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.foundation.layout.SizeKt;
import q.DpPadding;

import io.renbeza.ui.transaction.R;

public final class LogoAndLabelContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Side $contactlessMode;

    public LogoAndLabelContent(Side side) {
        super(2);
        this.$contactlessMode = side;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.ui.Modifier addXSpacers;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips only when the flags masked with 11 equal 2 and the composer is skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The icon has no content description; its modifier is the "LOGO" id, then
            // androidx.appcompat.widget.o_2.h with LOGO_BACKGROUND, then 16 of padding, and
            // LOGO_TINT is passed as its tint.
            app.ui.compose.ComposeBridges.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_contactless, composer, 0), null, app.ui.compose.ComposeBridges.paddingAll(androidx.appcompat.widget.o_2.h(androidx.compose.ui.layout.LayoutIdKt.layoutId(androidx.compose.ui.Modifier.Companion, "LOGO"), LogoColors.LOGO_BACKGROUND), 16), LogoColors.LOGO_TINT, composer, 3120, 0);
            // Label padding depends on which edge the card is presented from
            switch (this.$contactlessMode) {
                // TOP and BOTTOM share one pair of paddings, while LEFT, RIGHT and any other value
                // take the default pair. A null contactlessMode throws NullPointerException here,
                // because a Java switch on an enum dereferences the value.
                case TOP:
                case BOTTOM: {
                    androidx.compose.ui.Modifier layoutDefault = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // The two paddingDp modifiers are chained with then, so both apply in the
                    // order written.
                    addXSpacers = DpPadding.paddingDp(androidx.compose.ui.Modifier.Companion, 126, 0, 126, 0).then(DpPadding.paddingDp(androidx.compose.ui.Modifier.Companion, 0, 92, 0, 126));
                    break;
                }
                default: {
                    addXSpacers = DpPadding.paddingDp(androidx.compose.ui.Modifier.Companion, 0, 88, 0, 88).then(DpPadding.paddingDp(androidx.compose.ui.Modifier.Companion, 92, 0, 122, 0));
                    break;
                }
            }
            androidx.compose.ui.Modifier.Companion.then(addXSpacers);
            // The id goes on after the paddings, so the padded modifier is what the constraint set
            // positions under "LABEL".
            androidx.compose.ui.Modifier labelModifier = androidx.compose.ui.layout.LayoutIdKt.layoutId(addXSpacers, "LABEL");
            androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(labelModifier, "<this>");
            // wrapContentHeight with CenterVertically and unbounded false centres the text
            // vertically within the height the label is given.
            androidx.compose.ui.Modifier alignedLabel = SizeKt.wrapContentHeight(labelModifier, alignment, false);
            // The label text comes from transaction_tap_card_label, styled with titleLarge from
            // the current LocalTypography, so a typography change restyles it.
            app.ui.compose.ComposeBridges.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.transaction_tap_card_label, composer, 0), alignedLabel, 0L, 0L, null, null, null, 0L, null, app.ui.compose.ComposeBridges.textAlign(3), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 0, 65020);
        }
        return kotlin.Unit.INSTANCE;
    }
}
