/*
 * Composable functions for the help screen. HelpScreen resolves its eight parameters, filling
 * omitted ones with the default theme or NoOpAction singletons. It wraps its content in BrandTheme
 * and a scaffold titled from common_help_title, then passes the six section callbacks and its
 * flags to HelpContent. HelpSection emits a full-width column node with a title and a body text
 * taken from string resources, and keeps its click callback in a remembered ForwardAction1. Both
 * functions record per-parameter change bits, skip their body when nothing changed and the
 * composer allows it, and register a restarter with the recompose scope.
 */
package io.renbeza.ui.help;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.ui.feedback.AppThemeKt;
import app.ui.feedback.StatusScreensKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import help.HelpSectionRestarter;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.payment.ui.AcquirerTheme;

import q.m0_2;

import app.ui.compose.ComposeBridges;

import androidx.compose.foundation.layout.SizeKt;

/**
 * Static holder for the two composables; it keeps no state of its own.
 */
public final class HelpContentKt {

    // Help screen with a back action and six further actions; actions not given default to no-ops.
    public static final void HelpScreen(AcquirerTheme theme, Function0<Unit> onBack, Function0<Unit> onFirstSectionClick,
            Function0<Unit> onSecondSectionClick, Function0<Unit> onThirdSectionClick, Function0<Unit> onFourthSectionClick,
            Function0<Unit> onFifthSectionClick, Function0<Unit> onSixthSectionClick, Composer composer, int changed,
            int defaults) {
        // Bit flags that record which arguments changed since the last composition.
        int dirty = changed;
        // Opens a restart group. Both the skip path and the full path fall through to
        // endRestartGroup at the bottom, which keeps the composer's groups balanced.
        ComposerImpl restartComposer = (ComposerImpl) composer.startRestartGroup(-1797584978);
        // Each parameter owns a three-bit slot in changed and dirty: theme sits at bits 1 to 3
        // (mask 0xe), and each later parameter is three bits higher. Bit 0 is a separate flag. A
        // non-zero slot from the caller is kept as it is; only a zero slot makes this call ask the
        // composer. Here 4 means changed and 2 means unchanged, and an omitted theme is recorded
        // as 2 without any comparison.
        if ((changed & 0xe) == 0) {
            dirty = ((defaults & 1) == 0 && restartComposer.changed(theme) ? 4 : 2) | changed;
        }
        // defaults holds one bit per parameter in declaration order: bit 0 is theme, 2 is onBack,
        // and so on up to 0x80 for onSixthSectionClick. A set bit means the caller omitted that
        // argument.
        int backDefault = defaults & 2;
        if (backDefault != 0) {
            // An omitted callback fills both low bits of its slot (0x30 for onBack). That value
            // passes the skip test below just as an unchanged one does.
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // changedInstance compares the lambda instance with the one stored last time: 32 means
            // a different instance, 16 the same one.
            dirty |= restartComposer.changedInstance(onBack) ? 32 : 16;
        }
        int firstDefault = defaults & 4;
        if (firstDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(onFirstSectionClick) ? 256 : 128;
        }
        int secondDefault = defaults & 8;
        // Each branch assigns the raw argument because the skip path below never sets secondValue
        // through fourthValue, while the restarter still reads them.
        Function0 secondValue;
        if (secondDefault != 0) {
            dirty |= 0xc00;
            secondValue = onSecondSectionClick;
        } else if ((changed & 0x1c00) == 0) {
            secondValue = onSecondSectionClick;
            dirty |= restartComposer.changedInstance(onSecondSectionClick) ? 2048 : 1024;
        } else {
            secondValue = onSecondSectionClick;
        }
        int thirdDefault = defaults & 0x10;
        Function0 thirdValue;
        if (thirdDefault != 0) {
            dirty |= 0x6000;
            thirdValue = onThirdSectionClick;
        } else if ((0xe000 & changed) == 0) {
            thirdValue = onThirdSectionClick;
            dirty |= restartComposer.changedInstance(onThirdSectionClick) ? 16384 : 8192;
        } else {
            thirdValue = onThirdSectionClick;
        }
        int fourthDefault = defaults & 0x20;
        Function0 fourthValue;
        if (fourthDefault != 0) {
            dirty |= 0x30000;
            fourthValue = onFourthSectionClick;
        } else if ((0x70000 & changed) == 0) {
            fourthValue = onFourthSectionClick;
            dirty |= restartComposer.changedInstance(onFourthSectionClick) ? 131072 : 65536;
        } else {
            fourthValue = onFourthSectionClick;
        }
        int fifthDefault = defaults & 0x40;
        if (fifthDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.changedInstance(onFifthSectionClick) ? 1048576 : 524288;
        }
        int sixthDefault = defaults & 0x80;
        if (sixthDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= restartComposer.changedInstance(onSixthSectionClick) ? 8388608 : 4194304;
        }
        AcquirerTheme themeValue;
        Function0 backValue;
        Function0 firstValue;
        Function0 fifthValue;
        Function0 sixthValue;
        // 0x16db6db keeps bit 0 and, in each of the eight slots, the low and high bits; 4793490 is
        // 0x492492, which is the low bit alone in every slot. The body is therefore skipped only
        // when no slot holds 4, bit 0 is clear and the composer is skipping. Example: an unchanged
        // theme records 2 and passes. A changed theme records 4, which the mask turns into 0, so
        // the sum no longer equals 4793490 and the body runs.
        if ((dirty & 0x16db6db) == 4793490 && restartComposer.getSkipping()) {
            // Skipping keeps the earlier output. The raw arguments are assigned only so that the
            // restarter has values to capture.
            restartComposer.skipToGroupEnd();
            themeValue = theme;
            backValue = onBack;
            firstValue = onFirstSectionClick;
            fifthValue = onFifthSectionClick;
            sixthValue = onSixthSectionClick;
        } else {
            // Defaults are resolved inside their own group, which a forced restart can skip over.
            restartComposer.startDefaults();
            // Bit 0 set in changed, as the restarter sends with changed | 1, together with valid
            // defaults means the arguments were resolved last time. The defaults group is then
            // skipped and the arguments are used as given.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    // Clears theme's slot, so dirty & 0xe later gives BrandTheme 0 for an omitted
                    // theme.
                    dirty &= ~0xe;
                }
                themeValue = theme;
                backValue = onBack;
                firstValue = onFirstSectionClick;
                fifthValue = onFifthSectionClick;
                sixthValue = onSixthSectionClick;
            } else {
                if ((defaults & 1) != 0) {
                    themeValue = AcquirerTheme.DefaultTheme.INSTANCE;
                    dirty &= ~0xe;
                } else {
                    themeValue = theme;
                }
                if (backDefault != 0) {
                    // Each omitted callback becomes its own NoOpAction singleton, so the same
                    // object is supplied on every composition.
                    backValue = NoOpAction1.INSTANCE;
                } else {
                    backValue = onBack;
                }
                if (firstDefault != 0) {
                    firstValue = NoOpAction2.INSTANCE;
                } else {
                    firstValue = onFirstSectionClick;
                }
                if (secondDefault != 0) {
                    secondValue = NoOpAction3.INSTANCE;
                }
                if (thirdDefault != 0) {
                    thirdValue = NoOpAction4.INSTANCE;
                }
                if (fourthDefault != 0) {
                    fourthValue = NoOpAction5.INSTANCE;
                }
                if (fifthDefault != 0) {
                    fifthValue = NoOpAction6.INSTANCE;
                } else {
                    fifthValue = onFifthSectionClick;
                }
                if (sixthDefault != 0) {
                    sixthValue = NoOpAction7.INSTANCE;
                } else {
                    sixthValue = onSixthSectionClick;
                }
            }
            restartComposer.endDefaults();
            // Copied into new locals because a local class may capture only effectively final
            // variables, and dirty and secondValue through fourthValue are assigned more than
            // once.
            Function0 back = backValue;
            int flags = dirty;
            Function0 first = firstValue;
            Function0 second = secondValue;
            Function0 third = thirdValue;
            Function0 fourth = fourthValue;
            Function0 fifth = fifthValue;
            Function0 sixth = sixthValue;
            // Content lambda for BrandTheme. It receives the inner composer and that composer's
            // change flags.
            final class ScaffoldContent extends Lambda implements Function2 {
                public ScaffoldContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o1, Object o2) {
                    Composer innerComposer = (Composer) o1;
                    // The single-slot form of the test above: it skips when bit 1 is set, bits 0
                    // and 3 are clear and the composer is skipping.
                    if ((((Number) o2).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        // flags & 0x70 forwards onBack's change bits in the second slot, which
                        // matches back's position here. 0xc00 fills the low bits of the fourth
                        // slot, where the HelpContent lambda is passed, in the same way omitted
                        // parameters are marked above.
                        StatusScreensKt.screenScaffold(
                                androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.common_help_title, innerComposer, 0),
                                back, null,
                                (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(innerComposer, -2013346131, true,
                                        new HelpContent(first, flags, second, third, fourth, fifth, sixth)),
                                innerComposer, flags & 0x70 | 0xc00, 4);
                    }
                    return Unit.INSTANCE;
                }
            }
            // dirty & 0xe passes theme's slot through unchanged. 0x30 marks the second slot, which
            // holds the content lambda, the same way as an omitted parameter, so that lambda is
            // flagged as unchanged.
            AppThemeKt.BrandTheme(themeValue, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 1050564038, true, new ScaffoldContent()),
                    restartComposer, dirty & 0xe | 0x30, 0);
        }
        // A null scope means no restarter is registered for this call.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // The resolved values, not the raw arguments, are captured, so a restart runs with the
            // defaults already filled in.
            AcquirerTheme restartTheme = themeValue;
            Function0 restartBack = backValue;
            Function0 restartFirst = firstValue;
            Function0 restartSecond = secondValue;
            Function0 restartThird = thirdValue;
            Function0 restartFourth = fourthValue;
            Function0 restartFifth = fifthValue;
            Function0 restartSixth = sixthValue;
            final class HelpScreenRestarter extends Lambda implements Function2 {
                public HelpScreenRestarter() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o1, Object o2) {
                    Composer innerComposer = (Composer) o1;
                    ((Number) o2).intValue();
                    // changed | 1 sets bit 0, so while the defaults stay valid the re-run skips
                    // resolving them again; defaults is passed on unchanged.
                    HelpScreen(restartTheme, restartBack, restartFirst, restartSecond, restartThird, restartFourth,
                            restartFifth, restartSixth, innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new HelpScreenRestarter());
        }
    }

    // Clickable column with a title and a text, both given as string resources.
    public static final void HelpSection(androidx.compose.ui.Modifier modifier, int titleRes, int textRes, Function0 onClick, Composer composer,
            int changed, int defaults) {
        // Same restart-group pattern as HelpScreen, with four parameter slots.
        ComposerImpl restartComposer = (ComposerImpl) composer.startRestartGroup(1084239314);
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted modifier gets 6, the two low bits of the first slot; Modifier.Companion
            // is substituted for it further down.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // For titleRes, textRes and onClick a defaults bit only marks the slot as omitted; no
        // replacement value is chosen for them below.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(titleRes) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(textRes) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 2048 : 1024;
        }
        // 0x16db and 1170 (0x492) are the four-slot form of HelpScreen's test. Example: a changed
        // titleRes records 32, which the mask drops, so the sum is 16 short of 1170 and the body
        // runs.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The modifier is replaced only when the body runs; the restarter below then
                // receives Modifier.Companion as well.
                currentModifier = androidx.compose.ui.Modifier.Companion;
            }
            // A fraction of 1.0 makes the column take the full available width.
            androidx.compose.ui.Modifier sizedModifier = SizeKt.fillMaxWidth(currentModifier, 1.0F);
            // The ForwardClickAction is stored in the composition and reused. A new one is built
            // only when onClick differs from the last call or the slot holds Composer.a_2.a.
            restartComposer.startReplaceableGroup(1157296644);
            boolean onClickChanged = restartComposer.changed(onClick);
            Object clickAction = restartComposer.rememberedValue();
            if (onClickChanged || clickAction == Composer.Companion.getEmpty()) {
                clickAction = new ForwardAction1(onClick);
                restartComposer.updateRememberedValue(clickAction);
            }
            restartComposer.endReplaceableGroup();
            androidx.compose.ui.Modifier clickableModifier = ComposeBridges.clickable(sizedModifier, (Function0) clickAction);
            // Opens the column's group, which is closed by the last endReplaceableGroup.
            restartComposer.startReplaceableGroup(-483455358);
            // Children are stacked from the top and aligned to the start edge, which follows the
            // layout direction.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from the current
            // composition locals and written into the node below.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier materializer = clickableModifier;
            // The column is emitted only when the composer's a_5 is an androidx.compose.runtime.Applier. Otherwise androidx.compose.runtime.ComposablesKt.invalidApplier()
            // runs and then throw null raises a NullPointerException.
            if (!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            // On the first composition at this position a new node is created from nodeFactory; on
            // recomposition the existing node is used again.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            f3_2.D(restartComposer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(restartComposer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(restartComposer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            f3_2.D(restartComposer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(restartComposer, restartComposer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            restartComposer.enableReusing();
            // The whole modifier chain, including the clickable part, is materialized against this
            // composer before it is set on the node, and then the compound key hash is set.
            e0.f3_2.D(restartComposer, androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, materializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(restartComposer, restartComposer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            // Children group: the title is emitted first and the text second, so the title sits
            // above the text.
            restartComposer.startReplaceableGroup(2058660585);
            float padding = 16;
            // Both child modifiers start from currentModifier, which is the caller's modifier or
            // Modifier.Companion, not from the column's clickable chain.
            androidx.compose.ui.Modifier titleModifier = m0_2.C(currentModifier, padding, padding, padding, 0.0F, 8);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(titleRes, restartComposer, 0);
            androidx.compose.runtime.CompositionLocal typography = TypographyKt.getLocalTypography();
            // The title uses the titleMedium style of the typography read from LocalTypography.
            ComposeBridges.text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, ((Typography) restartComposer.consume(typography)).getTitleMedium(), restartComposer, 0, 0, 65532);
            androidx.compose.ui.Modifier textModifier = m0_2.C(currentModifier, padding, 0.0F, padding, padding, 2);
            // The body text uses bodySmall, read from the same typography local.
            ComposeBridges.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(textRes, restartComposer, 0), textModifier,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((Typography) restartComposer.consume(typography)).getBodySmall(), restartComposer, 0, 0, 65532);
            // Groups close in the reverse order of their opening: children, node, the group opened
            // before reading the locals, then the column group.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // Receives the possibly replaced modifier together with the original changed and
            // defaults values.
            scope.updateScope(new HelpSectionRestarter(currentModifier, titleRes, textRes, onClick, changed, defaults));
        }
    }
}
