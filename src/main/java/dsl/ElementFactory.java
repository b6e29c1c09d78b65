package dsl;

import app.layout.ExpressionGroup;
import app.layout.FieldFilter;
import app.layout.FormatOption;
import app.layout.NamedSet;
import app.layout.RequestDispatcher;
import app.layout.StyleGroup;
import app.layout.StyledText;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builders of receipt layout elements, the code form of the receipt templates TemplateParser
 * reads: a line is an ExpressionGroup led by its section marker, a field shows a value, a label
 * shows a field's name (its localized label), text is printed as it is, and seq, group and
 * joined bundle two, three and four elements with common options.
 */
public final class ElementFactory {

    private ElementFactory() {
    }

    /**
     * Whether text in locale runs right to left (Arabic, Hebrew, ...): a receipt layout and the
     * values printed in it must agree on it.
     */
    public static boolean isRightToLeft(java.util.Locale locale) {
        return android.text.TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** The template key of country, currency and locale (blank parts count as none). */
    public static app.format.LocaleKey keyOf(String country, String currency, java.util.Locale locale) {
        return new app.format.LocaleKey(country, currency, locale);
    }

    /**
     * The template key of country alone or with currency: mask bit 2 leaves the currency out (the
     * locale is always left out).
     */
    public static app.format.LocaleKey keyFor(String country, String currency, int mask) {
        return new app.format.LocaleKey(country, (mask & 2) != 0 ? null : currency, null);
    }

    /**
     * Whether a flow action is traced in the flow logs: only with a logger that writes debug
     * lines (level 3), so no action text is built for a quiet logger.
     */
    public static boolean isTraced(Object action, app.log.RichLogger logger) {
        return action != null && logger != null && logger.isLoggable(3);
    }

    /** Whether the reducer logs its steps for this action (the flow-trace rule of isTraced). */
    public static boolean shouldLog(Object action, app.log.RichLogger logger) {
        return isTraced(action, logger);
    }

    /** The value of the named field ("AMOUNT" gives AMOUNT.value). */
    public static FieldFilter field(String name, FormatOption... options) {
        return new FieldFilter(name, true, options);
    }

    /** The label of the named field ("AMOUNT" gives AMOUNT.name). */
    public static FieldFilter label(String name, FormatOption... options) {
        return new FieldFilter(name, false, options);
    }

    /** Fixed text. */
    public static StyledText textOf(CharSequence text, FormatOption... options) {
        return new StyledText(text, options);
    }

    /**
     * One fixed character, mandatory as TemplateParser makes a group's literal text: a blank
     * separator does not skip an optional group.
     */
    public static StyledText charOf(char c) {
        return new StyledText(String.valueOf(c), app.layout.MandatoryRule.INSTANCE);
    }

    /** Two elements under common options. */
    public static StyleGroup seq(RequestDispatcher first, RequestDispatcher second, FormatOption... options) {
        return groupOf(options, first, second);
    }

    /** Three elements under common options. */
    public static StyleGroup group(RequestDispatcher first, RequestDispatcher second, RequestDispatcher third, FormatOption... options) {
        return groupOf(options, first, second, third);
    }

    /** Four elements under common options. */
    public static StyleGroup joined(RequestDispatcher first, RequestDispatcher second, RequestDispatcher third, RequestDispatcher fourth, FormatOption... options) {
        return groupOf(options, first, second, third, fourth);
    }

    /** A required (numbered) line of the section: the marker, then first, then rest. */
    public static ExpressionGroup line(NamedSet section, RequestDispatcher first, RequestDispatcher[] rest) {
        return row(section, first, rest, true);
    }

    /**
     * A line of the section: the marker, then first, then rest. Lines that are not required
     * (blank lines, separators) take no number in the layout.
     */
    public static ExpressionGroup row(NamedSet section, RequestDispatcher first, RequestDispatcher[] rest, boolean required) {
        ArrayList<RequestDispatcher> items = new ArrayList<>(rest.length + 2);
        items.add(section);
        items.add(first);
        items.addAll(Arrays.asList(rest));
        return new ExpressionGroup(required, items, null, 4);
    }

    private static StyleGroup groupOf(FormatOption[] options, RequestDispatcher... items) {
        ArrayList<app.layout.RuleMap> list = new ArrayList<>(items.length);
        for (RequestDispatcher item : items) {
            list.add((app.layout.RuleMap) item);
        }
        return new StyleGroup(list, options);
    }
}
