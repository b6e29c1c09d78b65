/*
 * Draws the transaction screen with Jetpack Compose. TransactionContent wraps its body in
 * BrandTheme and, from the view state's payment state, shows either RequestFocusMessage or
 * CardFrame; CardFrame lays out TapScreenContent through a ConstraintLayout measurer driven by
 * reader, upper and lower bias pairs. AmountSection stacks a titled card, the amount text and
 * CardSelectionList, whose row of card icons grays out cards outside a selection. TapStatus keeps
 * a remembered message and reader state, updates them once per new progressing value, fires the
 * sound, vibration, menu and timeout callbacks, and draws a bordered card with animated colors.
 * Each composable opens a restart group and, when the returned scope is not null, gives that scope
 * a new object built from its arguments; the ones defined here call the same composable again.
 */
package app.transaction;

import android.graphics.ColorMatrixColorFilter;

import androidx.compose.material3.Typography;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.payment.ui.AcquirerTheme;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Descriptor;
import app.payment2.Geometry;
import app.payment2.Terminal;
import app.payment3.TapSettings;
import app.payment3.OperatorImpl;
import app.ui.feedback.AppThemeKt;
import app.ui.feedback.CustomColors;
import app.ui.locale.TransactionViewState;

import e0.f3_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImpl;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.ImageKt;

import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;

public final class TransactionScreenKt {
    /**
     * Draws a padded Row with one icon per distinct card icon and dimmed state found in the
     * terminal's visible entries. A null selectedList means no selection is in force, so no icon
     * is dimmed; a non-null list dims every entry whose description matches no selected
     * descriptor.
     */
    public static final void CardSelectionList(Terminal terminal, List<? extends Descriptor> selectedList, androidx.compose.runtime.Composer composer,
            int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-1551025433);
        // With no terminal nothing is drawn: the restart group is closed at once and the scope is
        // still updated, so a later call with a terminal can redraw this list.
        if (terminal == null) {
            RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
            if (scope != null) {
                // Recomposes this list when its scope is invalidated.
                final class CardSelectionListBlockOne extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                    public CardSelectionListBlockOne() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object composerArg, Object forceArg) {
                        androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                        ((Number) forceArg).intValue();
                        // The same terminal, list and changed bits are passed back, so a
                        // recomposition of this scope draws the same list again.
                        TransactionScreenKt.CardSelectionList(terminal, selectedList, innerComposer,
                                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                }
                scope.updateScope(new CardSelectionListBlockOne());
            }
            return;
        }
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        // The same 8-unit padding goes around the whole row and around each icon.
        float padding = 8;
        androidx.compose.ui.Modifier rowModifier = app.ui.compose.ComposeBridges.paddingAll(modifierCompanion, padding);
        composerImpl.startReplaceableGroup(693286680);
        // Children are laid out from the start edge and aligned to the top.
        androidx.compose.ui.layout.MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
        androidx.compose.ui.Modifier materializer = rowModifier;
        // The node can only be emitted into a Compose UI applier; any other applier ends here with
        // an exception.
        if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On the first composition a new layout node is created; on later passes the node already
        // in the slot table is reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        f3_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
        f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
        f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
        f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
        // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
        e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        composerImpl.enableReusing();
        e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
        composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(-1475005117);
        // The terminal must be an OperatorImpl; any other Terminal implementation fails this cast
        // with a ClassCastException.
        Iterable entries = ((OperatorImpl) terminal).visibleEntries.values();
        // The list is sized to the number of entries when the iterable reports a size, otherwise
        // to 10.
        ArrayList iconStates = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator iterator = entries.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset to true for each entry, so a match found for an earlier entry never carries
            // over.
            boolean unselected = true;
            if (!hasNext) {
                break;
            }
            Descriptor descriptor = (Descriptor) iterator.next();
            Integer iconRes = PaymentUtilsKt.getCardIconRes(descriptor.getDescription(), true);
            Boolean dimmed;
            // A null selection list gives a null dimmed flag rather than false; both later draw
            // the icon at full alpha.
            if (selectedList != null) {
                search: {
                    // An empty selection list skips the search and leaves unselected true, so
                    // every entry is dimmed.
                    if (!selectedList.isEmpty()) {
                        Iterator<? extends Descriptor> selectedIterator = selectedList.iterator();
                        // Walks the selection until a descriptor with an equal description turns
                        // up; reaching the end without one leaves the labelled block with
                        // unselected still true.
                        do {
                            if (!selectedIterator.hasNext()) {
                                break search;
                            }
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(selectedIterator.next().getDescription(), descriptor.getDescription()));
                        // Reached only after the do-while found a description match, so this entry
                        // is drawn in full color.
                        unselected = false;
                    }
                }
                dimmed = unselected;
            } else {
                dimmed = null;
            }
            // The pair of icon resource and dimmed flag is the unit that gets deduplicated below.
            iconStates.add(new kotlin.Pair(iconRes, dimmed));
        }
        // Converting to a set drops repeated pairs while keeping first-seen order. For example,
        // two visa entries that are both unselected give one gray visa icon, but a selected and an
        // unselected entry with the same icon give two icons, one gray and one colored.
        for (Iterator stateIterator = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toSet(iconStates)).iterator(); stateIterator.hasNext();) {
            kotlin.Pair iconState = (kotlin.Pair) stateIterator.next();
            int iconId = ((Number) iconState.getFirst()).intValue();
            kotlin.Pair appearance;
            // Only an explicit TRUE dims the icon; FALSE and null both take the full-alpha branch
            // without a filter.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) iconState.getSecond(), Boolean.TRUE)) {
                // Grayscale filter (saturation 0) for cards outside the selection.
                float[] matrix = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
                Arrays.fill(matrix, 0, 20, 0.0F);
                matrix[0] = 1.0F;
                matrix[12] = 1.0F;
                matrix[6] = 1.0F;
                matrix[18] = 1.0F;
                float inverseSaturation = 1 - 0.0F;
                // Each of the red, green and blue output rows gets the same weights 0.213, 0.715
                // and 0.072, so every channel becomes the same weighted sum. For example, pure red
                // (1, 0, 0) maps to 0.213 in all three channels, a dark gray, while white (1, 1,
                // 1) maps to 1.0 in each and stays white.
                float red = 0.213F * inverseSaturation;
                float green = 0.715F * inverseSaturation;
                float blue = inverseSaturation * 0.072F;
                matrix[0] = red + 0.0F;
                matrix[1] = green;
                matrix[2] = blue;
                matrix[5] = red;
                matrix[6] = green + 0.0F;
                matrix[7] = blue;
                matrix[10] = red;
                matrix[11] = green;
                matrix[12] = blue + 0.0F;
                // The Android ColorMatrixColorFilter is wrapped in a Compose ColorFilter so it can
                // be handed to Image.
                androidx.compose.ui.graphics.ColorFilter grayscale = new androidx.compose.ui.graphics.ColorFilter(new ColorMatrixColorFilter(matrix));
                // Dimmed icons are drawn at half opacity on top of the gray filter.
                Float dimmedAlpha = 0.5F;
                appearance = new kotlin.Pair<>(grayscale, dimmedAlpha);
            } else {
                Float fullAlpha = 1.0F;
                appearance = new kotlin.Pair<>(null, fullAlpha);
            }
            androidx.compose.ui.graphics.ColorFilter colorFilter = (androidx.compose.ui.graphics.ColorFilter) appearance.getFirst();
            float alpha = ((Number) appearance.getSecond()).floatValue();
            androidx.compose.ui.Modifier iconModifier = app.ui.compose.ComposeBridges.paddingAll(androidx.compose.ui.Modifier.Companion, padding);
            // The icon has no content description, so accessibility services get no label for it.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(iconId, composerImpl, 0), null, iconModifier, null, null, alpha, colorFilter, composerImpl, 432, 24);
        }
        // The groups are closed in the reverse of the order they were opened, with the node ended
        // between them; a change to the order above must be mirrored here.
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // A null scope means nothing in this call can trigger recomposition, so no restart lambda
        // is registered.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // Recomposes this list when its scope is invalidated.
            final class CardSelectionListBlockTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                public CardSelectionListBlockTwo() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object forceArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) forceArg).intValue();
                    TransactionScreenKt.CardSelectionList(terminal, selectedList, innerComposer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new CardSelectionListBlockTwo());
        }
    }

    /**
     * Top-level transaction body: checks its arguments, then composes BrandTheme with a lambda
     * that picks the request-focus message or the card frame from the view state's payment state.
     * The theme argument selects the brand theme; the geometry, precompile flag and four callbacks
     * are passed on to CardFrame unchanged.
     */
    public static final void TransactionContent(TransactionViewState viewState, AcquirerTheme appTheme, Geometry geometry,
            boolean precompile, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> showCardSelectItemMenu, kotlin.jvm.functions.Function0<kotlin.Unit> vibrate,
            kotlin.jvm.functions.Function0<kotlin.Unit> playWarningSound, kotlin.jvm.functions.Function0<kotlin.Unit> playTapSound, androidx.compose.runtime.Composer composer, int changed) {
        // Null view state or callbacks fail here, before anything is composed; appTheme and
        // geometry may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewState, "viewState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(showCardSelectItemMenu, "showCardSelectItemMenu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibrate, "vibrate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playWarningSound, "playWarningSound");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playTapSound, "playTapSound");
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(488716930);
        // Themed body: the focus request message or the card frame.
        final class TransactionContentBody extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
            public TransactionContentBody() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                // When the changed bits show no input change and the composer is skipping, the
                // previous output is kept as it is.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    ProvidableCompositionLocal compositionLocal = androidx.compose.runtime.tooling.InspectionTablesKt.getLocalInspectionTables();
                    TransactionViewState state = viewState;
                    PaymentState paymentState = state.paymentState;
                    // A view state without a payment state draws nothing inside the theme.
                    if (paymentState != null) {
                        Geometry currentGeometry = geometry;
                        boolean currentPrecompile = precompile;
                        kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> menuCallback = showCardSelectItemMenu;
                        kotlin.jvm.functions.Function0<kotlin.Unit> vibrateCallback = vibrate;
                        kotlin.jvm.functions.Function0<kotlin.Unit> warningCallback = playWarningSound;
                        kotlin.jvm.functions.Function0<kotlin.Unit> tapCallback = playTapSound;
                        // The caller's changed bits are copied so the parts for the callbacks can
                        // be passed on to CardFrame.
                        int outerChanged = changed;
                        // A payment state that accepts a Request event shows the request-focus
                        // message instead of the card frame.
                        if (paymentState.isAvailableFor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.Request.class))) {
                            // The two branches use different group keys, so switching between them
                            // replaces the old branch's slots rather than reusing them.
                            innerComposer.startReplaceableGroup(-2056211083);
                            TransactionScreenKt.RequestFocusMessage(innerComposer, 0);
                        } else {
                            innerComposer.startReplaceableGroup(-2056211027);
                            // The view state's merchant is passed as CardFrame's Terminal
                            // argument; the changed flags combine fixed bits with the caller's
                            // bits for the later arguments.
                            TransactionScreenKt.CardFrame(paymentState, currentGeometry, state.merchant, currentPrecompile,
                                    menuCallback, vibrateCallback, warningCallback, tapCallback, innerComposer,
                                    outerChanged & 0x1c00 | 0x248 | 0xe000 & outerChanged | 0x70000 & outerChanged
                                            | 0x380000 & outerChanged | outerChanged & 0x1c00000);
                        }
                        innerComposer.endReplaceableGroup();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // The body lambda is remembered as a composable lambda, so BrandTheme can recompose it on
        // its own when the view state it captures changes.
        AppThemeKt.BrandTheme(appTheme, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 1215395690, true, new TransactionContentBody()), composerImpl,
                changed >> 3 & 0xe | 0x30, 0);
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // Recomposes this content when its scope is invalidated.
            final class TransactionContentUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                public TransactionContentUpdate() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object forceArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) forceArg).intValue();
                    // The same view state, theme, geometry and callbacks are passed back, so
                    // recomposing this scope rebuilds the same content.
                    TransactionScreenKt.TransactionContent(viewState, appTheme, geometry, precompile, showCardSelectItemMenu,
                            vibrate, playWarningSound, playTapSound, innerComposer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new TransactionContentUpdate());
        }
    }

    /**
     * Column centered horizontally that shows a colored title card, the amount text in headline
     * style and the card icon row. Bit 1 of defaults replaces the modifier with the empty
     * Modifier.
     */
    public static final void AmountSection(androidx.compose.ui.Modifier modifier, PaymentType paymentType, String amountText, Terminal terminal,
            List list, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1603466175);
        androidx.compose.ui.Modifier resolvedModifier;
        // The caller sets bit 1 of defaults when no modifier was given, and any passed value is
        // then ignored.
        if ((defaults & 1) != 0) {
            resolvedModifier = androidx.compose.ui.Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
        composerImpl.startReplaceableGroup(-483455358);
        // Children stack from the top and are centered horizontally.
        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), horizontalAlignment, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
        androidx.compose.ui.Modifier materializer = resolvedModifier;
        int materializerFlags = ((changed & 0xe | 0x180) << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        f3_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
        f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
        f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
        f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
        // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
        e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        composerImpl.enableReusing();
        e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
        composerImpl.startReplaceableGroup(2058660585);
        kotlin.Pair titleAndColor;
        // A refund uses the refund title on the app's warning color so refunds stand out from
        // payments.
        if (paymentType == PaymentType.REFUND) {
            composerImpl.startReplaceableGroup(1123079190);
            Integer titleRes = io.renbeza.ui.transaction.R.string.common_refund_amount_title;
            long warningColor = ((CustomColors) composerImpl.consume(AppThemeKt.LocalAppColors)).warning;
            androidx.compose.ui.graphics.Color color = app.ui.compose.ComposeBridges.color(warningColor);
            titleAndColor = new kotlin.Pair<>(titleRes, color);
        } else {
            composerImpl.startReplaceableGroup(1123079293);
            Integer titleRes = io.renbeza.ui.transaction.R.string.common_payment_amount_title;
            // Every payment type other than REFUND, null included, gets the payment title on the
            // scheme's secondary container color.
            long schemeColor = TapScreenBridges.secondaryContainer((androidx.compose.material3.ColorScheme) composerImpl.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
            androidx.compose.ui.graphics.Color color = app.ui.compose.ComposeBridges.color(schemeColor);
            titleAndColor = new kotlin.Pair<>(titleRes, color);
        }
        // This closes the group opened in whichever branch ran.
        composerImpl.endReplaceableGroup();
        int titleRes = ((Number) titleAndColor.getFirst()).intValue();
        // CardContent receives only the title resource; the container color reaches the card
        // through cardColors.
        androidx.compose.material3.CardKt.Card(null, null,
                TapScreenBridges.cardColors((androidx.compose.ui.graphics.Color) titleAndColor.getSecond(), composerImpl, 0), null, null,
                (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -2125808729, true, new CardContent(titleRes)), composerImpl, 196608, 27);
        // The amount string is shown as given, with no formatting here.
        app.ui.compose.ComposeBridges.text(amountText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ((Typography) composerImpl.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getHeadlineMedium(), composerImpl, changed >> 6 & 0xe, 0, 65534);
        // The terminal and list go straight to CardSelectionList; a null terminal there draws no
        // icons.
        CardSelectionList(terminal, list, composerImpl, 72);
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // The resolved modifier, not the raw argument, is kept for the next run, so the
            // default stays in force.
            scope.updateScope(new ScreenContent(resolvedModifier, paymentType, amountText, terminal, list, changed, defaults));
        }
    }

    /**
     * Card that tells the user what to do during a tap read. It remembers a message resource and a
     * reader state across recompositions, changes them once for each new progressing value, and
     * animates the border and container colors from the reader state. The card is drawn only while
     * the message is not null.
     */
    public static final void TapStatus(androidx.compose.ui.Modifier modifier, PaymentState.Snapshot.Progressing progressing,
            kotlin.jvm.functions.Function1 showCardSelectItemMenu, kotlin.jvm.functions.Function0 vibrate, kotlin.jvm.functions.Function0 playWarningSound, kotlin.jvm.functions.Function0 playTapSound,
            kotlin.jvm.functions.Function2 scheduleTimeout, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1064830547);
        androidx.compose.ui.Modifier resolvedModifier;
        if ((defaults & 1) != 0) {
            resolvedModifier = androidx.compose.ui.Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        // The message starts as the initializing text and keeps its latest value across
        // recompositions.
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedMessage = composerImpl.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (rememberedMessage == empty) {
            rememberedMessage = q.m0_2.v(io.renbeza.ui.transaction.R.string.transaction_tap_initializing_message);
            composerImpl.updateRememberedValue(rememberedMessage);
        }
        composerImpl.endReplaceableGroup();
        MutableState message = (MutableState) rememberedMessage;
        composerImpl.startReplaceableGroup(-492369756);
        // The reader state starts as INITIALIZING and is kept across recompositions in the same
        // way.
        Object rememberedReaderState = composerImpl.rememberedValue();
        if (rememberedReaderState == empty) {
            rememberedReaderState = q.m0_2.v(ReaderState.INITIALIZING);
            composerImpl.updateRememberedValue(rememberedReaderState);
        }
        composerImpl.endReplaceableGroup();
        MutableState readerState = (MutableState) rememberedReaderState;
        // The colors below are chosen from the reader state as it was at the start of this pass;
        // changes made by the step switch show up on the next pass.
        ReaderState currentReaderState = (ReaderState) readerState.getValue();
        int[] readerStateMapping = WhenMappings.$EnumSwitchMapping$1;
        long borderColor;
        // INITIALIZING draws an outline-variant border, READY a primary border and NOT_READY a
        // warning border.
        switch (readerStateMapping[currentReaderState.ordinal()]) {
            case 1:
                composerImpl.startReplaceableGroup(-1721675410);
                borderColor = TapScreenBridges.outlineVariant((androidx.compose.material3.ColorScheme) composerImpl.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                break;
            case 2:
                composerImpl.startReplaceableGroup(-1721675339);
                borderColor = app.ui.compose.ComposeBridges.primary((androidx.compose.material3.ColorScheme) composerImpl.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                break;
            case 3:
                composerImpl.startReplaceableGroup(-1721675270);
                borderColor = ((CustomColors) composerImpl.consume(AppThemeKt.LocalAppColors)).warning;
                break;
            // Reached only for a reader state the mapping leaves at 0.
            default:
                composerImpl.startReplaceableGroup(-1721686435);
                composerImpl.endReplaceableGroup();
                throw new kotlin.NoWhenBranchMatchedException();
        }
        composerImpl.endReplaceableGroup();
        // The border moves toward the chosen color through an animation instead of jumping to it.
        androidx.compose.runtime.State animatedBorderColor = TapScreenBridges.animateColor(borderColor, "updateContainerBorderColor", composerImpl, 48);
        long containerColor;
        // The container colors follow the same three cases: outline, primary container and warning
        // container.
        switch (readerStateMapping[((ReaderState) readerState.getValue()).ordinal()]) {
            case 1:
                composerImpl.startReplaceableGroup(-1721675059);
                containerColor = app.ui.compose.ComposeBridges.outline((androidx.compose.material3.ColorScheme) composerImpl.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                break;
            case 2:
                composerImpl.startReplaceableGroup(-1721674995);
                containerColor = TapScreenBridges.primaryContainer((androidx.compose.material3.ColorScheme) composerImpl.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                break;
            case 3:
                composerImpl.startReplaceableGroup(-1721674917);
                containerColor = ((CustomColors) composerImpl.consume(AppThemeKt.LocalAppColors)).warningContainer;
                break;
            default:
                composerImpl.startReplaceableGroup(-1721686435);
                composerImpl.endReplaceableGroup();
                throw new kotlin.NoWhenBranchMatchedException();
        }
        composerImpl.endReplaceableGroup();
        androidx.compose.runtime.State animatedContainerColor = TapScreenBridges.animateColor(containerColor, "updateContainerBorderColor", composerImpl, 48);
        // No progressing value means no step, which leads the switch below to its default case.
        PaymentState.Snapshot.Progressing.Step step;
        if (progressing != null) {
            step = progressing.step;
        } else {
            step = null;
        }
        // A one-element array remembered across recompositions records the last progressing value
        // that was handled.
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedHandled = composerImpl.rememberedValue();
        if (rememberedHandled == empty) {
            rememberedHandled = new Object[1];
            composerImpl.updateRememberedValue(rememberedHandled);
        }
        composerImpl.endReplaceableGroup();
        Object[] handledProgressing = (Object[]) rememberedHandled;
        // Compared by reference: a new object with equal content still counts as a change, and the
        // same object seen again counts as none.
        boolean stepChanged = handledProgressing[0] != progressing;
        handledProgressing[0] = progressing;
        int previousStepIndex = -1;
        int readyMessageRes;
        int warningMessageRes;
        ReaderState newReaderState;
        // A null progressing or step, or a progressing already handled, gives -1. PROCESSING and
        // COMPLETED (10 and 12) have no case.
        // All of these leave the message and reader state as they were.
        switch (!stepChanged || step == null ? -1 : WhenMappings.$EnumSwitchMapping$0[step.ordinal()]) {
            // STARTING: back to the initializing message and reader state.
            case 1:
                message.setValue(io.renbeza.ui.transaction.R.string.transaction_tap_initializing_message);
                newReaderState = ReaderState.INITIALIZING;
                readerState.setValue(newReaderState);
                break;
            // RESTARTING_TAP_SELECTED_CARD: asks for a tap with the selected card and marks the
            // reader ready.
            case 2:
                message.setValue(io.renbeza.ui.transaction.R.string.transaction_tap_with_selected_card_message);
                newReaderState = ReaderState.READY;
                readerState.setValue(newReaderState);
                break;
            // The sound, vibration, menu and timeout calls in these cases run once for each new
            // progressing value; later passes with the same value skip them.
            // Case 5 plays no warning sound.
            case 3:
                {
                    playWarningSound.invoke();
                    warningMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_see_phone_message;
                    message.setValue(warningMessageRes);
                    // Each warning case sets NOT_READY, which turns the border and container to
                    // the warning colors on the next pass.
                    newReaderState = ReaderState.NOT_READY;
                    readerState.setValue(newReaderState);
                    break;
                }
            case 4:
                {
                    playWarningSound.invoke();
                    warningMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_see_phone_again_message;
                    message.setValue(warningMessageRes);
                    newReaderState = ReaderState.NOT_READY;
                    readerState.setValue(newReaderState);
                    break;
                }
            case 5:
                warningMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_failure_message;
                message.setValue(warningMessageRes);
                newReaderState = ReaderState.NOT_READY;
                readerState.setValue(newReaderState);
                break;
            case 6:
                {
                    playWarningSound.invoke();
                    warningMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_try_another_card_message;
                    message.setValue(warningMessageRes);
                    newReaderState = ReaderState.NOT_READY;
                    readerState.setValue(newReaderState);
                    break;
                }
            case 7:
                {
                    // AWAITING: the reader is ready; what else happens depends on the progressing
                    // value's nextStep.
                    readerState.setValue(ReaderState.READY);
                    // nextStep is read through the same step mapping: 1 is STARTING, 2
                    // RESTARTING_TAP_SELECTED_CARD, 3 RESTARTING_SEE_PHONE and 4
                    // RESTARTING_SEE_PHONE_ENTER_PASSCODE. A null nextStep leaves the index at -1.
                    PaymentState.Snapshot.Progressing.Step previousStep = progressing.nextStep;
                    if (previousStep != null) {
                        previousStepIndex = WhenMappings.$EnumSwitchMapping$0[previousStep.ordinal()];
                    }
                    if (previousStepIndex != 1) {
                        Integer timeout;
                        PaymentState.Snapshot.Progressing.Step restartStep;
                        if (previousStepIndex != 2) {
                            int seePhoneMessageRes;
                            if (previousStepIndex != 3) {
                                // Any other nextStep, null included, changes only the reader state
                                // and leaves the message as it was.
                                if (previousStepIndex != 4) {
                                    break;
                                }
                                // Step 4 shows the see-phone-again text; both phone cases then use
                                // the same timeout and restart step.
                                seePhoneMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_see_phone_again_message;
                            } else {
                                seePhoneMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_see_phone_message;
                            }
                            message.setValue(seePhoneMessageRes);
                            // Waiting on the phone gets 120 seconds, twice the 60 given to the
                            // selected-card case.
                            timeout = 120;
                            restartStep = PaymentState.Snapshot.Progressing.Step.RESTARTING_SEE_PHONE;
                        } else {
                            message.setValue(io.renbeza.ui.transaction.R.string.transaction_tap_with_selected_card_message);
                            timeout = 60;
                            restartStep = PaymentState.Snapshot.Progressing.Step.RESTARTING_TAP_SELECTED_CARD;
                        }
                        // The timeout callback gets the delay and the name of the step to restart
                        // with.
                        scheduleTimeout.invoke(timeout, restartStep.toString());
                        break;
                    }
                    // Coming from STARTING, the card selection menu opens and a 60-second timeout
                    // back to AWAITING is scheduled.
                    showCardSelectItemMenu.invoke(Boolean.TRUE);
                    scheduleTimeout.invoke(60, PaymentState.Snapshot.Progressing.Step.AWAITING.toString());
                    // A null message hides the status card, leaving the screen to the selection
                    // menu.
                    message.setValue(null);
                    break;
                }
            case 8:
                {
                    readerState.setValue(ReaderState.READY);
                    // AWAITING_SELECT_CARD: the timeout and prompt follow only when nextStep is
                    // STARTING or AWAITING; any other value, null included, only marks the reader
                    // ready.
                    PaymentState.Snapshot.Progressing.Step previousStep = progressing.nextStep;
                    if (previousStep != PaymentState.Snapshot.Progressing.Step.STARTING
                            && previousStep != PaymentState.Snapshot.Progressing.Step.AWAITING) {
                        break;
                    }
                    // The timeout names AWAITING_SELECT_CARD, and the message asks the user to tap
                    // in order to pick a card.
                    scheduleTimeout.invoke(60, PaymentState.Snapshot.Progressing.Step.AWAITING_SELECT_CARD.toString());
                    message.setValue(io.renbeza.ui.transaction.R.string.transaction_tap_to_select_card_message);
                    break;
                }
            case 9:
                {
                    // READING: a vibration, the reading message and a ready reader.
                    vibrate.invoke();
                    readyMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_reading_message;
                    message.setValue(readyMessageRes);
                    readerState.setValue(ReaderState.READY);
                    break;
                }
            case 11:
                {
                    // REMOVE_CARD: the tap sound, the card-read message and a ready reader.
                    playTapSound.invoke();
                    readyMessageRes = io.renbeza.ui.transaction.R.string.transaction_tap_card_read_message;
                    message.setValue(readyMessageRes);
                    readerState.setValue(ReaderState.READY);
                    break;
                }
            // Also taken when the value was already handled or there is no step, so nothing is
            // repeated on plain recompositions.
            default:
                break;
        }
        // With a null message no card is drawn, though the restart scope below is still
        // registered.
        if ((Integer) message.getValue() != null) {
            // The card is 290 wide with 16 of padding on top of the caller's modifier.
            androidx.compose.ui.Modifier cardModifier = app.ui.compose.ComposeBridges.paddingAll(app.ui.compose.ComposeBridges.width(resolvedModifier, 290), 16);
            // The border reads the animated color's current value, so it follows the animation
            // frame by frame.
            long currentBorderColor = TapScreenBridges.packed(animatedBorderColor.getValue());
            androidx.compose.foundation.BorderStroke border = app.ui.compose.ComposeBridges.borderStroke(2, currentBorderColor);
            // AmountCardContent receives the MutableState itself rather than its value, so it
            // reads the message when it runs.
            androidx.compose.material3.CardKt.Card(cardModifier, null,
                    TapScreenBridges.cardColors((androidx.compose.ui.graphics.Color) animatedContainerColor.getValue(), composerImpl, 0),
                    null, border, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 1575456544, true, new AmountCardContent(message)), composerImpl,
                    196608, 10);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // The resolved modifier and every callback are kept so the next run sees the same
            // inputs.
            scope.updateScope(new TransactionContentLambda(resolvedModifier, progressing, showCardSelectItemMenu, vibrate, playWarningSound,
                    playTapSound, scheduleTimeout, changed, defaults));
        }
    }

    /**
     * Full-screen column that centers a prompt text and a button on both axes. It has no
     * parameters besides the composer and skips when nothing changed.
     */
    public static final void RequestFocusMessage(androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1215926474);
        // Zero changed bits mean no input to compare, so a skipping composer keeps the earlier
        // output.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            // The column fills the whole screen so that the centered arrangement puts its children
            // in the middle.
            androidx.compose.ui.Modifier fillModifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
            composerImpl.startReplaceableGroup(-483455358);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier materializer = fillModifier;
            if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            f3_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            composerImpl.enableReusing();
            e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            composerImpl.startReplaceableGroup(2058660585);
            // Both the text and the button get 16 units of padding on every side.
            float padding = 16;
            androidx.compose.ui.Modifier textModifier = app.ui.compose.ComposeBridges.paddingAll(modifierCompanion, padding);
            // The prompt is read from string resources and shown in the title-medium style.
            app.ui.compose.ComposeBridges.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.transaction.R.string.transaction_request_focus_message,
                    composerImpl, 0), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((Typography) composerImpl.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleMedium(), composerImpl, 48, 0, 65532);
            androidx.compose.ui.Modifier buttonModifier = app.ui.compose.ComposeBridges.paddingAll(modifierCompanion, padding);
            // The click handler is the shared UnitLambda instance and the label comes from
            // ButtonLambdas.proceedButtonContent.
            androidx.compose.material3.ButtonKt.Button(UnitLambda.INSTANCE, buttonModifier, false, null, null, null, null, null,
                    null, (kotlin.jvm.functions.Function3) ButtonLambdas.proceedButtonContent, composerImpl, 805306422, 508);
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // Only the changed bits are needed to run this composable again.
            scope.updateScope(new TransactionStateWrapper(changed));
        }
    }

    /**
     * Lays out TapScreenContent inside a ConstraintLayout whose constraint set gets three bias
     * pairs and the refundAmountSurface flag. The reader bias comes from the geometry's reader
     * point when there is one. The measurer and a remeasure state are remembered across
     * recompositions, and the layout is wrapped in a scaled Box only when the measurer's scale
     * factor is a number.
     */
    public static final void CardFrame(PaymentState transactionFlowModel, Geometry appTheme, Terminal offsetClickable,
            boolean refundAmountSurface, kotlin.jvm.functions.Function1 enter, kotlin.jvm.functions.Function0 exit, kotlin.jvm.functions.Function0 playWarningSound, kotlin.jvm.functions.Function0 enable,
            androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(183724425);
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        androidx.compose.ui.Modifier fillModifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
        Geometry.Point readerPosition;
        kotlin.Pair readerBias;
        // A non-null geometry must be a TapSettings, since it is cast here; its reader point
        // supplies the reader's x and y biases.
        if (appTheme != null && (readerPosition = ((TapSettings) appTheme).readerListener) != null) {
            Float x = readerPosition.xCoord;
            Float y = readerPosition.yCoord;
            readerBias = new kotlin.Pair<>(x, y);
        } else {
            // Without geometry or a reader point, the reader bias falls back to x 1.0 and y 0.0.
            Float x = 1.0F;
            Float y = 0.0F;
            readerBias = new kotlin.Pair<>(x, y);
        }
        // Fixed bias pair for the lower center slot: half way across and three quarters down.
        Float lowerHorizontal = 0.5F;
        Float lowerVertical = 0.75F;
        kotlin.Pair lowerCenterBias = new kotlin.Pair<>(lowerHorizontal, lowerVertical);
        // Fixed bias pair for the upper center slot: half way across and 0.4 down.
        Float upperHorizontal = 0.5F;
        Float upperVertical = 0.4F;
        kotlin.Pair upperCenterBias = new kotlin.Pair<>(upperHorizontal, upperVertical);
        // The constraint set is rebuilt on every composition from these pairs and the refund flag.
        TapScreenConstraintSet constraintDescription = new TapScreenConstraintSet(readerBias, lowerCenterBias,
                upperCenterBias, refundAmountSurface);
        androidx.constraintlayout.compose.ConstraintSet constraintSet = new androidx.constraintlayout.compose.ConstraintSet(constraintDescription);
        // The content lambda captures the state, geometry, terminal, callbacks and changed bits so
        // TapScreenContent can be recomposed on its own.
        androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -760336637, true, new TapScreenContent(appTheme, transactionFlowModel,
                offsetClickable, enter, exit, playWarningSound, enable, changed));
        composerImpl.startReplaceableGroup(-270262697);
        // The tween spec is built and not kept.
        androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
        composerImpl.startReplaceableGroup(-270260906);
        composerImpl.startReplaceableGroup(-3687241);
        // The remeasure state starts at 0L and is handed to the measure policy and, when the set
        // is a ConstraintLayoutScope, to that scope as well.
        Object rememberedSize = composerImpl.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (rememberedSize == empty) {
            rememberedSize = q.m0_2.v(0L);
            composerImpl.updateRememberedValue(rememberedSize);
        }
        composerImpl.endReplaceableGroup();
        MutableState remeasureState = (MutableState) rememberedSize;
        composerImpl.startReplaceableGroup(-3687241);
        Object rememberedMeasurer = composerImpl.rememberedValue();
        if (rememberedMeasurer == empty) {
            // A single Measurer lives for as long as this composable stays in the composition.
            rememberedMeasurer = new androidx.constraintlayout.compose.Measurer();
            composerImpl.updateRememberedValue(rememberedMeasurer);
        }
        composerImpl.endReplaceableGroup();
        androidx.constraintlayout.compose.Measurer measurer = (androidx.constraintlayout.compose.Measurer) rememberedMeasurer;
        // The measure policy ties the remeasure state, the constraint set and the measurer
        // together.
        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.constraintlayout.compose.ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(remeasureState, constraintSet, measurer, composerImpl);
        // These checks hand shared state only to constraint sets of the matching kind; any other
        // set leaves the measurer's layout information null.
        if ((Object) constraintSet instanceof androidx.constraintlayout.compose.ConstraintLayoutScope) {
            ((androidx.constraintlayout.compose.ConstraintLayoutScope) (Object) constraintSet).a = remeasureState;
        }
        f2.z_2 layoutInformation;
        if ((Object) constraintSet instanceof f2.z_2) {
            layoutInformation = (f2.z_2) (Object) constraintSet;
        } else {
            layoutInformation = null;
        }
        measurer.b = layoutInformation;
        if (layoutInformation != null) {
            layoutInformation.f(measurer.a);
        }
        float scaleFactor = measurer.l;
        // A NaN scale factor takes the plain branch; a real value wraps the layout in a Box scaled
        // by that factor.
        if (!Float.isNaN(scaleFactor)) {
            composerImpl.startReplaceableGroup(-270260292);
            // The scale applies to the full-size modifier used by the layout inside the Box.
            androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.ScaleKt.scale(fillModifier, measurer.l);
            composerImpl.startReplaceableGroup(-1990474327);
            androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(1376089335);
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier materializer = modifierCompanion;
            if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            f3_2.D(composerImpl, boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            composerImpl.enableReusing();
            e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            composerImpl.startReplaceableGroup(2058660585);
            composerImpl.startReplaceableGroup(-1253629305);
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            // The layout's semantics and its content slot both get the measurer, and the measure
            // policy remembered above places the children.
            androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(scaledModifier, false, new LabelSemanticsLambda(measurer)),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -819900598, true, new ContentWithSlotLambdaA(measurer, content)), measurePolicy,
                    composerImpl, 48, 0);
            measurer.d(boxScope, scaleFactor, composerImpl, 518);
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        } else {
            // The unscaled branch uses the full-size modifier directly, with no Box around the
            // layout.
            composerImpl.startReplaceableGroup(-270259702);
            androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(fillModifier, false, new PointerSemanticsLambda(measurer)),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -819901122, true, new ContentWithSlotLambdaC(measurer, content)), measurePolicy,
                    composerImpl, 48, 0);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // The original Geometry and Terminal arguments are kept for the next run, not the derived
        // bias pairs.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TapScreenContentWrapper(transactionFlowModel, appTheme, offsetClickable, refundAmountSurface, enter, exit,
                    playWarningSound, enable, changed));
        }
    }

    /**
     * Links the scope to all four edges of its parent and passes both biases on with the linkTo
     * call.
     */
    public static final void constrainToBounds(app.layout.constraint.ConstraintScope scope, float horizontalBias, float verticalBias) {
        app.layout.constraint.LayoutContext parent = scope.parent;
        app.layout.constraint.VerticalAnchor start = parent.start;
        app.layout.constraint.VerticalAnchor end = parent.end;
        // Start and end give the horizontal link and top and bottom the vertical one.
        app.layout.constraint.ConstraintScope.linkTo(scope, start, parent.top, end, parent.bottom, horizontalBias, verticalBias, 4080);
    }

    /**
     * Tables that turn enum ordinals into the case numbers used by this class's switch statements;
     * any value left unset maps to 0.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;
        public static final int[] $EnumSwitchMapping$2;

        static {
            // Reader states map to 1, 2 and 3; the color switches in TapStatus rely on these
            // numbers.
            int[] readerStates = new int[ReaderState.values().length];
            readerStates[ReaderState.INITIALIZING.ordinal()] = 1;
            readerStates[ReaderState.READY.ordinal()] = 2;
            readerStates[ReaderState.NOT_READY.ordinal()] = 3;
            $EnumSwitchMapping$1 = readerStates;
            // Each step gets its own number from 1 to 12. TapStatus has cases for 1 to 9 and 11,
            // and also reads nextStep through this table, so reordering it changes both switches.
            int[] steps = new int[PaymentState.Snapshot.Progressing.Step.values().length];
            steps[PaymentState.Snapshot.Progressing.Step.STARTING.ordinal()] = 1;
            steps[PaymentState.Snapshot.Progressing.Step.RESTARTING_TAP_SELECTED_CARD.ordinal()] = 2;
            steps[PaymentState.Snapshot.Progressing.Step.RESTARTING_SEE_PHONE.ordinal()] = 3;
            steps[PaymentState.Snapshot.Progressing.Step.RESTARTING_SEE_PHONE_ENTER_PASSCODE.ordinal()] = 4;
            steps[PaymentState.Snapshot.Progressing.Step.RESTARTING.ordinal()] = 5;
            steps[PaymentState.Snapshot.Progressing.Step.RESTARTING_TRY_ANOTHER_CARD.ordinal()] = 6;
            steps[PaymentState.Snapshot.Progressing.Step.AWAITING.ordinal()] = 7;
            steps[PaymentState.Snapshot.Progressing.Step.AWAITING_SELECT_CARD.ordinal()] = 8;
            steps[PaymentState.Snapshot.Progressing.Step.READING.ordinal()] = 9;
            steps[PaymentState.Snapshot.Progressing.Step.PROCESSING.ordinal()] = 10;
            steps[PaymentState.Snapshot.Progressing.Step.REMOVE_CARD.ordinal()] = 11;
            steps[PaymentState.Snapshot.Progressing.Step.COMPLETED.ordinal()] = 12;
            $EnumSwitchMapping$0 = steps;
            // Only FRAME gets a number here; every other side maps to 0.
            int[] geometryTypes = new int[Geometry.Side.values().length];
            geometryTypes[Geometry.Side.FRAME.ordinal()] = 1;
            $EnumSwitchMapping$2 = geometryTypes;
        }
    }
}
