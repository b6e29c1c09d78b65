/*
 * Function2 that calls StatusScreensKt.topAppBar again with the title, action, row content and
 * flags it captured, ignoring its own int argument, like the restart lambdas in AppThemeKt.
 */
package app.ui.feedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class ContentLambda extends Lambda implements Function2 {
    public final String title;
    public final Function0<Unit> onAction;
    public final Function3<RowScopeInstance, Composer, Integer, Unit> content;
    public final int changed;
    public final int defaultFlags;

    public ContentLambda(String title, Function0<Unit> onAction, Function3<? super RowScopeInstance, ? super Composer, ? super Integer, Unit> content, int changed, int defaultFlags) {
        super(2);
        this.title = title;
        this.onAction = onAction;
        this.content = (Function3<RowScopeInstance, Composer, Integer, Unit>) content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changed | 1 sets the force bit before updateChangedFlags, and defaultFlags goes through
        // as captured, so topAppBar sees the same parameters as omitted as on the first call.
        StatusScreensKt.topAppBar(this.title, this.onAction, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
