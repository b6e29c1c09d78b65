/*
 * Scaffold body for WebScreen. Given the inner padding, it lays out a full-size Box centred on its
 * content and picks what goes inside from WebViewState.state. State 0 shows the processing status,
 * state 1 hosts the page through WebViewHost, state 2 shows ErrorScreen with the retry action, and
 * any other mapped value leaves the box empty. The WebScreen flags it carries are shifted so that
 * each callee receives the bits of its own argument.
 */
package app.webview;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.ui.feedback.ResultState;
import app.ui.feedback.StatusScreensKt;

import kotlin.jvm.functions.Function3;

import e0.f3_2;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;



import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;

public final class WebContent extends kotlin.jvm.internal.Lambda implements Function3 {
    public final int $changed;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onRetry;
    public final WebViewState state;
    public final String url;

    /**
     * Maps r.g_2.c of a state to a case number. The index for 1 holds 1 and the index for 2 holds
     * 2; every other index stays 0, which invoke treats as an empty branch.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[r.g_2.d(2).length];
            // A NoSuchFieldError leaves that entry at 0 instead of failing class loading.
            try {
                iArr[r.g_2.c(1)] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[r.g_2.c(2)] = 2;
            } catch (NoSuchFieldError e2) {
            }
            $EnumSwitchMapping$0 = iArr;
        }
    }

    public WebContent(WebViewState webViewState, String str, int i, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry) {
        super(3);
        this.state = webViewState;
        this.url = str;
        this.$changed = i;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues padding = (PaddingValues) paddingArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(padding, "it");
        // The values 2 to 8 hold padding's flags. When the caller left them at 0, 4 records a
        // changed padding and 2 an unchanged one.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(padding) ? 4 : 2;
        }
        // Mask 91 keeps the values 1, 2, 8, 16 and 64. A result of 18 needs padding marked
        // unchanged and 16 set; a skipping composer then keeps the last layout.
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.PaddingKt.padding(SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F), padding);
            androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
            WebViewState webViewState = this.state;
            String str = this.url;
            int i = this.$changed;
            kotlin.jvm.functions.Function0<kotlin.Unit> onRetry = this.onRetry;
            // The groups opened here close in reverse order at the end. The branch below opens
            // exactly one group in every case, so the starts and ends always balance.
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier content = modifier;
            // Any applier that is not an androidx.compose.runtime.Applier ends in throw null, which raises
            // NullPointerException.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            } else {
                composer.startReusableNode();
                // The first composition creates the Box node; later passes reuse the node already
                // held in the slot table.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                // Reuse stays off while the measure policy, density, layout direction and view
                // configuration are written to the node, and is turned back on before the
                // modifier.
                composer.disableReusing();
                f3_2.D(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                f3_2.D(composer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
                f3_2.D(composer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
                f3_2.D(composer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
                // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
                e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                composer.enableReusing();
                e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, content), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                composer.startReplaceableGroup(2058660585);
                // Without a state yet, progress is shown.
                if (!(webViewState.state != 0)) {
                    composer.startReplaceableGroup(-701967792);
                    StatusScreensKt.statusContent(null, ResultState.PROGRESS, androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.common_processing_message, composer, 0), null, composer, 48, 9);
                } else {
                    int i2 = WhenMappings.$EnumSwitchMapping$0[r.g_2.c(webViewState.state)];
                    if (i2 == 1) {
                        composer.startReplaceableGroup(-701967996);
                        // Shifting WebScreen's flags right by 6 moves url's values (128, 256, 512)
                        // to 2, 4, 8, so a changed url flagged 256 arrives as 4.
                        WebScreens.WebViewHost(((i >> 6) & 14) | 0, composer, str);
                    } else if (i2 != 2) {
                        composer.startReplaceableGroup(-701967539);
                    } else {
                        composer.startReplaceableGroup(-701967900);
                        // Shifting by 12 moves onRefreshClick's values (8192 to 32768) to 2 to 8,
                        // the slot that ErrorScreen reads for onRetry.
                        WebScreens.ErrorScreen(onRetry, composer, (i >> 12) & 14);
                    }
                }
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // endNode closes the Box node that startReusableNode opened.
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
