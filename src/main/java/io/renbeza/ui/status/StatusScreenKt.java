/*
 * Draws a status screen and its parts in Jetpack Compose, with restart groups and change masks
 * written out by hand. StatusScreen resolves the theme and nine actions, wraps its content in
 * BrandTheme and screenScaffold, and hands viewState and the third to ninth actions to the body
 * lambda. ValidationChecklist lays a StatusViewState.Status.Invalid and seven actions into a
 * LazyColumn, StatusMessage builds a column of two texts above a LazyRow, and StatusButton and
 * SuccessStatus draw single elements. Each of the five composables follows the same order: open a
 * restart group, fold each argument's change state into a dirty mask, skip or emit, close the
 * group, and register a block that calls the function again.
 */
package io.renbeza.ui.status;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.unit.LayoutDirection;

import app.status.DualContentItem;
import app.status.EmptyStatusItemBlock;
import app.status.StatusCardContent;
import app.status.StatusItemWithContent;
import app.status.StatusContentWithLabels;
import app.status.StatusPlaceholder;
import app.status.TextButtonContent;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.feedback.AppThemeKt;
import app.ui.feedback.ResultState;
import app.ui.feedback.StatusScreensKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;


import app.payment.ui.AcquirerTheme;


import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;

import androidx.compose.foundation.lazy.LazyListScope;

public final class StatusScreenKt {

    /**
     * Bit k of defaults means argument k was omitted: bit 0 is viewState, bit 1 the theme, bits 2
     * to 10 the nine actions. changed carries one 3-bit group per argument starting at bit 1, for
     * viewState, the theme and the first eight actions, which fills bits 1 to 30; the ninth
     * action's group therefore lives in changed1.
     */
    public static final void StatusScreen(StatusViewState viewState, AcquirerTheme acquirerTheme,
            kotlin.jvm.functions.Function0<Unit> onFirstAction, kotlin.jvm.functions.Function0<Unit> onSecondAction, kotlin.jvm.functions.Function0<Unit> onThirdAction,
            kotlin.jvm.functions.Function0<Unit> onFourthAction, kotlin.jvm.functions.Function0<Unit> onFifthAction, kotlin.jvm.functions.Function0<Unit> onSixthAction,
            kotlin.jvm.functions.Function0<Unit> onSeventhAction, kotlin.jvm.functions.Function0<Unit> onEighthAction, kotlin.jvm.functions.Function0<Unit> onNinthAction, Composer composer,
            int changed, int changed1, int defaults) {
        // A group that is already nonzero in changed is taken as the caller's answer, and no
        // comparison is made for that argument.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1699281173);
        // An omitted viewState gets the pattern 6 in its group. Otherwise changed() compares it
        // with the value stored at the last composition using equals, recording 4 when it differs
        // and 2 when it matches, so StatusViewState.equals decides whether the screen is redrawn.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(viewState) ? 4 : 2) | changed;
        }
        int themeDefault = defaults & 2;
        if (themeDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // Each later argument repeats the pattern one group higher: 32 or 16 for the theme is
            // 4 or 2 shifted left by 3, and 256 or 128 for the first action is the same pair
            // shifted by 6.
            dirty |= composerImpl.changed(acquirerTheme) ? 32 : 16;
        }
        int firstDefault = defaults & 4;
        if (firstDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            // changedInstance compares by reference, so a caller that creates a new lambda object
            // on each composition always counts as changed.
            dirty |= composerImpl.changedInstance(onFirstAction) ? 256 : 128;
        }
        int secondDefault = defaults & 8;
        if (secondDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedInstance(onSecondAction) ? 2048 : 1024;
        }
        int thirdDefault = defaults & 0x10;
        // thirdAction is assigned on every path because the skip branch below never sets it but
        // the restart block reads it.
        kotlin.jvm.functions.Function0 thirdAction;
        if (thirdDefault != 0) {
            dirty |= 0x6000;
            thirdAction = onThirdAction;
        } else if ((0xe000 & changed) == 0) {
            thirdAction = onThirdAction;
            dirty |= composerImpl.changedInstance(onThirdAction) ? 16384 : 8192;
        } else {
            thirdAction = onThirdAction;
        }
        int fourthDefault = defaults & 0x20;
        if (fourthDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.changedInstance(onFourthAction) ? 131072 : 65536;
        }
        int fifthDefault = defaults & 0x40;
        if (fifthDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.changedInstance(onFifthAction) ? 1048576 : 524288;
        }
        int sixthDefault = defaults & 0x80;
        if (sixthDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.changedInstance(onSixthAction) ? 8388608 : 4194304;
        }
        int seventhDefault = defaults & 0x100;
        if (seventhDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.changedInstance(onSeventhAction) ? 67108864 : 33554432;
        }
        int eighthDefault = defaults & 0x200;
        if (eighthDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.changedInstance(onEighthAction) ? 536870912 : 268435456;
        }
        // dirty is reassigned above, so this copy exists for the local classes below, which may
        // only capture effectively final locals.
        int dirtyFlags = dirty;
        int ninthDefault = defaults & 0x400;
        int dirty1;
        // The ninth action uses group 0 of changed1, mask 0xe, with the same 6, 4 and 2 values.
        if (ninthDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(onNinthAction) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        AcquirerTheme theme;
        kotlin.jvm.functions.Function0 firstAction;
        kotlin.jvm.functions.Function0 secondAction;
        kotlin.jvm.functions.Function0 fourthAction;
        kotlin.jvm.functions.Function0 fifthAction;
        kotlin.jvm.functions.Function0 sixthAction;
        kotlin.jvm.functions.Function0 seventhAction;
        kotlin.jvm.functions.Function0 ninthAction;
        androidx.compose.runtime.ComposerImpl usedComposer;
        kotlin.jvm.functions.Function0 eighthAction;
        // Skip when no parameter has changed
        if ((dirtyFlags & 0x5b6db6db) == 306783378 && (dirty1 & 0xb) == 2 && composerImpl.getSkipping()) {
            // Reached only when bit 0 of dirtyFlags is clear and each of its ten groups passes a
            // test of that group's lowest and highest bits, and likewise for the ninth action in
            // dirty1, while the composer is skipping. A group holding 2 (same) or 6 (omitted)
            // passes, but one action recorded as 4 (changed) lacks the low bit, so the whole
            // screen composes again.
            composerImpl.skipToGroupEnd();
            // On the skipped path the raw arguments are kept, so the restart block receives
            // exactly what the caller passed.
            theme = acquirerTheme;
            firstAction = onFirstAction;
            secondAction = onSecondAction;
            fourthAction = onFourthAction;
            fifthAction = onFifthAction;
            sixthAction = onSixthAction;
            seventhAction = onSeventhAction;
            ninthAction = onNinthAction;
            usedComposer = composerImpl;
            eighthAction = onEighthAction;
        } else {
            // An omitted theme becomes null, and each omitted action becomes its DefaultActionN
            // instance, which does nothing.
            theme = themeDefault != 0 ? null : acquirerTheme;
            if (firstDefault != 0) {
                firstAction = DefaultAction1.instance;
            } else {
                firstAction = onFirstAction;
            }
            if (secondDefault != 0) {
                secondAction = DefaultAction2.instance;
            } else {
                secondAction = onSecondAction;
            }
            thirdAction = thirdDefault != 0 ? DefaultAction3.instance : thirdAction;
            fourthAction = fourthDefault != 0 ? DefaultAction4.instance : onFourthAction;
            fifthAction = fifthDefault != 0 ? DefaultAction5.instance : onFifthAction;
            sixthAction = sixthDefault != 0 ? DefaultAction6.instance : onSixthAction;
            seventhAction = seventhDefault != 0 ? DefaultAction7.instance : onSeventhAction;
            eighthAction = eighthDefault != 0 ? DefaultAction8.instance : onEighthAction;
            ninthAction = ninthDefault != 0 ? DefaultAction9.instance : onNinthAction;
            // These copies, and ninthDirty, are effectively final so ScreenContent can capture
            // them; the variables they copy are assigned in more than one branch.
            kotlin.jvm.functions.Function0 second = secondAction;
            kotlin.jvm.functions.Function0 first = firstAction;
            kotlin.jvm.functions.Function0 third = thirdAction;
            kotlin.jvm.functions.Function0 fourth = fourthAction;
            kotlin.jvm.functions.Function0 fifth = fifthAction;
            kotlin.jvm.functions.Function0 sixth = sixthAction;
            kotlin.jvm.functions.Function0 seventh = seventhAction;
            kotlin.jvm.functions.Function0 eighth = eighthAction;
            kotlin.jvm.functions.Function0 ninth = ninthAction;
            int ninthDirty = dirty1;
            // BrandTheme's content: builds the scaffold with the label, the first two actions and
            // the body lambda.
            final class ScreenContent extends Lambda implements kotlin.jvm.functions.Function2 {
                public ScreenContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObject, Object changedObject) {
                    Composer innerComposer = (Composer) composerObject;
                    // This lambda has no arguments of its own, so its changed int is tested as one
                    // group: 2 with bit 0 and bit 3 clear lets it skip.
                    if ((((Number) changedObject).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(
                                io.renbeza.ui.common.R.string.common_status_label, innerComposer, 0);
                        // The second action becomes screenScaffold's second argument, and the
                        // first action goes only to the top bar lambda.
                        kotlin.jvm.functions.Function0<Unit> onBack = second;
                        kotlin.jvm.functions.Function0<Unit> onFirst = first;
                        int flags = dirtyFlags;
                        // The fixed keys given to composableLambda identify these lambdas' groups
                        // across compositions; changing a key makes Compose treat the content as
                        // new.
                        androidx.compose.runtime.internal.ComposableLambda topBarIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(innerComposer, 2136549688, true,
                                new StatusTopBarLambda(flags, onFirst));
                        // dirtyFlags >> 6 & 0x70 moves the second action's group from bits 10 to
                        // 12 (mask 0x1c00) into screenScaffold's second slot. 0xd80 is 6 shifted
                        // into the third and fourth slots, marking the two composable lambdas the
                        // same way an omitted argument is marked.
                        StatusScreensKt.screenScaffold(label, onBack, (kotlin.jvm.functions.Function3) topBarIcon,
                                (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(innerComposer, -1458796204, true,
                                new StatusBodyLambda(viewState, third, fourth, fifth, sixth, seventh, eighth, ninth,
                                        dirtyFlags, ninthDirty)), innerComposer,
                                dirtyFlags >> 6 & 0x70 | 0xd80, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
            usedComposer = composerImpl;
            // dirtyFlags >> 3 & 0xe moves the theme's group from bits 4 to 6 into BrandTheme's
            // first slot, and 0x30 is 6 << 3 for its content lambda.
            AppThemeKt.BrandTheme(theme, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(usedComposer, -1725093587, true, new ScreenContent()), usedComposer,
                    dirtyFlags >> 3 & 0xe | 0x30, 0);
        }
        // Restart this composable on recomposition
        RecomposeScopeImpl scope = (RecomposeScopeImpl) usedComposer.endRestartGroup();
        // When endRestartGroup returns a scope, ScreenRestart is stored in it so a later
        // recomposition can run StatusScreen again on its own.
        if (scope != null) {
            AcquirerTheme restartTheme = theme;
            kotlin.jvm.functions.Function0 first = firstAction;
            kotlin.jvm.functions.Function0 second = secondAction;
            kotlin.jvm.functions.Function0 third = thirdAction;
            kotlin.jvm.functions.Function0 fourth = fourthAction;
            kotlin.jvm.functions.Function0 fifth = fifthAction;
            kotlin.jvm.functions.Function0 sixth = sixthAction;
            kotlin.jvm.functions.Function0 seventh = seventhAction;
            kotlin.jvm.functions.Function0 eighth = eighthAction;
            kotlin.jvm.functions.Function0 ninth = ninthAction;
            final class ScreenRestart extends Lambda implements kotlin.jvm.functions.Function2 {
                public ScreenRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObject, Object changedObject) {
                    Composer innerComposer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    // changed | 1 sets bit 0, which fails the skip test at the top, before
                    // updateChangedFlags adjusts it. defaults is passed unchanged, so omitted
                    // slots again resolve to null and the same DefaultActionN instances.
                    StatusScreenKt.StatusScreen(viewState, restartTheme, first, second, third, fourth, fifth, sixth,
                            seventh, eighth, ninth, innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ScreenRestart());
        }
    }

    /**
     * No defaults here: all eight arguments are required. changed's groups run from invalid at
     * bits 1 to 3 up to the seventh action at bits 22 to 24.
     */
    public static final void ValidationChecklist(StatusViewState.Status.Invalid invalid, kotlin.jvm.functions.Function0 onFirstAction,
            kotlin.jvm.functions.Function0 onSecondAction, kotlin.jvm.functions.Function0 onThirdAction, kotlin.jvm.functions.Function0 onFourthAction, kotlin.jvm.functions.Function0 onFifthAction,
            kotlin.jvm.functions.Function0 onSixthAction, kotlin.jvm.functions.Function0 onSeventhAction, Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(976449837);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(invalid) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onFirstAction) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onSecondAction) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedInstance(onThirdAction) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onFourthAction) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onFifthAction) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onSixthAction) ? 1048576 : 524288;
        }
        // The seventh action's group is folded in inside the condition. The mask 0x16db6db and the
        // value 4793490 apply StatusScreen's per-group test to eight groups, so every group must
        // hold 2 or 6.
        if ((((0x1c00000 & changed) == 0 ? dirty | (composerImpl.changedInstance(onSeventhAction) ? 8388608 : 4194304) : dirty)
                & 0x16db6db) == 4793490 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The list fills the available size, with 8 of vertical and 0 of horizontal padding;
            // paddingValues takes the horizontal value first.
            androidx.compose.ui.Modifier modifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f);
            float vertical = 8;
            float horizontal = 0;
            androidx.compose.foundation.layout.PaddingValues padding = StatusLayouts.paddingValues(horizontal, vertical);
            // All eight arguments are keys, so the remembered list builder is replaced whenever
            // any one of them changes and never keeps calling outdated actions.
            Object[] keys = {invalid, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction,
                    onSixthAction, onSeventhAction};
            // This replaceable group brackets the key checks and the remembered value, and it must
            // be closed before LazyColumn is called.
            composerImpl.startReplaceableGroup(-568225417);
            boolean invalidated = false;
            for (int index = 0; index < 8; index++) {
                // |= is used rather than a short-circuit so changed() runs for all eight keys in
                // every composition; a skipped call would shift the slots read by the calls after
                // it.
                invalidated |= composerImpl.changed(keys[index]);
            }
            // Reuse the remembered content unless one of the keys changed
            Object content = composerImpl.rememberedValue();
            // The content is built again when any key differs or the slot still holds Composer.a_2.a.
            if (invalidated || content == Composer.Companion.getEmpty()) {
                // The new builder is stored before it is used, so the next composition finds it
                // through rememberedValue.
                StatusListLambda newContent = new StatusListLambda(invalid, onFirstAction,
                        onSecondAction, onThirdAction, onFourthAction, onFifthAction, onSixthAction, onSeventhAction);
                composerImpl.updateRememberedValue(newContent);
                content = newContent;
            }
            composerImpl.endReplaceableGroup();
            // rememberedValue returns Object, so this cast relies on the stored value being the
            // StatusListLambda created above.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier, null, padding, false, null, null, null, false, (kotlin.jvm.functions.Function1) content, composerImpl, 390,
                    250);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // StatusScreenLambda receives the same arguments and changed, and becomes the scope's
            // restart block.
            scope.updateScope(new StatusScreenLambda(invalid, onFirstAction, onSecondAction, onThirdAction,
                    onFourthAction, onFifthAction, onSixthAction, onSeventhAction, changed));
        }
    }

    /**
     * Two groups only: text in bits 1 to 3 and onClick in bits 4 to 6.
     */
    public static final void StatusButton(String text, kotlin.jvm.functions.Function0 onClick, Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-367992403);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        // 0x5b covers bit 0 plus the test bits of both groups, and 18 is 2 + 16, the value when
        // both groups report no change.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // 510 is binary 111111110, marking the eight arguments after onClick as omitted so
            // TextButton uses its own defaults for them. dirty >> 3 & 0xe moves onClick's group
            // into slot 0, and 0x30000000 is 6 << 27, the tenth slot, for the content lambda.
            androidx.compose.material3.ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                    (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -126617392, true, new TextButtonContent(text, dirty)), composerImpl,
                    dirty >> 3 & 0xe | 0x30000000, 510);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // StatusCardContent receives changed, text and onClick so the scope can draw the
            // button again.
            scope.updateScope(new StatusCardContent(changed, text, onClick));
        }
    }

    /**
     * defaults bit 0 is title, bit 1 subtitle and bit 2 content. Only content gets a replacement
     * when omitted; an omitted title or subtitle is passed to styledText as received.
     */
    public static final void StatusMessage(String title, String subtitle, kotlin.jvm.functions.Function1 content, Composer composer, int changed,
            int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1302952892);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(subtitle) ? 32 : 16;
        }
        int contentDefault = defaults & 4;
        kotlin.jvm.functions.Function1 actualContent;
        if (contentDefault != 0) {
            dirty |= 0x180;
            actualContent = content;
        } else if ((changed & 0x380) == 0) {
            actualContent = content;
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        } else {
            actualContent = content;
        }
        // 0x2db tests three groups, and 146 is 2 + 16 + 128, the value when all three report no
        // change.
        if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The substitution happens only on the composing path, so a skipped call passes the
            // caller's content to the restart block.
            if (contentDefault != 0) {
                actualContent = EmptyStatusItemBlock.INSTANCE;
            }
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            // The column is full width, with paddingDp values 16 and 8 around it.
            androidx.compose.ui.Modifier columnModifier = StatusLayouts.paddingDp(SizeKt.fillMaxWidth(modifier, 1.0F), 16, 8);
            // Groups -483455358 and -1323940314 opened here, the node, and group 2058660585 are
            // closed in reverse order at the end of this branch.
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from the composition
            // locals and written to the node, so the column measures with the current values.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier skippableUpdate = columnModifier;
            // Emitting the column requires composerImpl.a_5 to be an androidx.compose.runtime.Applier, and any other value
            // ends in an exception.
            if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // On first insertion at this position a node is created from ComposeUiNode's
            // constructor; otherwise the node already at this position is used.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            // Each call passes one value with the matching ComposeUiNode setter, starting with the
            // top-start column measure policy.
            f3_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            composerImpl.enableReusing();
            e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, skippableUpdate), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            composerImpl.startReplaceableGroup(2058660585);
            androidx.compose.runtime.CompositionLocal localTypography = TypographyKt.getLocalTypography();
            // title uses titleMedium and receives its own group through dirty & 0xe, and subtitle
            // uses bodyMedium with its group moved down by dirty >> 3 & 0xe.
            StatusLayouts.styledText(title, ((Typography) composerImpl.consume(localTypography)).getTitleMedium(), composerImpl, dirty & 0xe);
            StatusLayouts.styledText(subtitle, ((Typography) composerImpl.consume(localTypography)).getBodyMedium(), composerImpl, dirty >> 3 & 0xe);
            // dirty << 18 & 0xe000000 moves content's group from bits 7 to 9 into slot 8,
            // LazyRow's ninth argument. 0xc06 marks the modifier and the true argument with 6, and
            // 246 (binary 11110110) marks the six null and false arguments as omitted.
            androidx.compose.foundation.lazy.LazyDslKt.LazyRow(SizeKt.fillMaxWidth(modifier, 1.0f), null, null, true, null, null, null, false, actualContent, composerImpl,
                    dirty << 18 & 0xe000000 | 0xc06, 246);
            // These four closings must mirror the openings above; a missing or reordered one
            // leaves the composer's groups unbalanced.
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // StatusContentWithLabels receives the resolved content together with the original
            // changed and defaults.
            scope.updateScope(new StatusContentWithLabels(title, subtitle, actualContent, changed, defaults));
        }
    }

    /**
     * No arguments besides the composer, so it skips whenever changed is 0 and the composer allows
     * skipping.
     */
    public static final void SuccessStatus(Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-2062939933);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // 48 is 6 << 3, marking ResultState.SUCCESS in the second slot as fixed, and 9 sets
            // bits 0 and 3, marking both null arguments as omitted.
            StatusScreensKt.statusContent(null, ResultState.SUCCESS,
                    androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.status_success_title, composerImpl, 0),
                    null, composerImpl, 48, 9);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StatusPlaceholder(changed));
        }
    }

    /**
     * Adds one item with no key or content type to a lazy list. There is no composer here, so
     * composableLambdaInstance supplies the content from StatusItemWithContent with a fixed key.
     */
    public static final void AddStatusItem(LazyListScope scope, kotlin.jvm.functions.Function2 itemContent, kotlin.jvm.functions.Function0 onClick) {
        scope.item(null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(466526694, true, new StatusItemWithContent(itemContent, onClick)));
    }

    /**
     * Adds one item whose content is a DualContentItem built from the header, body and content
     * functions.
     */
    public static void AddStatusPanel(LazyListScope scope, kotlin.jvm.functions.Function2 header, kotlin.jvm.functions.Function2 body, kotlin.jvm.functions.Function1 content) {
        scope.item(null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1184897607, true, new DualContentItem(header, body, content)));
    }
}
