/*
 * Composable screens for the web flow. WebScreen wraps a top-bar scaffold in BrandTheme and gives
 * the scaffold a WebContent body, which calls WebViewHost for the page or ErrorScreen for a
 * failure. Each function opens a restart group and compares its arguments against the caller's
 * flags to decide whether it can skip. On exit it registers a restart lambda that calls it again
 * with the same arguments, so Compose can recompose it without its caller.
 */
package app.webview;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.ui.feedback.StatusScreensKt;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import app.payment.ui.AcquirerTheme;

import q.m0_2;

import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.SizeKt;

public final class WebScreens {

    // Themed screen with a top bar; its content shows the page, an error or progress.
    public static final void WebScreen(WebViewState viewState, AcquirerTheme acquirerTheme, String url, kotlin.jvm.functions.Function0<kotlin.Unit> onNavigateUpClick, kotlin.jvm.functions.Function0<kotlin.Unit> onRefreshClick, androidx.compose.runtime.Composer composer, int i) {
        // The four reference arguments fail fast on null. acquirerTheme is not checked, because
        // WebActivity passes null when it has no terminal.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewState, "viewState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onNavigateUpClick, "onNavigateUpClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onRefreshClick, "onRefreshClick");
        androidx.compose.runtime.ComposerImpl n = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1863774850);
        // Each argument has a 3-bit slot in the flags, masked by 14, 112, 896, 7168 and 57344 in
        // order. A slot the caller left at 0 gets its higher value (4, 32, 256, 2048, 16384) when
        // the argument changed and its lower value (2, 16, 128, 1024, 8192) when it did not.
        int i2;
        if ((i & 14) == 0) {
            i2 = (n.changed(viewState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= n.changed(acquirerTheme) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= n.changed(url) ? 256 : 128;
        }
        // viewState, acquirerTheme and url are compared with changed, and the two callbacks by
        // instance with changedInstance.
        if ((i & 7168) == 0) {
            i2 |= n.changedInstance(onNavigateUpClick) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= n.changedInstance(onRefreshClick) ? 16384 : 8192;
        }
        // Mask 46811 keeps the value 1 and the lowest and highest value of each slot. 9362 is
        // 2+16+128+1024+8192, so the body is skipped only when all five arguments are marked
        // unchanged, 1 is clear and the composer is skipping.
        if ((46811 & i2) == 9362 && n.getSkipping()) {
            n.skipToGroupEnd();
        } else {
            // i2 is reassigned above, so Java needs this effectively final copy for
            // ScaffoldContent to capture it.
            int dirty = i2;
            final class ScaffoldContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                ScaffoldContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer scaffoldComposer = (androidx.compose.runtime.Composer) composerArg;
                    // Mask 11 equal to 2 with a skipping composer leaves the scaffold as it was.
                    if ((((Number) changedArg).intValue() & 11) == 2 && scaffoldComposer.getSkipping()) {
                        scaffoldComposer.skipToGroupEnd();
                    } else {
                        // Shifting dirty right by 6 and masking with 112 moves onNavigateUpClick's
                        // values (1024 to 4096) to 16 to 64, the scaffold's second slot.
                        // WebContent keeps the full dirty flags so it can forward its own slots.
                        StatusScreensKt.topBarScaffold(null, onNavigateUpClick, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(scaffoldComposer, -886793309, true, new WebContent(viewState, url, dirty, onRefreshClick)), scaffoldComposer, dirty >> 6 & 112 | 3072, 5);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            // Shifting right by 3 moves acquirerTheme's values (16 to 64) to 2 to 8, the first
            // slot that BrandTheme reads.
            app.ui.feedback.AppThemeKt.BrandTheme(acquirerTheme, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(n, 131801450, true, new ScaffoldContent()), n, i2 >> 3 & 14 | 48, 0);
        }
        // endRestartGroup gives the scope that Compose can restart; when it is null, no restart
        // lambda is registered.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) n.endRestartGroup();
        if (scope != null) {
            final class Recompose extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer recomposeComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // The restart call reuses the original flags i, not dirty, with 1 ORed in
                    // before updateChangedFlags.
                    WebScreens.WebScreen(viewState, acquirerTheme, url, onNavigateUpClick, onRefreshClick, recomposeComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new Recompose());
        }
    }

    // Generic error message with a retry button below it.
    public static final void ErrorScreen(kotlin.jvm.functions.Function0 onRetry, androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.ComposerImpl n = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-36730629);
        int i2;
        // Only onRetry has a slot. When the caller left it at 0, changedInstance picks 4 for a new
        // instance or 2 for the same one.
        if ((i & 14) == 0) {
            i2 = (n.changedInstance(onRetry) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Mask 11 equal to 2 means onRetry is unchanged and 1 is clear; with a skipping composer
        // the previous column is kept.
        if ((i2 & 11) == 2 && n.getSkipping()) {
            n.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            // The outer column fills the screen, stacks children from the top and aligns them to
            // the start. It holds the message column and then the button.
            androidx.compose.ui.Modifier modifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
            n.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), n, 0);
            n.startReplaceableGroup(-1323940314);
            androidx.compose.runtime.CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) n.consume(localDensity);
            androidx.compose.runtime.CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) n.consume(localLayoutDirection);
            androidx.compose.runtime.CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) n.consume(localViewConfiguration);
            // This node constructor, and the setters fetched below, serve both the outer column
            // and the inner message column.
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier materializerOf = modifier;
            // The outer column needs an androidx.compose.runtime.Applier applier; otherwise throw null raises
            // NullPointerException.
            if (!(n.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            n.startReusableNode();
            if (n.getInserting()) {
                n.createNode(constructor);
            } else {
                n.useNode();
            }
            n.disableReusing();
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            f3_2.D(n, measurePolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
            f3_2.D(n, density, setDensity);
            kotlin.jvm.functions.Function2 setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
            f3_2.D(n, layoutDirection, setLayoutDirection);
            kotlin.jvm.functions.Function2 setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
            f3_2.D(n, viewConfiguration, setViewConfiguration);
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(n, n.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            n.enableReusing();
            e0.f3_2.D(n, androidx.compose.ui.ComposedModifierKt.materializeModifier(n, materializerOf), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(n, n.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            n.startReplaceableGroup(2058660585);
            androidx.compose.ui.Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            float padding = 16;
            // The message column fills the width, is padded through ComposeBridges.paddingAll with
            // 16, and takes weight 1 with fill true. It therefore gets all the height the button
            // leaves, which places the button at the bottom.
            androidx.compose.ui.Modifier messageModifier = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(app.ui.compose.ComposeBridges.paddingAll(fillWidth, padding), 1.0F, true);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            n.startReplaceableGroup(-483455358);
            // Centre arrangement and CenterHorizontally put the message in the middle of that
            // space.
            MeasurePolicy messagePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, n, 0);
            n.startReplaceableGroup(-1323940314);
            // The same composition locals as in the outer column are consumed again for the inner
            // node.
            androidx.compose.ui.unit.Density messageDensity = (androidx.compose.ui.unit.Density) n.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection messageLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) n.consume(localLayoutDirection);
            ViewConfiguration messageViewConfiguration = (ViewConfiguration) n.consume(localViewConfiguration);
            androidx.compose.ui.Modifier messageMaterializer = messageModifier;
            if (!(n.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            n.startReusableNode();
            if (n.getInserting()) {
                n.createNode(constructor);
            } else {
                n.useNode();
            }
            n.disableReusing();
            f3_2.D(n, messagePolicy, setMeasurePolicy);
            f3_2.D(n, messageDensity, setDensity);
            f3_2.D(n, messageLayoutDirection, setLayoutDirection);
            f3_2.D(n, messageViewConfiguration, setViewConfiguration);
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(n, n.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            n.enableReusing();
            e0.f3_2.D(n, androidx.compose.ui.ComposedModifierKt.materializeModifier(n, messageMaterializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(n, n.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            n.startReplaceableGroup(2058660585);
            androidx.compose.ui.Modifier textModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            String message = androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.common_error_generic, n, 0);
            // The message uses the theme's titleLarge style, read from LocalTypography at this
            // point in the composition.
            TextStyle textStyle = ((Typography) n.consume(TypographyKt.getLocalTypography())).getTitleLarge();
            app.ui.compose.ComposeBridges.text(message, textModifier, 0L, 0L, null, null, null, 0L, null, app.ui.compose.ComposeBridges.textAlign(3), 0L, 0, false, 0, 0, null, textStyle, n, 48, 0, 65020);
            // These four calls close the message column: its content group, its node, its layout
            // group and its column group.
            n.endReplaceableGroup();
            n.endNode();
            n.endReplaceableGroup();
            n.endReplaceableGroup();
            // i2 & 14 forwards onRetry's slot to SecondaryButton's first argument; the button's
            // label comes from WebComposables.secondaryButtonContent.
            StatusScreensKt.SecondaryButton(onRetry, m0_2.C(companion, padding, 0.0F, padding, 40, 2), false, null, 0L, WebComposables.secondaryButtonContent, n, i2 & 14 | 196656, 28);
            // Closing the outer column in the same order leaves every group started in this call
            // balanced.
            n.endReplaceableGroup();
            n.endNode();
            n.endReplaceableGroup();
            n.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) n.endRestartGroup();
        if (scope != null) {
            // When this scope restarts, ErrorStateContent calls ErrorScreen again with the
            // original flags.
            scope.updateScope(new ErrorStateContent(i, onRetry));
        }
    }

    // Hosts a WebView for the url; the factory and loader are remembered per url.
    public static final void WebViewHost(int i, androidx.compose.runtime.Composer composer, String str) {
        androidx.compose.runtime.ComposerImpl n = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-823261214);
        // str's slot is the values 2 to 8; when the caller left it at 0, changed gives 4 or 2. The
        // body is skipped only if the masked value is 2 and the composer is skipping: for example,
        // i = 0 with an unchanged url gives 2 and skips.
        if ((((i & 14) == 0 ? (n.changed(str) ? 4 : 2) | i : i) & 11) == 2 && n.getSkipping()) {
            n.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
            n.startReplaceableGroup(1157296644);
            // Each remember block calls changed on its own, because every changed call reads and
            // updates its own stored copy of str.
            boolean urlChanged = n.changed(str);
            Object factory = n.rememberedValue();
            // A new WebViewFactory is stored on the first pass, while the slot is still Empty, and
            // whenever the url changes; otherwise the stored one is reused.
            if (urlChanged || factory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                factory = new WebViewFactory(str);
                n.updateRememberedValue(factory);
            }
            n.endReplaceableGroup();
            kotlin.jvm.functions.Function1 factoryFunction = (kotlin.jvm.functions.Function1) factory;
            n.startReplaceableGroup(1157296644);
            boolean urlChanged2 = n.changed(str);
            Object update = n.rememberedValue();
            // The loader is remembered by the same rule, so both lambdas carry the url from the
            // last change.
            if (urlChanged2 || update == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                update = new WebViewLoader(str);
                n.updateRememberedValue(update);
            }
            n.endReplaceableGroup();
            // AndroidView builds the WebView through the factory and passes it to the loader as
            // its update callback, with the full-size modifier.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factoryFunction, modifier, (kotlin.jvm.functions.Function1) update, n, 48, 0);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) n.endRestartGroup();
        if (scope != null) {
            // When this scope restarts, WebContentLambda calls WebViewHost again with this url and
            // the original flags.
            scope.updateScope(new WebContentLambda(str, i));
        }
    }
}
