/*
 * Draws a contactless tap prompt as two nested ConstraintLayouts: DrawContactless places the pulse
 * animation, pointer and card using TapAnimationConstraintSet, and the card slot, filled by
 * PulseAnimationContent, is DrawContactlessPadded, which places logo and label using
 * LogoLabelConstraintSet on a clipped, themed background. Both functions take the same path: build
 * dirty flags, maybe skip, remember a MutableState trigger and a Measurer, build a
 * ConstraintLayout measure policy, then emit either a scaled layout inside a Box node or a plain
 * layout. Each hands its restart scope, when there is one, a lambda that calls it again with the
 * original arguments.
 */
package app.transaction;

import androidx.compose.ui.platform.CompositionLocalsKt;

import app.ui.ThemeKt;

import e0.f3_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;


public final class ContactlessAnimationKt {

    /**
     * Lays out pulse, pointer and card for contactlessMode. In defaults, bit 0 marks
     * contactlessMode and bit 1 marks modifier as defaulted; a defaulted modifier becomes
     * androidx.compose.ui.Modifier.Companion before use.
     */
    public static final void DrawContactless(int changed, int defaults, androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier, Side contactlessMode) {
        // Runs before the restart group opens, so a null contactlessMode throws even on a call
        // that would otherwise be skipped.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contactlessMode, "contactlessMode");
        androidx.compose.runtime.ComposerImpl comp = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1773444714);
        // dirty holds a three-bit field per parameter: contactlessMode in mask 14 and modifier in
        // mask 112. Here 4 or 32 is set when comp.changed reports a new value, 2 or 16 when it
        // reports the same one, and 6 or 48 when the parameter is defaulted; a field the caller
        // already filled is kept as given.
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (comp.changed(contactlessMode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.Modifier modifierFinal;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifierFinal = modifier;
        } else if ((changed & 112) == 0) {
            modifierFinal = modifier;
            dirty |= comp.changed(modifier) ? 32 : 16;
        } else {
            modifierFinal = modifier;
        }
        // The mask 91 keeps bits 0, 1, 3, 4 and 6, so the test passes only with bit 0 clear and
        // the fields at 2 or 6 and at 16 or 48. Example: changed 0, defaults 1 and an unchanged
        // modifier give dirty 6 | 16 = 22, and 22 & 91 = 18, so everything up to endRestartGroup
        // is skipped when the composer is skipping.
        if ((dirty & 91) == 18 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            // The swap to Modifier.Companion happens only on the full path; after a skip
            // modifierFinal keeps the argument, and since defaults is stored unchanged for
            // restarts, the next full pass swaps it again.
            if (modifierDefault != 0) {
                modifierFinal = androidx.compose.ui.Modifier.Companion;
            }
            // The ConstraintSet and content lambda are rebuilt from contactlessMode on each full
            // pass; the content captures dirty so PulseAnimationContent can hand contactlessMode's
            // flags on to the nested card.
            TapAnimationConstraintSet constraintSet = new TapAnimationConstraintSet(contactlessMode);
            androidx.constraintlayout.compose.ConstraintSet builderLayout = new androidx.constraintlayout.compose.ConstraintSet(constraintSet);
            androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(comp, 1264071652, true, new PulseAnimationContent(contactlessMode, dirty));
            // Keeps only the modifier's field of dirty and ORs in 0x180000. Example: dirty 22
            // gives 16 | 0x180000 = 0x180010, which goes to PaddedContentWrapper in the scaled
            // branch and ContentWrapper in the plain one.
            int contentChanged = dirty & 112 | 0x180000;
            // Each startReplaceableGroup needs a matching end in order: the full path opens this
            // group and the next, each scale branch leaves exactly one more open, and the three
            // endReplaceableGroup calls after the branch close those three in reverse.
            comp.startReplaceableGroup(-270262697);
            androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
            comp.startReplaceableGroup(-270260906);
            // Remeasure trigger and measurer are remembered across recompositions
            comp.startReplaceableGroup(-3687241);
            Object rememberedTrigger = comp.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A slot equal to Composer.Companion.getEmpty has never been written, so the trigger
            // and the Measurer are created on the first composition at this position and read back
            // on later ones; the two remember groups must stay in this order because each
            // rememberedValue reads the slot at the composer's current position.
            if (rememberedTrigger == empty) {
                rememberedTrigger = q.m0_2.v(0L);
                comp.updateRememberedValue(rememberedTrigger);
            }
            comp.endReplaceableGroup();
            MutableState remeasureTrigger = (MutableState) rememberedTrigger;
            comp.startReplaceableGroup(-3687241);
            Object rememberedState = comp.rememberedValue();
            if (rememberedState == empty) {
                rememberedState = new androidx.constraintlayout.compose.Measurer();
                comp.updateRememberedValue(rememberedState);
            }
            comp.endReplaceableGroup();
            androidx.constraintlayout.compose.Measurer measureState = (androidx.constraintlayout.compose.Measurer) rememberedState;
            // The policy gets the trigger, the newly built ConstraintSet and the remembered
            // Measurer; the same Measurer goes to the semantics and content lambdas below, so they
            // all share one instance for this call site.
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.constraintlayout.compose.ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(remeasureTrigger, builderLayout, measureState, comp);
            if ((Object) builderLayout instanceof androidx.constraintlayout.compose.ConstraintLayoutScope) {
                ((androidx.constraintlayout.compose.ConstraintLayoutScope) (Object) builderLayout).a = remeasureTrigger;
            }
            f2.z_2 scopedLayout;
            if ((Object) builderLayout instanceof f2.z_2) {
                scopedLayout = (f2.z_2) (Object) builderLayout;
            } else {
                scopedLayout = null;
            }
            // Overwritten on every full pass, with null when builderLayout is not an f2.z_2, so a
            // value from an earlier pass never survives.
            measureState.b = scopedLayout;
            if (scopedLayout != null) {
                scopedLayout.f(measureState.a);
            }
            // Read once: NaN takes the plain branch, any other value goes through a Box node, with
            // measureState.l passed to ScaleKt.scale and this value to measureState.d. Example:
            // 0.5f is applied to the caller's modifier, while NaN leaves it unscaled.
            float scale = measureState.l;
            if (!Float.isNaN(scale)) {
                comp.startReplaceableGroup(-270260292);
                androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.ScaleKt.scale(modifierFinal, measureState.l);
                comp.startReplaceableGroup(-1990474327);
                androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false, comp, 0);
                comp.startReplaceableGroup(1376089335);
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) comp.consume(CompositionLocalsKt.getLocalDensity());
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) comp.consume(CompositionLocalsKt.getLocalLayoutDirection());
                kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                // The Box node itself carries Modifier.Companion; the caller's modifier, scaled,
                // goes on the inner MultiMeasureLayout instead.
                androidx.compose.ui.Modifier materialized = companion;
                // An applier that is not an androidx.compose.runtime.Applier ends in an exception; throw null runs only if
                // androidx.compose.runtime.ComposablesKt.invalidApplier() returns.
                if (!(comp.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                    throw null;
                }
                comp.startReusableNode();
                // createNode runs only while the composer is inserting, that is on the first
                // composition of this node; later passes take the existing node through useNode.
                if (comp.getInserting()) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                comp.disableReusing();
                f3_2.D(comp, boxPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                f3_2.D(comp, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
                f3_2.D(comp, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
                // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
                e0.f3_2.D(comp, comp.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                comp.enableReusing();
                e0.f3_2.D(comp, androidx.compose.ui.ComposedModifierKt.materializeModifier(comp, materialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(comp, comp.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                comp.startReplaceableGroup(2058660585);
                comp.startReplaceableGroup(-1253629305);
                androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                // Inside the Box, the layout uses the scaled modifier with SemanticsApplier
                // semantics, and its children come from PaddedContentWrapper with the shared
                // Measurer, the content and contentChanged, measured by the ConstraintLayout
                // policy.
                androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(scaledModifier, false, new SemanticsApplier(measureState)), (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(comp, -819900598, true, new PaddedContentWrapper(measureState, content, contentChanged)), measurePolicy, comp, 48, 0);
                // Runs inside the same Box, after the layout, with the scale read before the
                // branch.
                measureState.d(boxScope, scale, comp, 518);
                comp.endReplaceableGroup();
                comp.endReplaceableGroup();
                // endNode closes the Box node from startReusableNode, after the two groups around
                // the box content; the next two ends close the groups opened before the box policy
                // and the locals.
                comp.endNode();
                comp.endReplaceableGroup();
                comp.endReplaceableGroup();
            } else {
                comp.startReplaceableGroup(-270259702);
                // With a NaN scale no Box is emitted: the layout takes the unscaled modifier,
                // ModeSemanticsLambda semantics and ContentWrapper children directly.
                androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifierFinal, false, new ModeSemanticsLambda(measureState)), (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(comp, -819901122, true, new ContentWrapper(measureState, content, contentChanged)), measurePolicy, comp, 48, 0);
            }
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();
        }
        // endRestartGroup may return null, and then no restart lambda is registered.
        RecomposeScopeImpl scopeUpdate = (RecomposeScopeImpl) comp.endRestartGroup();
        if (scopeUpdate != null) {
            // The lambda captures the original changed and defaults, not dirty, together with
            // modifierFinal, so each restart runs the flag and default handling again.
            scopeUpdate.updateScope(new ContactlessModeWrapper(changed, defaults, modifierFinal, contactlessMode));
        }
    }

    /**
     * Draws the card: a ConstraintLayout from LogoLabelConstraintSet filled by
     * LogoAndLabelContent, on a clipped background. The parameter fields are the reverse of
     * DrawContactless: defaults bit 0 and changed mask 14 belong to modifier, bit 1 and mask 112
     * to contactlessMode.
     */
    public static final void DrawContactlessPadded(int changed, int defaults, androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier, Side contactlessMode) {
        androidx.compose.runtime.ComposerImpl comp = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-2057684854);
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier modifierFinal;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierFinal = modifier;
        } else if ((changed & 14) == 0) {
            modifierFinal = modifier;
            dirty = (comp.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierFinal = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= comp.changed(contactlessMode) ? 32 : 16;
        }
        // Same test as in DrawContactless. Example from PulseAnimationContent with its dirty 22:
        // changed 54 and defaults 0 leave dirty at 54, since both fields are already nonzero, and
        // 54 & 91 = 18, so the card skips when the composer is skipping.
        if ((dirty & 91) == 18 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifierFinal = androidx.compose.ui.Modifier.Companion;
            }
            // Built after the default swap, so a defaulted modifier still gets the androidx.compose.ui.draw.ClipKt.x and
            // background wrappers, and both branches below start from valueModifier.
            androidx.compose.ui.Modifier valueModifier = androidx.appcompat.widget.o_2.h(androidx.compose.ui.draw.ClipKt.clip(modifierFinal, androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(12)), ThemeKt.colors(comp).background);
            LogoLabelConstraintSet constraintSet = new LogoLabelConstraintSet(contactlessMode);
            androidx.constraintlayout.compose.ConstraintSet builderLayout = new androidx.constraintlayout.compose.ConstraintSet(constraintSet);
            // LogoAndLabelContent captures only contactlessMode, so no flags from this call reach
            // the logo and label.
            androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(comp, -1938925692, true, new LogoAndLabelContent(contactlessMode));
            comp.startReplaceableGroup(-270262697);
            androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
            comp.startReplaceableGroup(-270260906);
            comp.startReplaceableGroup(-3687241);
            Object rememberedTrigger = comp.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (rememberedTrigger == empty) {
                rememberedTrigger = q.m0_2.v(0L);
                comp.updateRememberedValue(rememberedTrigger);
            }
            comp.endReplaceableGroup();
            MutableState remeasureTrigger = (MutableState) rememberedTrigger;
            comp.startReplaceableGroup(-3687241);
            Object rememberedState = comp.rememberedValue();
            if (rememberedState == empty) {
                rememberedState = new androidx.constraintlayout.compose.Measurer();
                comp.updateRememberedValue(rememberedState);
            }
            comp.endReplaceableGroup();
            androidx.constraintlayout.compose.Measurer measureState = (androidx.constraintlayout.compose.Measurer) rememberedState;
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.constraintlayout.compose.ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(remeasureTrigger, builderLayout, measureState, comp);
            if ((Object) builderLayout instanceof androidx.constraintlayout.compose.ConstraintLayoutScope) {
                ((androidx.constraintlayout.compose.ConstraintLayoutScope) (Object) builderLayout).a = remeasureTrigger;
            }
            f2.z_2 scopedLayout;
            if ((Object) builderLayout instanceof f2.z_2) {
                scopedLayout = (f2.z_2) (Object) builderLayout;
            } else {
                scopedLayout = null;
            }
            measureState.b = scopedLayout;
            if (scopedLayout != null) {
                scopedLayout.f(measureState.a);
            }
            // Same branch choice as DrawContactless; the scaled path uses PulseSemanticsLambda
            // with ContentWithSlotLambdaB, and the plain path uses CardSemanticsLambda with
            // ContentWithSlotLambda.
            float scale = measureState.l;
            if (!Float.isNaN(scale)) {
                comp.startReplaceableGroup(-270260292);
                androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.ScaleKt.scale(valueModifier, measureState.l);
                comp.startReplaceableGroup(-1990474327);
                androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false, comp, 0);
                comp.startReplaceableGroup(1376089335);
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) comp.consume(CompositionLocalsKt.getLocalDensity());
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) comp.consume(CompositionLocalsKt.getLocalLayoutDirection());
                kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                androidx.compose.ui.Modifier materialized = companion;
                if (!(comp.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                    throw null;
                }
                comp.startReusableNode();
                if (comp.getInserting()) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                comp.disableReusing();
                f3_2.D(comp, boxPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                f3_2.D(comp, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
                f3_2.D(comp, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
                // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
                e0.f3_2.D(comp, comp.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                comp.enableReusing();
                e0.f3_2.D(comp, androidx.compose.ui.ComposedModifierKt.materializeModifier(comp, materialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(comp, comp.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                comp.startReplaceableGroup(2058660585);
                comp.startReplaceableGroup(-1253629305);
                androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(scaledModifier, false, new PulseSemanticsLambda(measureState)), (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(comp, -819900598, true, new ContentWithSlotLambdaB(measureState, content)), measurePolicy, comp, 48, 0);
                measureState.d(boxScope, scale, comp, 518);
                comp.endReplaceableGroup();
                comp.endReplaceableGroup();
                comp.endNode();
                comp.endReplaceableGroup();
                comp.endReplaceableGroup();
            } else {
                comp.startReplaceableGroup(-270259702);
                androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(valueModifier, false, new CardSemanticsLambda(measureState)), (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(comp, -819901122, true, new ContentWithSlotLambda(measureState, content)), measurePolicy, comp, 48, 0);
            }
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();
        }
        RecomposeScopeImpl scopeUpdate = (RecomposeScopeImpl) comp.endRestartGroup();
        if (scopeUpdate != null) {
            // Restarts call DrawContactlessPadded with the original changed and defaults and the
            // possibly swapped modifier.
            scopeUpdate.updateScope(new ContactlessModeWrapperAlt(changed, defaults, modifierFinal, contactlessMode));
        }
    }
}
