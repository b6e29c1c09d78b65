package receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.layout.BoldRule;
import app.layout.ExpressionGroup;
import app.layout.FieldFilter;
import app.layout.LeftStyle;
import app.layout.MandatoryRule;
import app.layout.PadSpec;
import app.layout.PadStartRule;
import app.layout.RightAlignRule;
import app.layout.StyledText;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stored receipt layout row is parsed by TemplateParser (through LayoutParser, as the receipt
 * builder does) into the line's literal text, fields and styled text with their traits.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutParserTest {

    private static ExpressionGroup parse(String row, Locale locale) {
        ExpressionGroup line = new ExpressionGroup();
        LayoutParser.INSTANCE.parseLine(row, 4, row.startsWith(":"), line, locale);
        return line;
    }

    /**
     * Returns the fault's message. fail() ends the test when no fault is thrown; the return after
     * it is never reached but is needed to compile.
     */
    private static String error(String row) {
        try {
            parse(row, Locale.UK);
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        fail("no error for " + row);
        return null;
    }

    @Test
    public void rowBecomesTextFieldsAndStyledTextInSourceOrder() {
        // The row yields "Total " (mandatory), the amount field with two traits, a space, "EUR" in
        // bold, then the store field with the name specifier.
        ExpressionGroup line = parse(":Total @{amount|right|padstart=*8} @<EUR|bold>@{store:name}", Locale.UK);

        assertEquals(5, line.items.size());
        StyledText label = (StyledText) line.items.get(0);
        assertEquals("Total ", label.text);
        assertTrue(label.rulesByKey.containsValue(MandatoryRule.INSTANCE));
        FieldFilter amount = (FieldFilter) line.items.get(1);
        assertEquals("amount", amount.fieldName);
        assertTrue(amount.valueMode);
        // Padstart is listed before right, the reverse of their order in the row.
        assertEquals("[padstart, right]", amount.rulesByKey.keySet().toString());
        assertSame(RightAlignRule.INSTANCE, amount.rulesByKey.get("right"));
        PadSpec pad = ((PadStartRule) amount.rulesByKey.get("padstart")).spec;
        // "*8" gives pad character '*' and width 8.
        assertEquals('*', pad.padChar);
        assertEquals(8, pad.width);
        assertEquals(" ", ((StyledText) line.items.get(2)).text);
        StyledText currency = (StyledText) line.items.get(3);
        assertEquals("EUR", currency.text);
        assertSame(BoldRule.INSTANCE, currency.rulesByKey.get("bold"));
        FieldFilter store = (FieldFilter) line.items.get(4);
        assertEquals("store", store.fieldName);
        // The name specifier turns value mode off, where a bare field has it on.
        assertFalse(store.valueMode);
    }

    @Test
    public void hashEscapeCopiesBracketsLiterallyAndFieldPrefixIsDropped() {
        // Inside #[...] the text is copied as is, and text outside brackets keeps its '|' and
        // parentheses. The FIELD_ prefix is dropped, and the v specifier keeps value mode on.
        ExpressionGroup line = parse("#[@{x}] (a|b) @{FIELD_tip:v}", Locale.UK);

        assertEquals("@{x} (a|b) ", ((StyledText) line.items.get(0)).text);
        FieldFilter tip = (FieldFilter) line.items.get(1);
        assertEquals("tip", tip.fieldName);
        assertTrue(tip.valueMode);
    }

    @Test
    public void leftAndRightSwapInRightToLeftLocales() {
        // In an Arabic locale "left" is stored as the right-align rule under the key "right". In
        // English it stays LeftStyle.
        FieldFilter rtl = (FieldFilter) parse("@{a|left}", new Locale("ar")).items.get(0);
        FieldFilter ltr = (FieldFilter) parse("@{a|left}", Locale.UK).items.get(0);

        assertSame(RightAlignRule.INSTANCE, rtl.rulesByKey.get("right"));
        assertSame(LeftStyle.INSTANCE, ltr.rulesByKey.get("left"));
    }

    @Test
    public void syntaxErrorsNameTheLineAndTheFault() {
        // The faults, in order: traits left open, a field left open, a trait repeated in another
        // case, a trait without its value, a non-numeric pad width, and an unknown specifier.
        assertTrue(error("@{amount|bold"), error("@{amount|bold").startsWith("line 4: missing field/trait close"));
        assertTrue(error("@{amount"), error("@{amount").startsWith("line 4: missing field close"));
        assertTrue(error("@<a|bold|BOLD>"), error("@<a|bold|BOLD>").startsWith("line 4: duplicate text trait"));
        assertTrue(error("@{a|var}"), error("@{a|var}").startsWith("line 4: missing field trait value"));
        assertTrue(error("@{a|padstart=*x}"), error("@{a|padstart=*x}").startsWith("line 4: illegal field trait value"));
        assertTrue(error("@{a:q}"), error("@{a:q}").startsWith("line 4: 'q' is illegal field specifier"));
    }
}
