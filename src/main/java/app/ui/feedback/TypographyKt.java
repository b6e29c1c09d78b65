package app.ui.feedback;

import androidx.compose.material3.n1_2;

import io.renbeza.ui.common.R;

import u1.g0_2;
import u1.q_2;
import u1.x_2;
import u1.y_2;

import ug.m_2;

public final class TypographyKt {

    /**
     * Fifteen styles go to n1_2 by position, so their order in the constructor call must stay as
     * it is.
     */
    public static final n1_2 typography;

    static {
        // Every style shares this family of one font entry, so weight 700 is also asked of that
        // single resource.
        q_2 localFontFamily = new q_2(m_2.t(
            new g0_2(R.font.app_font,
                y_2.e, 0, new x_2(), 0)));

        y_2 fontWeightBold = new y_2(700);
        y_2 fontWeightNormal = new y_2(400);

        p1.y_2 localDisplayLarge = new p1.y_2(0L, a6.a_2.m(56),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(56), 4128729);

        p1.y_2 localDisplayMedium = new p1.y_2(0L, a6.a_2.m(45),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(56), 4128729);

        p1.y_2 localDisplaySmall = new p1.y_2(0L, a6.a_2.m(36),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(45), 4128729);

        // Headline Large repeats Display Large's 56 over 56, and Title Large repeats Headline
        // Small's 24 over 32. Editing one leaves the other unchanged.
        p1.y_2 localHeadlineLarge = new p1.y_2(0, a6.a_2.m(56),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(56), 4128729);

        p1.y_2 localHeadlineMedium = new p1.y_2(0, a6.a_2.m(36),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(45), 4128729);

        p1.y_2 localHeadlineSmall = new p1.y_2(0, a6.a_2.m(24),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(32), 4128729);

        p1.y_2 localTitleLarge = new p1.y_2(0, a6.a_2.m(24),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(32), 4128729);

        p1.y_2 localTitleMedium = new p1.y_2(0, a6.a_2.m(18),
            fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(24), 4128729);

        p1.y_2 localTitleSmall = new p1.y_2(0, a6.a_2.m(14), fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(20), 4128729);

        // Only the three body styles use weight 400.
        p1.y_2 localBodyLarge = new p1.y_2(0, a6.a_2.m(22), fontWeightNormal, null, localFontFamily, 0, null, null, a6.a_2.m(30), 4128729);

        p1.y_2 localBodyMedium = new p1.y_2(0, a6.a_2.m(18), fontWeightNormal, null, localFontFamily, 0, null, null, a6.a_2.m(24), 4128729);

        p1.y_2 localBodySmall = new p1.y_2(0, a6.a_2.m(14), fontWeightNormal, null, localFontFamily, 0, null, null, a6.a_2.m(20), 4128729);

        p1.y_2 localLabelLarge = new p1.y_2(0, a6.a_2.m(14), fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(20), 4128729);

        p1.y_2 localLabelMedium = new p1.y_2(0, a6.a_2.m(12), fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(16), 4128729);

        p1.y_2 localLabelSmall = new p1.y_2(0, a6.a_2.m(11), fontWeightBold, null, localFontFamily, 0, null, null, a6.a_2.m(16), 4128729);

        typography = new n1_2(localDisplayLarge, localDisplayMedium, localDisplaySmall, localHeadlineLarge, localHeadlineMedium, localHeadlineSmall, localTitleLarge, localTitleMedium, localTitleSmall, localBodyLarge, localBodyMedium, localBodySmall, localLabelLarge, localLabelMedium, localLabelSmall);
    }
}
