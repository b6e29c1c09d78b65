/*
 * Composes a help screen as a three-argument Compose lambda that receives the scaffold padding,
 * the composer and the changed flags. It emits one column node that fills the available size
 * inside the padding and stacks six HelpSection rows from the top: about, how-to, guidelines,
 * contact, privacy and licences. Each row gets a title and subtitle string resource and a click
 * action built from one of the six callbacks captured by the constructor. Each action object is
 * remembered in its own group and rebuilt only when its callback changes, so recomposition hands
 * HelpSection the same instance while the callbacks stay the same.
 */
package io.renbeza.ui.help;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function3;

import e0.f3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;


import java.util.Objects;
import io.renbeza.ui.main.R;


import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Each field is one of the callbacks the rows trigger; invoke reads them on every composition, so
 * a new HelpContent holding different callbacks makes composer.changed report a change and the
 * matching actions get rebuilt.
 */
public final class HelpContent extends Lambda implements Function3 {
    public final kotlin.jvm.functions.Function0<Unit> onAboutClick;
    public final kotlin.jvm.functions.Function0<Unit> onHowToClick;
    public final kotlin.jvm.functions.Function0<Unit> onGuidelinesClick;
    public final kotlin.jvm.functions.Function0<Unit> onContactClick;
    public final kotlin.jvm.functions.Function0<Unit> onPrivacyClick;
    public final kotlin.jvm.functions.Function0<Unit> onLicencesClick;

    public HelpContent(kotlin.jvm.functions.Function0<Unit> onAboutClick, int flags, kotlin.jvm.functions.Function0<Unit> onHowToClick, kotlin.jvm.functions.Function0<Unit> onGuidelinesClick,
            kotlin.jvm.functions.Function0<Unit> onContactClick, kotlin.jvm.functions.Function0<Unit> onPrivacyClick, kotlin.jvm.functions.Function0<Unit> onLicencesClick) {
        // Arity 3 matches the padding, composer and flags that invoke unpacks.
        super(3);
        this.onAboutClick = onAboutClick;
        this.onHowToClick = onHowToClick;
        this.onGuidelinesClick = onGuidelinesClick;
        this.onContactClick = onContactClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onLicencesClick = onLicencesClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        PaddingValues padding = (PaddingValues) o1;
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        // A null padding throws here, reported under the parameter name it, before any group is
        // opened.
        Intrinsics.checkNotNullParameter(padding, "it");
        // When the caller sent no state for the bits masked by 14, the composer compares padding
        // itself: a changed padding adds 4, an equal one adds 2. Example: changed 16 with equal
        // padding gives dirty 18, which passes the skip test below; changed 16 with new padding
        // gives 20, and 20 & 91 is 16, so the column is rebuilt.
        if ((changed & 14) == 0) {
            dirty = changed | (composer.changed(padding) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Nothing changed and the composer allows skipping: reuse the previous content.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // fillMaxSize with fraction 1.0 takes all the incoming space, then padding insets it, so
        // the rows start inside the padding rather than under it.
        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.PaddingKt.padding(SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f), padding);
        // Local copies of the six callbacks; each one is passed to composer.changed and wrapped in
        // its row's action below.
        kotlin.jvm.functions.Function0<Unit> about = this.onAboutClick;
        kotlin.jvm.functions.Function0<Unit> howTo = this.onHowToClick;
        kotlin.jvm.functions.Function0<Unit> guidelines = this.onGuidelinesClick;
        kotlin.jvm.functions.Function0<Unit> contact = this.onContactClick;
        kotlin.jvm.functions.Function0<Unit> privacy = this.onPrivacyClick;
        kotlin.jvm.functions.Function0<Unit> licences = this.onLicencesClick;
        composer.startReplaceableGroup(-483455358);
        // Arrangement top and alignment start stack the rows downward from the top and line them
        // up on the start edge, which follows layoutDirection.
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                androidx.compose.ui.Alignment.Companion.getStart(),
                composer, 0);
        composer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from the composition locals
        // here and written into the node once it exists.
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Objects.requireNonNull(androidx.compose.ui.node.ComposeUiNode.Companion);
        // The node constructor is only called when the composer is inserting; on recomposition the
        // existing node is kept instead.
        kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
        androidx.compose.ui.Modifier content = modifier;
        // Composition only continues when composer.s() is an androidx.compose.runtime.Applier. Otherwise androidx.compose.runtime.ComposablesKt.invalidApplier() runs, and
        // if it returns, throw null raises a NullPointerException.
        if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
        }
        // Either branch leaves the composer positioned on the node, which the property writes
        // below and the later endNode rely on.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // Reusing is turned off only for the measure policy and local writes and turned back on
        // before the modifier and key hash are set.
        composer.disableReusing();
        f3_2.D(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
        f3_2.D(composer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
        f3_2.D(composer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
        f3_2.D(composer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
        // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
        e0.f3_2.D(composer, composer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        composer.enableReusing();
        // The modifier is materialized against this composer before it is handed to the node, and
        // the compound key hash is written in the same step.
        e0.f3_2.D(composer, androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, content), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(composer, composer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
        composer.startReplaceableGroup(2058660585);
        // Titles and subtitles are resource ids; HelpSection receives the ints, not resolved text.
        int aboutTitle = R.string.main_help_about_title;
        int aboutSubtitle = R.string.main_help_about_subtitle;
        // Every section repeats this pattern. A new ForwardAction is built and stored only when
        // composer.G(callback) is true or composer.f() returned Composer.a_2.a. Otherwise the stored
        // object is reused, so the section gets the same action instance on each run.
        composer.startReplaceableGroup(1157296644);
        boolean aboutChanged = composer.changed(about);
        Object aboutAction = composer.rememberedValue();
        if (aboutChanged || aboutAction == Composer.Companion.getEmpty()) {
            aboutAction = new ForwardAction1(about);
            composer.updateRememberedValue(aboutAction);
        }
        composer.endReplaceableGroup();
        // Every row passes null as the first argument and 0, 1 as the last two; only the two
        // string ids and the action differ from row to row.
        HelpContentKt.HelpSection(null, aboutTitle, aboutSubtitle, (kotlin.jvm.functions.Function0) aboutAction, composer, 0, 1);
        int howToTitle = R.string.main_help_how_to_title;
        int howToSubtitle = R.string.main_help_how_to_subtitle;
        composer.startReplaceableGroup(1157296644);
        boolean howToChanged = composer.changed(howTo);
        Object howToAction = composer.rememberedValue();
        if (howToChanged || howToAction == Composer.Companion.getEmpty()) {
            howToAction = new ForwardAction2(howTo);
            composer.updateRememberedValue(howToAction);
        }
        composer.endReplaceableGroup();
        HelpContentKt.HelpSection(null, howToTitle, howToSubtitle, (kotlin.jvm.functions.Function0) howToAction, composer, 0, 1);
        int guidelinesTitle = R.string.main_help_guidelines_title;
        int guidelinesSubtitle = R.string.main_help_guidelines_subtitle;
        composer.startReplaceableGroup(1157296644);
        boolean guidelinesChanged = composer.changed(guidelines);
        Object guidelinesAction = composer.rememberedValue();
        if (guidelinesChanged || guidelinesAction == Composer.Companion.getEmpty()) {
            guidelinesAction = new ForwardAction3(guidelines);
            composer.updateRememberedValue(guidelinesAction);
        }
        composer.endReplaceableGroup();
        HelpContentKt.HelpSection(null, guidelinesTitle, guidelinesSubtitle, (kotlin.jvm.functions.Function0) guidelinesAction, composer, 0, 1);
        int contactTitle = R.string.main_help_contact_title;
        int contactSubtitle = R.string.main_help_contact_subtitle;
        composer.startReplaceableGroup(1157296644);
        boolean contactChanged = composer.changed(contact);
        Object contactAction = composer.rememberedValue();
        if (contactChanged || contactAction == Composer.Companion.getEmpty()) {
            contactAction = new ForwardAction4(contact);
            composer.updateRememberedValue(contactAction);
        }
        composer.endReplaceableGroup();
        HelpContentKt.HelpSection(null, contactTitle, contactSubtitle, (kotlin.jvm.functions.Function0) contactAction, composer, 0, 1);
        int privacyTitle = R.string.main_help_privacy_title;
        int privacySubtitle = R.string.main_help_privacy_subtitle;
        composer.startReplaceableGroup(1157296644);
        boolean privacyChanged = composer.changed(privacy);
        Object privacyAction = composer.rememberedValue();
        if (privacyChanged || privacyAction == Composer.Companion.getEmpty()) {
            privacyAction = new ForwardAction5(privacy);
            composer.updateRememberedValue(privacyAction);
        }
        composer.endReplaceableGroup();
        HelpContentKt.HelpSection(null, privacyTitle, privacySubtitle, (kotlin.jvm.functions.Function0) privacyAction, composer, 0, 1);
        int licencesTitle = R.string.main_help_licences_title;
        composer.startReplaceableGroup(1157296644);
        boolean licencesChanged = composer.changed(licences);
        Object licencesAction = composer.rememberedValue();
        if (licencesChanged || licencesAction == Composer.Companion.getEmpty()) {
            licencesAction = new ForwardAction6(licences);
            composer.updateRememberedValue(licencesAction);
        }
        composer.endReplaceableGroup();
        HelpContentKt.HelpSection(null, licencesTitle, R.string.main_help_privacy_subtitle, (kotlin.jvm.functions.Function0) licencesAction, composer, 0, 1);
        // The closing calls unwind in reverse: the inner content group, the node, then the two
        // outer groups opened before the measure policy and the locals. Dropping or reordering one
        // leaves the composer's group stack unbalanced.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return Unit.INSTANCE;
    }
}
