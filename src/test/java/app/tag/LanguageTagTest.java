/*
 * Checks the tag naming rules: LanguageTag's withNumber and withName derive lower-cased tags with
 * a ":" suffix, and TagGenerator either builds a random two-group name or lower-cases a given one.
 */
package app.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LanguageTagTest {

    @Test
    public void numbersReplaceTheDigitsAfterTheSeparatorAndNamesAreAppendedLowerCase() {
        Tag tag = new LanguageTag("Abcd-Efgh");

        Tag first = tag.withNumber(2);
        assertEquals("abcd-efgh:2", first.getName());
        // The new number replaces ":2" rather than being appended after it.
        assertEquals("abcd-efgh:3", first.withNumber(3).getName());
        assertEquals("abcd-efgh:login", tag.withName("Login").getName());
        // a name already at the end leaves the tag as it is
        Tag named = tag.withName("login");
        assertSame(named, named.withName("login"));
    }

    @Test
    public void generatedNamesAreTwoGroupsOfFourFromTheAlphabet() {
        String name = TagGenerator.create(null).getName();

        assertEquals(true, name.matches("[abcdefghjklmnprstwxy3456789]{4}-[abcdefghjklmnprstwxy3456789]{4}"));
        assertEquals("given", TagGenerator.create("Given").getName());
    }
}
