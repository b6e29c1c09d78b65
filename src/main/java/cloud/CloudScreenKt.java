/*
 * Draws the cloud sync screen with Jetpack Compose. SyncScreen fills in omitted arguments, wraps
 * its content in AppTheme and registers itself to rerun on recomposition. The content lambda
 * builds an outer full-size Column. That Column holds a weighted, centered inner Column with a
 * cloud image and a message, and below it an action button that calls onSync and is disabled while
 * viewState.isLoading is true. Each layout node is built by hand with start and end group calls,
 * so every start must be closed by its matching end in reverse order.
 */
package cloud;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.unit.LayoutDirection;

import app.payment.ui.AcquirerTheme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.TextStyle;

import q.m0_2;

import androidx.compose.foundation.ImageKt;

import kotlin.Unit;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.LayoutWeightElement;

public final class CloudScreenKt {
  /**
   * changed carries Compose change bits for each parameter, and defaults marks the parameters the
   * caller left out; both are handed unchanged to the restart lambda, so a recomposition repeats
   * the same argument choices.
   */
  public static final void SyncScreen(CloudViewState viewState, AcquirerTheme modifier, kotlin.jvm.functions.Function0<Unit> onSync, Composer composer, int changed, int defaults) {
    Intrinsics.checkNotNullParameter(viewState, "viewState");
    androidx.compose.runtime.ComposerImpl restart = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-873870026);
    // Bit 2 of defaults means modifier was omitted, so null is passed on to AppTheme; for example,
    // defaults = 6 gives a null modifier and EmptyAction as the sync action.
    final AcquirerTheme actualModifier = (defaults & 2) != 0 ? null : modifier;
    // When bit 4 is set, EmptyAction is used, so the button does nothing when onSync was omitted.
    final kotlin.jvm.functions.Function0<Unit> action = (defaults & 4) != 0 ? EmptyAction.INSTANCE : onSync;
    // This is the content passed to AppTheme; it captures viewState, action and changed from the
    // enclosing call instead of taking them as arguments.
    final class ScreenContent extends Lambda implements kotlin.jvm.functions.Function2 {
      public ScreenContent() {
        super(2);
      }

      @Override // kotlin.jvm.functions.Function2
      public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // The flags are masked with 11, which keeps bits 0, 1 and 3; a result of exactly 2 means
        // nothing relevant changed, so the previous output is kept when the composer allows
        // skipping. For example, flags 2 or 6 skip, while flags 3 compose.
        if ((((Number) changedValue).intValue() & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          Modifier.Companion companion = Modifier.Companion;
          // The outer Column fills the whole screen, and its children stack from the top, aligned
          // to the start edge.
          Modifier rootModifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
          CloudViewState cloudViewState = viewState;
          kotlin.jvm.functions.Function0<Unit> syncAction = action;
          int outerChanged = changed;
          // The composer matches these fixed group keys against its earlier pass, so they must
          // stay as they are for this block to line up with what was composed before.
          composer.startReplaceableGroup(-483455358);
          MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
          composer.startReplaceableGroup(-1323940314);
          // Density, layout direction and view configuration are read from the composition here;
          // the inner Column reads the same locals again for its own node.
          androidx.compose.runtime.CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
          androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
          androidx.compose.runtime.CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
          LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
          androidx.compose.runtime.CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
          ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
          // The same node factory serves both the outer and the inner Column.
          kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
          androidx.compose.ui.Modifier columnContent = rootModifier;
          // The throw is reached only if androidx.compose.runtime.ComposablesKt.invalidApplier() returns.
          if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
          }
          // While inserting, a new layout node is created from the factory; on later passes the
          // existing node is reused, and only the setters below update it.
          composer.startReusableNode();
          if (composer.getInserting()) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          composer.disableReusing();
          // Each value is paired with its own ComposeUiNode.a_2 key, so keep values and keys matched.
          f3_2.D(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
          f3_2.D(composer, density, ComposeUiNode.Companion.getSetDensity());
          f3_2.D(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
          f3_2.D(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
          // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
          e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
          composer.enableReusing();
          // The modifier is materialized against this composer before it is set, and the node then
          // stores the compound key hash.
          e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnContent), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
          // This group wraps the outer column's children and is closed just before the outer
          // endNode.
          composer.startReplaceableGroup(2058660585);
          // The same 16 is used as the inner column's padding, the text's top padding and the
          // button's side padding.
          float padding = 16;
          // Padding is applied before fillMaxWidth, and weight 1 with fill true makes the inner
          // column take all the height the button leaves free.
          Modifier innerModifier = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(app.ui.compose.ComposeBridges.paddingAll(companion, padding), 1.0F), 1.0f, true);
          // Children of the inner column are centered both vertically and horizontally.
          androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical innerArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
          androidx.compose.ui.Alignment.Horizontal innerAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
          composer.startReplaceableGroup(-483455358);
          MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(innerArrangement, innerAlignment, composer, 0);
          composer.startReplaceableGroup(-1323940314);
          androidx.compose.ui.unit.Density innerDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
          LayoutDirection innerLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
          ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
          androidx.compose.ui.Modifier innerColumnContent = innerModifier;
          if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
          }
          composer.startReusableNode();
          if (composer.getInserting()) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          composer.disableReusing();
          f3_2.D(composer, innerColumnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
          f3_2.D(composer, innerDensity, ComposeUiNode.Companion.getSetDensity());
          f3_2.D(composer, innerLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
          f3_2.D(composer, innerViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
          // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
          e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
          composer.enableReusing();
          e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, innerColumnContent), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
          composer.startReplaceableGroup(2058660585);
          // The image has a fixed height of 200 and also gets weight 1 without fill, so it may
          // take less than its full share of the inner column.
          Modifier imageSize = app.ui.compose.ComposeBridges.height(companion, 200);
          Intrinsics.checkNotNullParameter(imageSize, "<this>");
          // A weight must be positive; otherwise control drops to the end of the lambda, where an
          // IllegalArgumentException reports the bad weight.
          if ((1.0f > 0.0 ? 1 : 0) != 0) {
            Modifier imageModifier = SizeKt.fillMaxWidth(imageSize.then(new LayoutWeightElement(1.0f, false)), 1.0F);
            // The image has no content description, is centered and is scaled with Fit, so it
            // keeps its aspect ratio inside its box.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(io.renbeza.ui.main.R.drawable.cloud_payment, composer, 0), null, imageModifier, androidx.compose.ui.Alignment.Companion.getCenter(), androidx.compose.ui.layout.ContentScale.Companion.getFit(), 0.0f, null, composer, 24624, 104);
            Modifier textModifier = SizeKt.fillMaxWidth(m0_2.C(companion, 0.0f, padding, 0.0f, 0.0f, 13), 1.0F);
            String messageText = androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.main.R.string.main_cloud_sync_message, composer, 0);
            // The message uses the titleLarge style from the current Typography local.
            TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
            app.ui.compose.ComposeBridges.text(messageText, textModifier, 0L, 0L, null, null, null, 0L, null, app.ui.compose.ComposeBridges.textAlign(3), 0L, 2, false, 0, 0, null, textStyle, composer, 48, 48, 62972);
            // These four calls close the inner column's children group, its node and its two
            // enclosing groups, in reverse order of their starts.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The button is enabled only while the state is not loading, so onSync cannot be
            // triggered again during a sync.
            boolean enabled = !cloudViewState.isLoading;
            // outerChanged >> 6 & 14 moves onSync's change bits into the first parameter slot of
            // ActionButton, where onSync is passed; 384 adds constant flags for the other
            // arguments.
            app.ui.feedback.StatusScreensKt.ActionButton(syncAction, androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.main.R.string.main_cloud_sync_label, composer, 0), m0_2.C(companion, padding, 0.0f, padding, 40, 2), enabled, composer, outerChanged >> 6 & 14 | 384, 0);
            // The outer column is closed the same way once the button is placed.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            return Unit.INSTANCE;
          }
          String message = "invalid weight " + 1.0f + "; must be greater than zero";
          throw new IllegalArgumentException(message.toString());
        }
        return Unit.INSTANCE;
      }
    }

    // (changed >> 3) & 14 moves modifier's change bits into the first slot of AppTheme, where
    // modifier is passed; the content lambda is remembered under a fixed key with tracking
    // enabled.
    app.ui.feedback.AppThemeKt.AppTheme(actualModifier, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restart, 1588178974, true, new ScreenContent()), restart, (changed >> 3) & 14 | 48, 0);

    // endRestartGroup returns null when nothing read here can trigger recomposition, and then no
    // restart lambda is registered.
    RecomposeScopeImpl scope = (RecomposeScopeImpl) restart.endRestartGroup();
    if (scope != null) {
      final class ScreenRestart extends Lambda implements kotlin.jvm.functions.Function2 {
        public ScreenRestart() {
          super(2);
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object composerValue, Object changedValue) {
          Composer composer = (Composer) composerValue;
          ((Number) changedValue).intValue();
          // The rerun reuses the already resolved modifier and action, and updateChangedFlags sets
          // bit 0 of changed so the call recomposes instead of skipping.
          CloudScreenKt.SyncScreen(viewState, actualModifier, action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
          return Unit.INSTANCE;
        }
      }
      scope.updateScope(new ScreenRestart());
    }
  }
}
