package io.renbeza.ui.help;

import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import b2.m_2;

import dh.q_2;

import e0.f3_2;
import e0.i_2;
import e0.m2_2;

import eh.j_2;
import eh.l_2;

import h1.b0_2;

import j1.z_2$a;

import java.util.Objects;

import q.m0_2;

import tg.o_2;

import app.layout2.k1_2;
import app.layout2.w0_2;

/**
 * Help screen body with six sections, one click callback per section. The 3 passed to super equals
 * the number of arguments R takes.
 */
public final class HelpContent extends l_2 implements q_2 {
    public final dh.a_2<o_2> onAboutClick;
    public final dh.a_2<o_2> onHowToClick;
    public final dh.a_2<o_2> onGuidelinesClick;
    public final dh.a_2<o_2> onContactClick;
    public final dh.a_2<o_2> onPrivacyClick;
    public final dh.a_2<o_2> onLicencesClick;

    public HelpContent(dh.a_2<o_2> onAboutClick, int flags, dh.a_2<o_2> onHowToClick, dh.a_2<o_2> onGuidelinesClick,
            dh.a_2<o_2> onContactClick, dh.a_2<o_2> onPrivacyClick, dh.a_2<o_2> onLicencesClick) {
        super(3);
        this.onAboutClick = onAboutClick;
        this.onHowToClick = onHowToClick;
        this.onGuidelinesClick = onGuidelinesClick;
        this.onContactClick = onContactClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onLicencesClick = onLicencesClick;
    }

    @Override
    public final Object R(Object o1, Object o2, Object o3) {
        w0_2 padding = (w0_2) o1;
        i_2 composer = (i_2) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        j_2.g(padding, "it");
        // When changed has none of the bits in 14 set, bit 4 or bit 2 is derived from
        // composer.G(padding). Otherwise the caller's bits are kept as they are.
        if ((changed & 14) == 0) {
            dirty = changed | (composer.G(padding) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Nothing changed and the composer allows skipping: reuse the previous content.
        if ((dirty & 91) == 18 && composer.q()) {
            composer.u();
            return o_2.a;
        }

        p0.f_2 modifier = m0_2.x(k1_2.b(), padding);
        dh.a_2<o_2> about = this.onAboutClick;
        dh.a_2<o_2> howTo = this.onHowToClick;
        dh.a_2<o_2> guidelines = this.onGuidelinesClick;
        dh.a_2<o_2> contact = this.onContactClick;
        dh.a_2<o_2> privacy = this.onPrivacyClick;
        dh.a_2<o_2> licences = this.onLicencesClick;
        // Each composer.e(key) opened here and below must stay paired with its closing call at the
        // end of R, innermost first. Adding or removing a section must not disturb this pairing.
        composer.e(-483455358);
        b0_2 measurePolicy = v.h_2.a(v.b_2.c,
                p0.a_2.a_3.h,
                composer);
        composer.e(-1323940314);
        b2.c_2 density = (b2.c_2) composer.t(i1_2.e_4);
        m_2 layoutDirection = (m_2) composer.t(i1_2.k_4);
        a3_2 viewConfiguration = (a3_2) composer.t(i1_2.p_3);
        Objects.requireNonNull(j1.g_2.U);
        z_2$a factory = j1.g_2.a_2.b_4;
        l0.a_2 content = h1.q_2.b(modifier);
        // Composition only continues when composer.s() is an e0.d_2. Otherwise m0_2.q() runs, and
        // if it returns, throw null raises a NullPointerException.
        if (!(composer.s() instanceof e0.d_2)) {
            m0_2.q();
            throw null;
        }
        composer.p();
        if (composer.k()) {
            composer.C(factory);
        } else {
            composer.x();
        }
        composer.r();
        // These four writes, in this order, come before composer.g() and the content call.
        f3_2.D(composer, measurePolicy, j1.g_2.a_2.e_4);
        f3_2.D(composer, density, j1.g_2.a_2.d_4);
        f3_2.D(composer, layoutDirection, j1.g_2.a_2.f);
        f3_2.D(composer, viewConfiguration, j1.g_2.a_2.g);
        composer.g();
        content.R(new m2_2<>(composer), composer, 0);
        composer.e(2058660585);
        int aboutTitle = R.string.main_help_about_title;
        int aboutSubtitle = R.string.main_help_about_subtitle;
        // Every section repeats this pattern. A new ForwardAction is built and stored only when
        // composer.G(callback) is true or composer.f() returned i_2.a_2.a. Otherwise the stored
        // object is reused, so the section gets the same action instance on each run.
        composer.e(1157296644);
        boolean aboutChanged = composer.G(about);
        Object aboutAction = composer.f();
        if (aboutChanged || aboutAction == i_2.a_2.a) {
            aboutAction = new ForwardAction1(about);
            composer.y(aboutAction);
        }
        composer.E();
        HelpContentKt.HelpSection(null, aboutTitle, aboutSubtitle, (dh.a_2) aboutAction, composer, 0, 1);
        int howToTitle = R.string.main_help_how_to_title;
        int howToSubtitle = R.string.main_help_how_to_subtitle;
        composer.e(1157296644);
        boolean howToChanged = composer.G(howTo);
        Object howToAction = composer.f();
        if (howToChanged || howToAction == i_2.a_2.a) {
            howToAction = new ForwardAction2(howTo);
            composer.y(howToAction);
        }
        composer.E();
        HelpContentKt.HelpSection(null, howToTitle, howToSubtitle, (dh.a_2) howToAction, composer, 0, 1);
        int guidelinesTitle = R.string.main_help_guidelines_title;
        int guidelinesSubtitle = R.string.main_help_guidelines_subtitle;
        composer.e(1157296644);
        boolean guidelinesChanged = composer.G(guidelines);
        Object guidelinesAction = composer.f();
        if (guidelinesChanged || guidelinesAction == i_2.a_2.a) {
            guidelinesAction = new ForwardAction3(guidelines);
            composer.y(guidelinesAction);
        }
        composer.E();
        HelpContentKt.HelpSection(null, guidelinesTitle, guidelinesSubtitle, (dh.a_2) guidelinesAction, composer, 0, 1);
        int contactTitle = R.string.main_help_contact_title;
        int contactSubtitle = R.string.main_help_contact_subtitle;
        composer.e(1157296644);
        boolean contactChanged = composer.G(contact);
        Object contactAction = composer.f();
        if (contactChanged || contactAction == i_2.a_2.a) {
            contactAction = new ForwardAction4(contact);
            composer.y(contactAction);
        }
        composer.E();
        HelpContentKt.HelpSection(null, contactTitle, contactSubtitle, (dh.a_2) contactAction, composer, 0, 1);
        int privacyTitle = R.string.main_help_privacy_title;
        int privacySubtitle = R.string.main_help_privacy_subtitle;
        composer.e(1157296644);
        boolean privacyChanged = composer.G(privacy);
        Object privacyAction = composer.f();
        if (privacyChanged || privacyAction == i_2.a_2.a) {
            privacyAction = new ForwardAction5(privacy);
            composer.y(privacyAction);
        }
        composer.E();
        HelpContentKt.HelpSection(null, privacyTitle, privacySubtitle, (dh.a_2) privacyAction, composer, 0, 1);
        int licencesTitle = R.string.main_help_licences_title;
        composer.e(1157296644);
        boolean licencesChanged = composer.G(licences);
        Object licencesAction = composer.f();
        if (licencesChanged || licencesAction == i_2.a_2.a) {
            licencesAction = new ForwardAction6(licences);
            composer.y(licencesAction);
        }
        composer.E();
        HelpContentKt.HelpSection(null, licencesTitle, R.string.main_help_privacy_subtitle, (dh.a_2) licencesAction, composer, 0, 1);
        composer.E();
        composer.F();
        composer.E();
        composer.E();
        return o_2.a;
    }
}
