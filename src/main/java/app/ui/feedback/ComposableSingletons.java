/*
 * Holds reusable composable lambdas, each a stateless singleton wrapped once by
 * composableLambdaInstance in the static initializer. Four wrappers go into static fields, and
 * three public Function3 aliases point at them; the two proceed-button wrappers are built there
 * too. AnimatedVisibilityContent emits a Row node holding a spacer and a progress indicator, while
 * PlaceholderContent and SpacerContent emit nothing. The Function2 lambdas draw a cancel icon or a
 * proceed button whose action does nothing.
 */
package app.ui.feedback;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;



import androidx.compose.runtime.CompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.ProvidableCompositionLocal;



import io.renbeza.ui.common.R;






import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

public final class ComposableSingletons {

    /**
     * Each field is set once in the static block, with a fixed key so composition can match the
     * same lambda across recompositions.
     */
    public static androidx.compose.runtime.internal.ComposableLambda animatedVisibilityLambda;

    public static androidx.compose.runtime.internal.ComposableLambda cancelButtonLambda;

    public static androidx.compose.runtime.internal.ComposableLambda emptyContentLambda;

    public static androidx.compose.runtime.internal.ComposableLambda placeholderLambda;

    static {
        // The static block comes before the alias fields in the source, so it runs first and
        // disabledContent, scaffoldActions and topBarActions copy non-null lambdas. Moving the
        // block below those fields would leave the aliases null.
        animatedVisibilityLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2024702026, false, AnimatedVisibilityContent.INSTANCE);
        placeholderLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(213089399, false, PlaceholderContent.INSTANCE);
        emptyContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1870128654, false, SpacerContent.INSTANCE);
        cancelButtonLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(134048963, false, CancelIconButton.INSTANCE);
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1645448172, false, ProceedButton.INSTANCE);
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(319483884, false, ProceedTextButton.INSTANCE);
    }

    /** The progress content a disabled status button shows after its label (AnimatedVisibility content). */
    public static final kotlin.jvm.functions.Function3 disabledContent = animatedVisibilityLambda;

    /** The default (empty) actions of the screen scaffold's top bar. */
    public static final kotlin.jvm.functions.Function3 scaffoldActions = placeholderLambda;

    /** The default (empty) actions of the top app bar. */
    public static final kotlin.jvm.functions.Function3 topBarActions = emptyContentLambda;

    public static final class AnimatedVisibilityContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

        /**
         * The lambda is stateless, so every composition shares this one INSTANCE.
         */
        public static final AnimatedVisibilityContent INSTANCE = new AnimatedVisibilityContent();

        public AnimatedVisibilityContent() {
            // Arity 3: the AnimatedVisibility scope, the composer and the changed flags.
            super(3);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            // Bridge for the generic Function3 call: it unboxes the flags and returns Unit, and
            // arguments of any other type raise ClassCastException.
            this.invoke((androidx.compose.animation.AnimatedVisibilityScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(androidx.compose.animation.AnimatedVisibilityScope scope, androidx.compose.runtime.Composer composer, int changed) {
            // Fails fast with the receiver name if the scope is null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
            // Opens the first of three replaceable groups, which the endReplaceableGroup calls at
            // the end close in reverse order. Each start must stay paired with its end.
            composer.startReplaceableGroup(693286680);
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            // Builds the Row measure policy with start arrangement and top alignment.
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration come from the current composition
            // locals, so the node lays out like its surroundings.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            // Factory for the layout node, used only while the composer is inserting.
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier content = modifier;
            // Composition never continues without an androidx.compose.runtime.Applier; throw null raises
            // NullPointerException if the call before it returns.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // Opens the node that endNode closes; the node may be reused from an earlier
            // composition.
            composer.startReusableNode();
            // On first composition a new node is created; on recomposition the existing node is
            // kept.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each value read above is paired with its own androidx.compose.ui.node.ComposeUiNode companion member; the
            // four writes must run before the content is invoked.
            f3_2.D(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(composer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(composer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            f3_2.D(composer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            composer.enableReusing();
            // The modifier is materialized against the composer before it is set, and the compound
            // key hash is written last.
            e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, content), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            // The inner group holds the row's children.
            composer.startReplaceableGroup(2058660585);
            // Puts a gap of 16 before the indicator, sized through ComposeBridges.width.
            androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.compose.ComposeBridges.width(modifier, 16), composer, 6);
            // The progress indicator is sized through ComposeBridges.size(modifier, 24).
            app.ui.compose.ComposeBridges.circularProgressIndicator(app.ui.compose.ComposeBridges.size(modifier, 24), 0L, 2, 0L, 0, composer, 390, 26);
            composer.endReplaceableGroup();
            // Closes the node, then the two outer groups opened before it.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
    }

    public static final class PlaceholderContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

        public static final PlaceholderContent INSTANCE = new PlaceholderContent();

        public PlaceholderContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            this.invoke((RowScopeInstance) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(RowScopeInstance scope, androidx.compose.runtime.Composer composer, int changed) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$null");
            // Masks changed with 0x51 and skips only when the result is 16 and the composer is
            // skipping. For example, changed 0x10 gives 16 and may skip, while 0x11 gives 0x11 and
            // runs the body.
            int changedBits = changed & 0x51;
            boolean skip = true;
            if (changedBits != 16 || !composer.getSkipping()) {
                skip = false;
            }

            if (!skip) {
                // The non-skip path only checks for composition tracing, so this content draws nothing.
                boolean ignored = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            } else {
                // Skipping jumps to the end of the group, keeping what was composed before.
                composer.skipToGroupEnd();
            }
        }
    }

    public static final class SpacerContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

        public static final SpacerContent INSTANCE = new SpacerContent();

        public SpacerContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            this.invoke((RowScopeInstance) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(RowScopeInstance scope, androidx.compose.runtime.Composer composer, int changed) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$null");
            // Uses the same skip check as PlaceholderContent: the 0x51 mask must equal 16 and the
            // composer must be skipping.
            int changedBits = changed & 0x51;
            boolean skip = true;
            if (changedBits != 16 || !composer.getSkipping()) {
                skip = false;
            }

            if (!skip) {
                // Only the trace query runs here, so this lambda emits nothing on either path.
                boolean ignored = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    public static final class CancelIconButton extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

        public static final CancelIconButton INSTANCE = new CancelIconButton();

        public CancelIconButton() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            this.invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
            // Skips when changed & 11 equals 2 and the composer is skipping. For example, changed
            // 2 gives 2 and may skip, changed 6 also gives 2, and changed 3 gives 3 and draws.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Draws the ic_arrow_left drawable paired with the common_cancel_label string.
                app.ui.compose.ComposeBridges.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left, composer, 0),
                        androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_cancel_label, composer, 0), null, 0L, composer, 0, 12);
            }
        }
    }

    public static final class ProceedButton extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

        public static final ProceedButton INSTANCE = new ProceedButton();

        public ProceedButton() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            this.invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
            // Uses the same changed & 11 == 2 skip rule as CancelIconButton.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The label is resolved from common_proceed_label on every composition that is not
                // skipped.
                String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_proceed_label, composer, 0);
                // EmptyAction returns kotlin.Unit and does nothing when invoked, so this button has no
                // action of its own.
                StatusScreensKt.ActionButton(EmptyAction.INSTANCE, label, null, false, composer, 3078, 4);
            }
        }
    }

    public static final class ProceedTextButton extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

        public static final ProceedTextButton INSTANCE = new ProceedTextButton();

        public ProceedTextButton() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            this.invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_proceed_label, composer, 0);
                // Uses the same label as ProceedButton but draws a TextActionButton, and with
                // EmptyCallback a tap does nothing.
                StatusScreensKt.TextActionButton(EmptyCallback.INSTANCE, label, null, false, null, 0L, composer, 6, 60);
            }
        }
    }
}
