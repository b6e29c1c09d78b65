/*
 * Composes one row of a lazy language list. The item index selects a language, which is drawn as a
 * full-width clickable column holding a row with the name and, for the active language, a check
 * image, followed by a divider. The click handler is a remembered LanguageClickAction, rebuilt
 * only when onSelect or the language changes. The changed bitmask lets the item skip when neither
 * scope nor index changed. Every group and node opened in the compose path is closed in reverse
 * order at the end, which keeps the composer's group stack balanced.
 */
package app.ui.base;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import io.renbeza.ui.languages.LanguageClickAction;
import io.renbeza.ui.languages.LanguagesViewState;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.ui.text.TextStyle;

import q.m0_2;

import androidx.compose.foundation.ImageKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class LanguageListContent extends Lambda implements Function4 {
   /**
    * Items for the lazy list, indexed by the item index and each cast to
    * LanguagesViewState.Language.
    */
   public final List languages;
   /**
    * Callback that each LanguageClickAction receives together with its language.
    */
   public final kotlin.jvm.functions.Function1 onSelect;

   public LanguageListContent(List list, kotlin.jvm.functions.Function1 function1, int flags) {
      super(4);
      this.languages = list;
      this.onSelect = function1;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope itemScope = (LazyItemScope) scopeArg;
      int index = ((Number) indexArg).intValue();
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // A null scope fails here, with the receiver's name in the message.
      Intrinsics.checkNotNullParameter(itemScope, "$this$items");
      // Bits under mask 14 describe the scope: if the caller left them unset, 4 is recorded when
      // the composer sees the scope as changed and 2 when it does not.
      if ((changed & 14) == 0) {
         changed = (composer.changed(itemScope) ? 4 : 2) | changed;
      }
      // Bits under mask 112 do the same for the index: 32 for changed, 16 for unchanged.
      if ((changed & 112) == 0) {
         changed |= composer.changed(index) ? 32 : 16;
      }
      // Skipping needs the masked bits to equal 146, that is 2 for the scope and 16 for the index
      // from the checks above plus 128 from the caller, and the composer must allow skipping.
      if ((changed & 731) == 146 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         LanguagesViewState.Language language = (LanguagesViewState.Language) languages.get(index);
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         androidx.compose.ui.Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
         // invalid is true when onSelect or the language differ from the last composition; the
         // Empty sentinel covers the first composition, and both cases cache a fresh
         // LanguageClickAction.
         composer.startReplaceableGroup(511388516);
         boolean invalid = composer.changed(onSelect) | composer.changed(language);
         Object onClick = composer.rememberedValue();
         if (invalid || onClick == Composer.Companion.getEmpty()) {
            onClick = new LanguageClickAction(onSelect, language);
            composer.updateRememberedValue(onClick);
         }
         composer.endReplaceableGroup();
         androidx.compose.ui.Modifier clickableModifier = app.ui.compose.ComposeBridges.clickable(fillWidth, (kotlin.jvm.functions.Function0) onClick);
         composer.startReplaceableGroup(-483455358);
         // The outer column stacks children from the top at the start edge; it holds the row and
         // then the divider.
         MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
         composer.startReplaceableGroup(-1323940314);
         // Density, layout direction and view configuration come from composition locals and are
         // set on the new layout node; the same locals are read again for the row.
         androidx.compose.runtime.CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
         androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
         androidx.compose.runtime.CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
         LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
         androidx.compose.runtime.CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
         ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
         kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
         androidx.compose.ui.Modifier rowLayout = clickableModifier;
         // A layout node can only be emitted through an Applier; otherwise invalidApplier is
         // called and this path ends with the throw.
         if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
         }
         composer.startReusableNode();
         // While inserting, a node is created from the ComposeUiNode constructor; on recomposition
         // the existing node is reused.
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         // Reusing is disabled while the node's measure policy and locals are set, and enabled
         // again before its modifier is applied.
         composer.disableReusing();
         // The setters fetched here are reused for the inner row node.
         Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
         f3_2.D(composer, columnMeasurePolicy, measurePolicySetter);
         Function2 densitySetter = ComposeUiNode.Companion.getSetDensity();
         f3_2.D(composer, density, densitySetter);
         Function2 layoutDirectionSetter = ComposeUiNode.Companion.getSetLayoutDirection();
         f3_2.D(composer, layoutDirection, layoutDirectionSetter);
         Function2 viewConfigurationSetter = ComposeUiNode.Companion.getSetViewConfiguration();
         f3_2.D(composer, viewConfiguration, viewConfigurationSetter);
         // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
         e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         composer.enableReusing();
         // The clickable modifier is materialized against this composer so composed modifiers
         // resolve, then paired with the modifier setter; the compound key hash follows.
         e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowLayout), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         composer.startReplaceableGroup(2058660585);
         androidx.compose.ui.Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
         androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
         composer.startReplaceableGroup(693286680);
         // The row fills the width, spaces its children evenly and centers them vertically.
         MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getSpaceEvenly(), verticalAlignment, composer, 0);
         composer.startReplaceableGroup(-1323940314);
         androidx.compose.ui.unit.Density rowDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
         LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
         ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
         androidx.compose.ui.Modifier rowContent = rowModifier;
         if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
         }
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         composer.disableReusing();
         f3_2.D(composer, rowMeasurePolicy, measurePolicySetter);
         f3_2.D(composer, rowDensity, densitySetter);
         f3_2.D(composer, rowLayoutDirection, layoutDirectionSetter);
         f3_2.D(composer, rowViewConfiguration, viewConfigurationSetter);
         // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
         e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         composer.enableReusing();
         e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowContent), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         composer.startReplaceableGroup(2058660585);
         // The text and the check image each receive the modifier built by m0_2.B with 16, 16, 16,
         // 16.
         androidx.compose.ui.Modifier inset = m0_2.B(modifier, 16, 16, 16, 16);
         String name = language.name;
         // The name is drawn with the theme's titleMedium text style.
         TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
         app.ui.compose.ComposeBridges.text(name, inset, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532);
         // This group wraps the conditional image, so the slot table lines up whether or not the
         // image is present.
         composer.startReplaceableGroup(-1150056743);
         // Only the active language shows the check icon, with the selected-language string as its
         // content description.
         if (language.isActive) {
            androidx.compose.ui.Modifier inset2 = m0_2.B(modifier, 16, 16, 16, 16);
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(io.renbeza.ui.languages.R.drawable.ic_check, composer, 0),
                    androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.languages.R.string.common_selected_language_label, composer, 0), inset2, null, null, 0.0F,
                    null, composer, 0, 120);
         }
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         // Closes the row node; the two group ends after it close the row's layout groups.
         composer.endNode();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         // Divider below the row, still inside the column, colored through ComposeBridges.outline
         // from the theme's color scheme.
         app.ui.compose.ComposeBridges.horizontalDivider(null, 0.0F, app.ui.compose.ComposeBridges.outline((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())), composer, 0, 3);
         composer.endReplaceableGroup();
         // Closes the column node; the two group ends after it close the column's layout groups.
         composer.endNode();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
      }
      // Both the skip path and the compose path return Unit.
      return kotlin.Unit.INSTANCE;
   }
}
