/*
 * Builds, once at class load, the Typography that AppThemeKt passes to MaterialTheme: fifteen
 * styles from one resource font family and two weights.
 */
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
        // Every style shares this family, made from one font resource at normal weight.
        androidx.compose.ui.text.font.FontFamily localFontFamily = TextStyles.fontFamilyOf(
            R.font.app_font,
                FontWeight.Companion.getNormal());

        // Only the three body styles use 400; the other twelve use 700.
        FontWeight fontWeightBold = new FontWeight(700);
        FontWeight fontWeightNormal = new FontWeight(400);

        // The two numbers are equal only here and in headlineLarge; in every other style the
        // second is larger.
        androidx.compose.ui.text.TextStyle localDisplayLarge = TextStyles.textStyle(56,
            fontWeightBold, localFontFamily, 56);

        androidx.compose.ui.text.TextStyle localDisplayMedium = TextStyles.textStyle(45,
            fontWeightBold, localFontFamily, 56);

        androidx.compose.ui.text.TextStyle localDisplaySmall = TextStyles.textStyle(36,
            fontWeightBold, localFontFamily, 45);

        // Same arguments as displayLarge; likewise headlineMedium matches displaySmall, titleLarge
        // matches headlineSmall and labelLarge matches titleSmall.
        androidx.compose.ui.text.TextStyle localHeadlineLarge = TextStyles.textStyle(56,
            fontWeightBold, localFontFamily, 56);

        androidx.compose.ui.text.TextStyle localHeadlineMedium = TextStyles.textStyle(36,
            fontWeightBold, localFontFamily, 45);

        androidx.compose.ui.text.TextStyle localHeadlineSmall = TextStyles.textStyle(24,
            fontWeightBold, localFontFamily, 32);

        androidx.compose.ui.text.TextStyle localTitleLarge = TextStyles.textStyle(24,
            fontWeightBold, localFontFamily, 32);

        androidx.compose.ui.text.TextStyle localTitleMedium = TextStyles.textStyle(18,
            fontWeightBold, localFontFamily, 24);

        androidx.compose.ui.text.TextStyle localTitleSmall = TextStyles.textStyle(14, fontWeightBold, localFontFamily, 20);

        androidx.compose.ui.text.TextStyle localBodyLarge = TextStyles.textStyle(22, fontWeightNormal, localFontFamily, 30);

        // Same numbers as titleMedium, differing only in weight; bodySmall relates to titleSmall
        // the same way.
        androidx.compose.ui.text.TextStyle localBodyMedium = TextStyles.textStyle(18, fontWeightNormal, localFontFamily, 24);

        androidx.compose.ui.text.TextStyle localBodySmall = TextStyles.textStyle(14, fontWeightNormal, localFontFamily, 20);

        androidx.compose.ui.text.TextStyle localLabelLarge = TextStyles.textStyle(14, fontWeightBold, localFontFamily, 20);

        androidx.compose.ui.text.TextStyle localLabelMedium = TextStyles.textStyle(12, fontWeightBold, localFontFamily, 16);

        androidx.compose.ui.text.TextStyle localLabelSmall = TextStyles.textStyle(11, fontWeightBold, localFontFamily, 16);

        // Because the instance is created once here, every AppTheme composition passes the same
        // object, and AppThemeKt gives it field value 6 so MaterialTheme does not compare it.
        typography = new Typography(localDisplayLarge, localDisplayMedium, localDisplaySmall, localHeadlineLarge, localHeadlineMedium, localHeadlineSmall, localTitleLarge, localTitleMedium, localTitleSmall, localBodyLarge, localBodyMedium, localBodySmall, localLabelLarge, localLabelMedium, localLabelSmall);
    }
}
