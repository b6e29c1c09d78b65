/*
 * Supplies the actions slot of a top bar: one icon button that shows shareButtonContent and calls
 * onBackClick when pressed.
 */
package io.renbeza.ui.status;

import androidx.compose.material3.IconButtonKt;

import app.status.ShareButtonComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class StatusTopBarLambda extends Lambda implements Function3 {

    public final Function0<Unit> onBackClick;
    public final int $$changed;

    public StatusTopBarLambda(int i, Function0 onBackClick) {
        super(3);
        this.onBackClick = onBackClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScopeInstance topBarScaffoldScope = (RowScopeInstance)obj;
        Composer composer = (Composer)obj2;
        int intValue = ((Number)obj3).intValue();
        Intrinsics.checkNotNullParameter(topBarScaffoldScope, "$this$TopBarScaffold");
        // 0x51 covers the force bit and the second slot, and 16 means that slot is unchanged and
        // nothing is forced, so a skipping composer keeps the button as it was. The row scope's
        // slot is never tested.
        if ((intValue & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // $$changed >> 6 & 0xe moves the outer slot at bits 7–9 into slot 0, giving onClick
            // its change status. 0x30000 marks the content slot static, and default mask 30
            // (binary 11110) lets parameters two to five take their defaults.
            IconButtonKt.IconButton(this.onBackClick, null, false, null, null, (kotlin.jvm.functions.Function2) ShareButtonComposables.shareButtonContent, composer, (this.$$changed >> 6 & 0xe) | 0x30000, 30);
        }
        return Unit.INSTANCE;
    }
}
