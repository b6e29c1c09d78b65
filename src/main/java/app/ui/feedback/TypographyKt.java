package app.ui.feedback;

import androidx.compose.material3.Typography;

import io.renbeza.ui.common.R;

import androidx.compose.ui.text.font.ResourceFont;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.CollectionsKt;

public final class TypographyKt {

    /**
     * Fifteen styles go to Typography by position, so their order in the constructor call must stay as
     * it is.
     */
    public static final Typography typography;

    static {
        // Every style shares this family of one font entry, so weight 700 is also asked of that
        // single resource.
        FontWeight localFontFamily = new FontWeight(CollectionsKt.listOf(
            new ResourceFont(R.font.app_font,
                FontWeight.e, 0, new FontListFontFamily(), 0)));

        FontWeight fontWeightBold = new FontWeight(700);
        FontWeight fontWeightNormal = new FontWeight(400);

        androidx.compose.ui.text.TextStyle localDisplayLarge = new androidx.compose.ui.text.TextStyle(0L, androidx.compose.ui.unit.TextUnitKt.getSp(56),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(56), 4128729);

        androidx.compose.ui.text.TextStyle localDisplayMedium = new androidx.compose.ui.text.TextStyle(0L, androidx.compose.ui.unit.TextUnitKt.getSp(45),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(56), 4128729);

        androidx.compose.ui.text.TextStyle localDisplaySmall = new androidx.compose.ui.text.TextStyle(0L, androidx.compose.ui.unit.TextUnitKt.getSp(36),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(45), 4128729);

        // Headline Large repeats Display Large's 56 over 56, and Title Large repeats Headline
        // Small's 24 over 32. Editing one leaves the other unchanged.
        androidx.compose.ui.text.TextStyle localHeadlineLarge = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(56),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(56), 4128729);

        androidx.compose.ui.text.TextStyle localHeadlineMedium = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(36),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(45), 4128729);

        androidx.compose.ui.text.TextStyle localHeadlineSmall = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(24),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(32), 4128729);

        androidx.compose.ui.text.TextStyle localTitleLarge = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(24),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(32), 4128729);

        androidx.compose.ui.text.TextStyle localTitleMedium = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(18),
            fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(24), 4128729);

        androidx.compose.ui.text.TextStyle localTitleSmall = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(14), fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(20), 4128729);

        // Only the three body styles use weight 400.
        androidx.compose.ui.text.TextStyle localBodyLarge = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(22), fontWeightNormal, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(30), 4128729);

        androidx.compose.ui.text.TextStyle localBodyMedium = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(18), fontWeightNormal, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(24), 4128729);

        androidx.compose.ui.text.TextStyle localBodySmall = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(14), fontWeightNormal, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(20), 4128729);

        androidx.compose.ui.text.TextStyle localLabelLarge = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(14), fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(20), 4128729);

        androidx.compose.ui.text.TextStyle localLabelMedium = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(12), fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(16), 4128729);

        androidx.compose.ui.text.TextStyle localLabelSmall = new androidx.compose.ui.text.TextStyle(0, androidx.compose.ui.unit.TextUnitKt.getSp(11), fontWeightBold, null, localFontFamily, 0, null, null, androidx.compose.ui.unit.TextUnitKt.getSp(16), 4128729);

        typography = new Typography(localDisplayLarge, localDisplayMedium, localDisplaySmall, localHeadlineLarge, localHeadlineMedium, localHeadlineSmall, localTitleLarge, localTitleMedium, localTitleSmall, localBodyLarge, localBodyMedium, localBodySmall, localLabelLarge, localLabelMedium, localLabelSmall);
    }
}
