/*
 * Builds a failure-details screen with Jetpack Compose. FailureDetails wraps a column in
 * BrandTheme: the FailureActions bar, a divider, then a vertically scrolling column of fields from
 * a FailureDetails object. Each field is drawn by LabelRow (label above value) or LabeledValue
 * (label and value on one row), with VerticalSpacing between fields. Each composable opens a
 * restart group and folds the caller's flags into a dirty mask. It then either emits its nodes or
 * skips to the group end, closes the group and registers a lambda that calls it again with its
 * original arguments.
 */
package failure.ui;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;


import app.ui.feedback.AppThemeKt;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;

import failure.ui.FailureDialogFragment.FailureDialogLauncher.FailureDetails;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import q.m0_2;

import androidx.compose.foundation.ScrollingLayoutElement;
import androidx.compose.foundation.ScrollState;

import androidx.compose.foundation.layout.Arrangement.Vertical;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

public final class FailureScreen {
   /**
    * Shows every field of failureDetails below the action bar. Bits of defaults mark omitted
    * arguments: bit 1 replaces onRetry with EmptyAction.INSTANCE and bit 2 replaces onDismiss with
    * NoOpCallback.INSTANCE. Bit 0 only affects the flags for failureDetails, which must not be
    * null.
    */
   public static final void FailureDetails(final FailureDetails failureDetails, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss, androidx.compose.runtime.Composer composer, final int changed, final int defaults) {
      int dirty;
      androidx.compose.runtime.ComposerImpl composerImpl;
      // A null failureDetails throws here, before the restart group opens, so no group is left
      // unbalanced.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failureDetails, "failureDetails");
      // Both branches reach endRestartGroup further down, which must pair with this call.
      composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1113620597);
      dirty = changed;
      // Each argument owns a three-bit slot: 14 (bits 1-3) for failureDetails, 112 (bits 4-6) for
      // onRetry and 896 (bits 7-9) for onDismiss. A defaulted argument gets the fixed value 6, 48
      // or 384. Otherwise, when the caller left the slot at zero, the composer is asked: the slot
      // gets 2, 16 or 128 if the argument is unchanged, and 4, 32 or 256 if it changed. Example:
      // changed 0, defaults 0 and only onRetry a new instance gives 2 | 32 | 128 = 162.
      if ((defaults & 1) != 0) {
         dirty |= 6;
      } else if ((changed & 14) == 0) {
         dirty |= composerImpl.changed(failureDetails) ? 4 : 2;
      }
      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.changedInstance(onRetry) ? 32 : 16;
      }
      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.changedInstance(onDismiss) ? 256 : 128;
      }
      // 731 keeps bits 0, 1, 3, 4, 6, 7 and 9. 146 is 2 | 16 | 128, which is what remains when all
      // three slots read unchanged and bit 0 is clear; only then may the body be skipped. With
      // 162, 162 & 731 = 130, so the body runs. A defaulted slot masks to the unchanged value,
      // e.g. 48 & 731 = 16.
      if ((dirty & 731) != 146 || !composerImpl.getSkipping()) {
         // Defaults are substituted only on this branch; the skip branch keeps the arguments as
         // passed.
         if ((defaults & 2) != 0) {
            onRetry = EmptyAction.INSTANCE;
         }
         if ((defaults & 4) != 0) {
            onDismiss = NoOpCallback.INSTANCE;
         }
         // Final copies captured by ScreenContent; dirtyFlags carries the two callbacks' slots on
         // to FailureActions.
         final kotlin.jvm.functions.Function0<kotlin.Unit> retryAction = onRetry;
         final kotlin.jvm.functions.Function0<kotlin.Unit> dismissAction = onDismiss;
         final int dirtyFlags = dirty;
         // Body handed to BrandTheme. Its second argument is a flags int: 11 keeps bits 0, 1 and
         // 3, and the body is skipped only when those read 2 and the composer is skipping.
         final class ScreenContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
            public ScreenContent() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
               androidx.compose.runtime.Composer content = (androidx.compose.runtime.Composer) composerArg;
               if ((((Number) changedArg).intValue() & 11) != 2 || !content.getSkipping()) {
                  androidx.compose.ui.Modifier.Companion base = androidx.compose.ui.Modifier.Companion;
                  // fillSize sizes only the outer column; the scrolling column starts again from
                  // the bare Modifier.Companion held in base.
                  androidx.compose.ui.Modifier fillSize = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);

                  // Outer column: action bar, divider and the scrollable details
                  content.startReplaceableGroup(-483455358);
                  // top and start are reused for the inner column's measure policy.
                  androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
                  androidx.compose.ui.Alignment.Horizontal start = androidx.compose.ui.Alignment.Companion.getStart();
                  MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top, start, content, 0);
                  content.startReplaceableGroup(-1323940314);
                  // These three locals are kept so that the inner column can consume them again;
                  // the constructor and setters fetched below are reused there in the same way.
                  androidx.compose.runtime.CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                  androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) content.consume(localDensity);
                  androidx.compose.runtime.CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                  androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) content.consume(localLayoutDirection);
                  androidx.compose.runtime.CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                  ViewConfiguration viewConfiguration = (ViewConfiguration) content.consume(localViewConfiguration);
                  androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                  kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                  androidx.compose.ui.Modifier materialized = fillSize;
                  // If s() is not an androidx.compose.runtime.Applier, androidx.compose.runtime.ComposablesKt.invalidApplier() runs and throw null raises a
                  // NullPointerException.
                  if (!(content.getApplier() instanceof androidx.compose.runtime.Applier)) {
                     androidx.compose.runtime.ComposablesKt.invalidApplier();
                     throw null;
                  }

                  // Paired with endNode after the column's children. On the first composition
                  // getInserting is true and a node is created from constructor; on later runs the
                  // node already in place is used.
                  content.startReusableNode();
                  if (content.getInserting()) {
                     content.createNode(constructor);
                  } else {
                     content.useNode();
                  }

                  // The measure policy, density, layout direction, view configuration and locals
                  // map go to f3_2.D between disableReusing and enableReusing; the modifier and
                  // the compound key hash follow afterwards. Every node in this file keeps that
                  // order.
                  content.disableReusing();
                  kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                  f3_2.D(content, columnPolicy, setMeasurePolicy);
                  kotlin.jvm.functions.Function2 setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
                  f3_2.D(content, density, setDensity);
                  kotlin.jvm.functions.Function2 setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
                  f3_2.D(content, layoutDirection, setLayoutDirection);
                  kotlin.jvm.functions.Function2 setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
                  f3_2.D(content, viewConfiguration, setViewConfiguration);
                  // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
                  e0.f3_2.D(content, content.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                  content.enableReusing();
                  e0.f3_2.D(content, androidx.compose.ui.ComposedModifierKt.materializeModifier(content, materialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(content, content.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                  // Group around the column's children; it is closed by the fourth
                  // endReplaceableGroup in the closing run after the inner column.
                  content.startReplaceableGroup(2058660585);
                  // dirtyFlags >> 3 moves onRetry's slot (bits 4-6) to bits 1-3 and onDismiss's
                  // slot (bits 7-9) to bits 4-6, which are the slots FailureActions reads; masks
                  // 14 and 112 drop everything else. With 162: 162 >> 3 = 20, 20 & 14 = 4 (retry
                  // changed) and 20 & 112 = 16 (dismiss unchanged).
                  FailureScreen.FailureActions(retryAction, dismissAction, content, dirtyFlags >> 3 & 14 | dirtyFlags >> 3 & 112);
                  // Divider between the action bar and the scrolling details.
                  app.ui.compose.ComposeBridges.horizontalDivider(null, 0.0F, 0L, content, 0, 7);

                  // Remembered scroll state for the details column
                  content.startReplaceableGroup(-1464256199);
                  // rememberSaveable gets no keys, so no input change discards the saved scroll
                  // state.
                  Object[] inputs = new Object[0];
                  // ScrollState's Saver keeps the scroll position in saved instance state, so the
                  // position comes back when the screen is recreated.
                  androidx.compose.runtime.saveable.Saver saver = ScrollState.Companion.getSaver();
                  Integer initial = 0;
                  content.startReplaceableGroup(1157296644);
                  boolean initialChanged = content.changed(initial);
                  Object remembered = content.rememberedValue();
                  // A new androidx.compose.foundation.ScrollState(0) is stored only when G reports the constant key 0 as changed,
                  // or when the slot still holds the androidx.compose.runtime.Composer.a_2.a marker. Otherwise the stored one
                  // is reused.
                  if (initialChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                     remembered = new androidx.compose.foundation.ScrollState(0);
                     content.updateRememberedValue(remembered);
                  }

                  content.endReplaceableGroup();
                  // The result is the restored state, or new ScrollState(0) from the lambda when
                  // nothing was saved, which starts at the top.
                  ScrollState verticalScrollState = (ScrollState) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, saver, null, (kotlin.jvm.functions.Function0<ScrollState>) () -> new ScrollState(0), content, 0, 4);
                  content.endReplaceableGroup();
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verticalScrollState, "state");
                  // verticalScroll is enabled, uses the default fling behaviour (null) and is not
                  // reversed. It is applied to base, so fillSize is not part of this chain.
                  androidx.compose.ui.Modifier scrollModifier = app.ui.compose.ComposeBridges.paddingHV(androidx.compose.foundation.ScrollKt.verticalScroll(base, verticalScrollState, true, null, false), 0, 8);

                  // The inner column repeats the outer node setup with scrollColumnPolicy and
                  // scrollModifier, reusing constructor and the setter functions.
                  content.startReplaceableGroup(-483455358);
                  MeasurePolicy scrollColumnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top, start, content, 0);
                  content.startReplaceableGroup(-1323940314);
                  androidx.compose.ui.unit.Density scrollDensity = (androidx.compose.ui.unit.Density) content.consume(localDensity);
                  androidx.compose.ui.unit.LayoutDirection scrollLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) content.consume(localLayoutDirection);
                  ViewConfiguration scrollViewConfiguration = (ViewConfiguration) content.consume(localViewConfiguration);
                  androidx.compose.ui.Modifier scrollMaterialized = scrollModifier;
                  if (!(content.getApplier() instanceof androidx.compose.runtime.Applier)) {
                     androidx.compose.runtime.ComposablesKt.invalidApplier();
                     throw null;
                  }

                  content.startReusableNode();
                  if (content.getInserting()) {
                     content.createNode(constructor);
                  } else {
                     content.useNode();
                  }

                  content.disableReusing();
                  f3_2.D(content, scrollColumnPolicy, setMeasurePolicy);
                  f3_2.D(content, scrollDensity, setDensity);
                  f3_2.D(content, scrollLayoutDirection, setLayoutDirection);
                  f3_2.D(content, scrollViewConfiguration, setViewConfiguration);
                  // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
                  e0.f3_2.D(content, content.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                  content.enableReusing();
                  e0.f3_2.D(content, androidx.compose.ui.ComposedModifierKt.materializeModifier(content, scrollMaterialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(content, content.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                  content.startReplaceableGroup(2058660585);
                  // Flags 6 fill the label slot, so a row called from here does not ask the
                  // composer whether the literal label changed; the value slot stays 0 and is
                  // compared on each run. Descriptor, Failure, Message, Value and Stack trace use
                  // LabelRow, which puts the value below the label; the other fields use
                  // LabeledValue.
                  FailureScreen.LabelRow("Descriptor", failureDetails.descriptor, content, 6);
                  // Flags 0 let VerticalSpacing skip whenever the composer is skipping.
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabeledValue("ID", failureDetails.id, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabeledValue("Domain", failureDetails.domain, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  // Numeric fields become text here; a null code stays null, and the row then
                  // shows "Not available".
                  Integer code = failureDetails.code;
                  FailureScreen.LabeledValue("Code", code != null ? code.toString() : null, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  Integer detailedCode = failureDetails.detailedCode;
                  FailureScreen.LabeledValue("Detailed code", detailedCode != null ? detailedCode.toString() : null, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabeledValue("Support code", failureDetails.supportCode, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Failure", failureDetails.failure, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Message", failureDetails.message, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Value", failureDetails.value, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Stack trace", failureDetails.stackTrace, content, 6);
                  // These end calls close, in order, the inner column's children group, its node,
                  // and its -1323940314 and -483455358 groups. Then they close the outer children
                  // group, the outer node and the outer column's two groups, matching the starts
                  // in reverse.
                  content.endReplaceableGroup();
                  content.endNode();
                  content.endReplaceableGroup();
                  content.endReplaceableGroup();
                  content.endReplaceableGroup();
                  content.endNode();
                  content.endReplaceableGroup();
                  content.endReplaceableGroup();
               } else {
                  // Skipping leaves the content emitted by the last run in place.
                  content.skipToGroupEnd();
               }

               return kotlin.Unit.INSTANCE;
            }
         }
         // ScreenContent is wrapped by composableLambda under a fixed key with tracking on and
         // passed as BrandTheme's content; 48 and 1 are the flags and defaults for that call.
         AppThemeKt.BrandTheme(null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -620849523, true, new ScreenContent()), composerImpl, 48, 1);
      } else {
         // Reached when the test above found all three slots unchanged and the composer skipping.
         composerImpl.skipToGroupEnd();
      }

      // On the run branch these hold the substituted defaults; on the skip branch they hold the
      // arguments as passed. Restart also passes the same defaults mask, so a default is
      // substituted again on each rerun.
      final kotlin.jvm.functions.Function0<kotlin.Unit> restartRetry = onRetry;
      final kotlin.jvm.functions.Function0<kotlin.Unit> restartDismiss = onDismiss;
      // endRestartGroup returns null when there is no scope to update, and then no restart lambda
      // is registered.
      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         // Recomposes this screen with the same arguments
         final class Restart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
            public Restart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
               androidx.compose.runtime.Composer restartComposer = (androidx.compose.runtime.Composer) composerArg;
               ((Number) changedArg).intValue();
               // Passes the caller's original changed and defaults, not dirty. Bit 0 is set first,
               // and because the 731 mask includes bit 0 while 146 has it clear, the skip test
               // fails on a rerun: 146 | 1 = 147.
               FailureScreen.FailureDetails(failureDetails, restartRetry, restartDismiss, restartComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return kotlin.Unit.INSTANCE;
            }
         }
         scope.updateScope(new Restart());
      }

   }

   /**
    * Draws label and value on one full-width row: the label at the start in the theme's
    * titleMedium style, and the value in bodyMedium, pushed to the end by a weighted Spacer. A
    * null value shows "Not available".
    */
   public static final void LabeledValue(String label, String value, androidx.compose.runtime.Composer composer, int changed) {
      androidx.compose.runtime.ComposerImpl composerImpl;
      composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-1260626655);
      int dirty = changed;
      // label owns slot 14 (bits 1-3) and value owns slot 112 (bits 4-6). An empty slot is filled
      // from composer.changed, which compares by equality: 2 or 16 when unchanged, 4 or 32 when
      // changed.
      if ((changed & 14) == 0) {
         dirty |= composerImpl.changed(label) ? 4 : 2;
      }

      if ((changed & 112) == 0) {
         dirty |= composerImpl.changed(value) ? 32 : 16;
      }

      // 91 keeps bits 0, 1, 3, 4 and 6, and 18 is 2 | 16, both slots unchanged. From
      // FailureDetails, changed 6 with an unchanged value gives 6 | 16 = 22 and 22 & 91 = 18, so
      // the row may be skipped. A changed value gives 6 | 32 = 38 and 38 & 91 = 2, so the row
      // runs.
      if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
         // The row fills the width before paddingHV gets 16 and 8.
         androidx.compose.ui.Modifier modifier = app.ui.compose.ComposeBridges.paddingHV(SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 16, 8);
         composerImpl.startReplaceableGroup(693286680);
         // Row children start at the leading edge and align to the top.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
         androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         androidx.compose.ui.Modifier materialized = modifier;
         if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         composerImpl.disableReusing();
         f3_2.D(composerImpl, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
         f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
         f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
         f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
         // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
         e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         composerImpl.enableReusing();
         e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         composerImpl.startReplaceableGroup(2058660585);
         androidx.compose.runtime.CompositionLocal localTypography = TypographyKt.getLocalTypography();
         TextStyle labelStyle = ((Typography) composerImpl.consume(localTypography)).getTitleMedium();
         // dirty & 14 hands the label's slot to text as its first slot; the value text gets 0
         // because its string may be the "Not available" substitute.
         app.ui.compose.ComposeBridges.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
               null, labelStyle, composerImpl, dirty & 14, 0, 65534);
         // With fill true, the weight-1 Spacer takes all the leftover width, so the value sits at
         // the row's end.
         androidx.compose.foundation.layout.SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), composerImpl, 0);
         app.ui.compose.ComposeBridges.text(value == null ? "Not available" : value, null, 0L, 0L, null, null, null, 0L,
               null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(localTypography)).getBodyMedium(), composerImpl, 0, 0, 65534);
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
      } else {
         composerImpl.skipToGroupEnd();
      }

      // LabelValueRow takes the flags between label and value.
      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new LabelValueRow(label, changed, value));
      }

   }

   /**
    * Draws a label above its value in a column. The label uses titleMedium; the value uses
    * bodySmall in monospace with the scheme's onSurfaceVariant color. A null value shows "Not
    * available". Flags and skipping work as in LabeledValue.
    */
   public static final void LabelRow(String label, String value, androidx.compose.runtime.Composer composer, int changed) {
      androidx.compose.runtime.ComposerImpl composerImpl;
      composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-1908558733);
      int dirty = changed;
      if ((changed & 14) == 0) {
         dirty |= composerImpl.changed(label) ? 4 : 2;
      }

      if ((changed & 112) == 0) {
         dirty |= composerImpl.changed(value) ? 32 : 16;
      }

      if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
         androidx.compose.ui.Modifier.Companion base = androidx.compose.ui.Modifier.Companion;
         // spacing (8) feeds the column padding and again the value's modifier.
         float spacing = 8;
         // Unlike LabeledValue, no fillMaxWidth is applied to this column.
         androidx.compose.ui.Modifier modifier = app.ui.compose.ComposeBridges.paddingHV(base, 16, spacing);
         composerImpl.startReplaceableGroup(-483455358);
         MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
         androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         androidx.compose.ui.Modifier materialized = modifier;
         if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         composerImpl.disableReusing();
         f3_2.D(composerImpl, columnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
         f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
         f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
         f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
         // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
         e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         composerImpl.enableReusing();
         e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         composerImpl.startReplaceableGroup(2058660585);
         androidx.compose.runtime.CompositionLocal localTypography = TypographyKt.getLocalTypography();
         // Only the label's slot from dirty is forwarded to text.
         app.ui.compose.ComposeBridges.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
               null, ((Typography) composerImpl.consume(localTypography)).getTitleMedium(), composerImpl, dirty & 14, 0, 65534);
         androidx.compose.ui.Modifier valueModifier = m0_2.C(base, 0.0F, spacing, 0.0F, 0.0F, 13);
         TextStyle valueStyle = ((Typography) composerImpl.consume(localTypography)).getBodySmall();
         // 65464 (0xFFB8) clears bits 0–2 and 6, so the text, valueModifier, the color and
         // androidx.compose.ui.text.font.FontFamily.Companion are used as given.
         app.ui.compose.ComposeBridges.text(value == null ? "Not available" : value, valueModifier,
               app.ui.compose.ComposeBridges.onSurfaceVariant((androidx.compose.material3.ColorScheme) composerImpl.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())), 0L, null, null, androidx.compose.ui.text.font.FontFamily.Companion.getMonospace(), 0L, null, null, 0L,
               0, false, 0, 0, null, valueStyle, composerImpl, 48, 0, 65464);
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
      } else {
         composerImpl.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         // ValueRow takes the flags between label and value.
         scope.updateScope(new ValueRow(label, changed, value));
      }

   }

   /**
    * Draws a spacer, a full-width divider and another spacer, each spacer given the height spacing
    * (8). Having no arguments, it keeps no slots in its flags.
    */
   public static final void VerticalSpacing(androidx.compose.runtime.Composer composer, int changed) {
      androidx.compose.runtime.ComposerImpl composerImpl;
      composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-322951300);
      // Any nonzero changed forces the body. Callers pass 0, so it is skipped whenever the
      // composer is skipping; the restart lambda sets bit 0 so that it runs.
      if (changed != 0 || !composerImpl.getSkipping()) {
         androidx.compose.ui.Modifier.Companion base = androidx.compose.ui.Modifier.Companion;
         float spacing = 8;
         androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.compose.ComposeBridges.height(base, spacing), composerImpl, 6);
         // The divider gets paddingHV with 0 and spacing, then fills the width.
         app.ui.compose.ComposeBridges.horizontalDivider(SizeKt.fillMaxWidth(app.ui.compose.ComposeBridges.paddingHV(base, 0, spacing), 1.0F), 0.0F, 0L, composerImpl, 6, 6);
         androidx.compose.foundation.layout.SpacerKt.Spacer(app.ui.compose.ComposeBridges.height(base, spacing), composerImpl, 6);
      } else {
         composerImpl.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         // new VerticalSpacing here builds the restart class of that name, not a call to this
         // method.
         scope.updateScope(new VerticalSpacing(changed));
      }

   }

   /**
    * Retry button, the "Failure details" title and the dismiss button, separated by RowScopeInstance.a()
    * spacers, over the color scheme's b() background.
    */
   public static final void FailureActions(final kotlin.jvm.functions.Function0 onRetry, final kotlin.jvm.functions.Function0 onDismiss, androidx.compose.runtime.Composer composer, int changed) {
      // Flags work as in LabeledValue: onRetry uses slot 14 and onDismiss uses slot 112, each
      // filled by changedInstance, which compares by identity rather than equality.
      int dirty;
      androidx.compose.runtime.ComposerImpl composerImpl;
      composerImpl = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(498926653);
      dirty = changed;
      if ((changed & 14) == 0) {
         dirty |= composerImpl.changedInstance(onRetry) ? 4 : 2;
      }

      if ((changed & 112) == 0) {
         dirty |= composerImpl.changedInstance(onDismiss) ? 32 : 16;
      }

      if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
         androidx.compose.ui.Modifier fillWidth = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
         androidx.compose.runtime.CompositionLocal localColorScheme = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
         // The bar fills the width and gets the scheme's error color as its background through
         // FailureBridges.background; the title uses onError to match.
         androidx.compose.ui.Modifier withBackground = FailureBridges.background(fillWidth, app.ui.compose.ComposeBridges.error((ColorScheme) composerImpl.consume(localColorScheme)));
         float padding = 8;
         androidx.compose.ui.Modifier modifier = m0_2.B(withBackground, padding, padding, padding, padding);
         // Children are centered vertically in the bar.
         androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
         composerImpl.startReplaceableGroup(693286680);
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), verticalAlignment, composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
         androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         androidx.compose.ui.Modifier materialized = modifier;
         if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         composerImpl.disableReusing();
         f3_2.D(composerImpl, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
         f3_2.D(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
         f3_2.D(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
         f3_2.D(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
         // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
         e0.f3_2.D(composerImpl, composerImpl.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         composerImpl.enableReusing();
         e0.f3_2.D(composerImpl, androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, materialized), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composerImpl, composerImpl.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         composerImpl.startReplaceableGroup(2058660585);
         // Click handler remembered per retry callback
         composerImpl.startReplaceableGroup(1157296644);
         boolean retryChanged = composerImpl.changed(onRetry);
         Object retryClick = composerImpl.rememberedValue();
         if (retryChanged || retryClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            retryClick = new ActionWrapper(onRetry);
            composerImpl.updateRememberedValue(retryClick);
         }

         composerImpl.endReplaceableGroup();
         // The retry IconButton receives the remembered wrapper, not onRetry itself.
         IconButtonKt.IconButton((kotlin.jvm.functions.Function0) retryClick, null, false, null, null, FailureActionContent.retryContent, composerImpl, 196608, 30);
         // Equal-weight spacers on both sides of the title split the free width evenly between
         // them.
         androidx.compose.foundation.layout.SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), composerImpl, 0);
         app.ui.compose.ComposeBridges.text("Failure details", null, app.ui.compose.ComposeBridges.onError((ColorScheme) composerImpl.consume(localColorScheme)), 0L, null, null, null, 0L,
               null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composerImpl, 6, 0, 65530);
         androidx.compose.foundation.layout.SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), composerImpl, 0);
         // onDismiss goes to IconButton unwrapped; dirty >> 3 & 14 moves its slot (bits 4-6) into
         // the first slot. Example: dirty 34 (retry 2, dismiss 32) gives 34 >> 3 = 4 and 4 & 14 =
         // 4, so it is reported as changed.
         IconButtonKt.IconButton(onDismiss, null, false, null, null, FailureActionContent.dismissContent, composerImpl, dirty >> 3 & 14 | 196608, 30);
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
      } else {
         composerImpl.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         // Registers the restart callback with both callbacks and the original changed.
         scope.updateScope(new FailureDetailsContent(onRetry, onDismiss, changed));
      }

   }
}
