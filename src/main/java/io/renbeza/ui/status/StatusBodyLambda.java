/*
 * Draws the body of a status screen inside a scaffold. It fills the space left by the scaffold's
 * padding and builds a centered column layout node by hand. Inside the column it picks the content
 * from state.status: an Invalid status goes to ValidationChecklist with the seven callbacks, the
 * Valid singleton shows SuccessStatus, and a null status shows a progress screen with the
 * processing message. Whichever branch runs, the groups opened along the way are closed in reverse
 * order at the end.
 */
package io.renbeza.ui.status;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.ui.feedback.ResultState;
import app.ui.feedback.StatusScreensKt;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import e0.f3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;



import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Holds the state and callbacks captured when the scaffold's content lambda is built. invoke reads
 * them on each composition, and the two int fields carry the caller's change flags forward.
 */
public final class StatusBodyLambda extends Lambda implements Function3 {
    public final StatusViewState state;
    public final Function0<Unit> onFirstAction;
    public final Function0<Unit> onSecondAction;
    public final Function0<Unit> onThirdAction;
    public final Function0<Unit> onFourthAction;
    public final Function0<Unit> onFifthAction;
    /**
     * Change flags of the enclosing call. invoke derives ValidationChecklist's flags from them,
     * and changed1 supplies the slot for the seventh callback.
     */
    public final int changed;
    public final Function0<Unit> onSixthAction;
    public final Function0<Unit> onSeventhAction;
    public final int changed1;

    public StatusBodyLambda(StatusViewState state, Function0<Unit> onFirstAction, Function0<Unit> onSecondAction, Function0<Unit> onThirdAction, Function0<Unit> onFourthAction, Function0<Unit> onFifthAction, Function0<Unit> onSixthAction, Function0<Unit> onSeventhAction, int i, int i2) {
        super(3);
        this.state = state;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues scaffoldPadding = (PaddingValues)obj;
        Composer composer = (Composer)obj2;
        int intValue = ((Number)obj3).intValue();
        Intrinsics.checkNotNullParameter(scaffoldPadding, "it");
        // Fills in slot 0 (bits 0xe) first if it carries no information: 4 is added when the
        // padding changed, 2 when it did not. Mask 0x5b keeps the force bit and the two low bits
        // of slots 0 and 1, and 18 (0x12) means nothing is forced and both slots are unchanged.
        // Example: intValue 0x10 with equal padding gives 0x12, so a skipping composer keeps the
        // old output. With changed padding it gives 0x14, which masks to 0x10, so the body runs.
        if ((((((intValue & 0xe) == 0) ? intValue | (composer.changed(scaffoldPadding) ? 4 : 2) : intValue) & 0x5b) == 18) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // Fills the parent, then insets by the scaffold padding so the content sits inside the
            // scaffold's bars.
            androidx.compose.ui.Modifier modifierB = androidx.compose.foundation.layout.PaddingKt.padding(SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F), scaffoldPadding);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
            androidx.compose.ui.Alignment.Horizontal alignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            NoArgCopies: {
            }
            Function0<Unit> noArgFunction = onFirstAction;
            Function0<Unit> noArgFunction2 = onSecondAction;
            Function0<Unit> noArgFunction3 = onThirdAction;
            Function0<Unit> noArgFunction4 = onFourthAction;
            Function0<Unit> noArgFunction5 = onFifthAction;
            Function0<Unit> noArgFunction6 = onSixthAction;
            Function0<Unit> noArgFunction7 = onSeventhAction;
            // Opens the outermost group of the layout. Each start from here down has a matching
            // end at the bottom of this branch, in reverse order, and a mismatch corrupts the
            // composer's slot table.
            composer.startReplaceableGroup(-483455358);
            // The column policy stacks children vertically and centers them on both axes.
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density)composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection)composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration)composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier composableBlockMaterialized = modifierB;
            // If composer.s() is not an androidx.compose.runtime.Applier, this branch ends in an exception and nothing below
            // runs.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition the node is created with the layout constructor. On later
            // passes the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            }
            else {
                composer.useNode();
            }
            composer.disableReusing();
            f3_2.D(composer, measurePolicyA, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(composer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(composer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            f3_2.D(composer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            composer.enableReusing();
            e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, composableBlockMaterialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            composer.startReplaceableGroup(2058660585);
            StatusViewState.Status status = state.status;
            if (status instanceof StatusViewState.Status.Invalid) {
                composer.startReplaceableGroup(541598643);
                StatusViewState.Status.Invalid invalid = (StatusViewState.Status.Invalid)state.status;
                // Shifting by 9 drops three 3-bit slots, so the outer flags from bit 10 upward
                // land in ValidationChecklist's slots 1 to 6 (masks 0x70 through 0x380000). Slot 0
                // gets no flags, and changed1 << 21 moves changed1's first slot into slot 7
                // (0x1c00000). Example: an outer bit 0x2000 becomes 0x10 and is kept by mask 0x70.
                int changed = this.changed >> 9;
                StatusScreenKt.ValidationChecklist(invalid, noArgFunction, noArgFunction2, noArgFunction3, noArgFunction4, noArgFunction5, noArgFunction6, noArgFunction7, composer, changed & 0x380000 | (changed & 0x70 | changed & 0x380 | changed & 0x1c00 | 0xe000 & changed | 0x70000 & changed) | 0x1c00000 & this.changed1 << 21);
            }
            else {
                if (Intrinsics.areEqual(status, StatusViewState.Status.Valid.INSTANCE)) {
                    composer.startReplaceableGroup(541599286);
                    StatusScreenKt.SuccessStatus(composer, 0);
                }
                else {
                    if (status == null) {
                        composer.startReplaceableGroup(541599329);
                        // 48 (0b11 in bits 4–5) marks the second argument, the ResultState
                        // constant, as static. Default mask 9 (binary 1001) makes statusContent
                        // use defaults for its first and fourth parameters, the two nulls here.
                        StatusScreensKt.statusContent(null, ResultState.PROGRESS, androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.common_processing_message, composer, 0), null, composer, 48, 9);
                    }
                    else {
                        // Any other non-null status opens an empty group and draws nothing, which
                        // keeps the group count balanced.
                        composer.startReplaceableGroup(541599522);
                    }
                }
            }
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Closes the layout node before the two groups that were opened ahead of it.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
