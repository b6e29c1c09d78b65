/*
 * Holds one cell's text and turns it into lines of a given width. wrapLines splits the text on
 * newlines, drops blank lines unless keepEmpty is set and breaks over-long lines at word
 * boundaries, caching the result in lines on its first call. padToWidth then pads each cached line
 * in place according to alignment and tailFill and reports the width, and
 * ReceiptFormatter.hasNonNull adds underline and filler lines to the same list. Because of the
 * cache, changing the text after the first wrap no longer changes the lines.
 */
package app.font;

import app.layout.CentreAlignRule;
import app.layout.CustomFilter;
import app.layout.FillStyle;
import app.layout.LeftStyle;
import app.layout.RightAlignRule;


import kotlin.jvm.internal.Intrinsics;



import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class TextCell implements Iterable<String>, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * Characters that end a word when wrapping: the three defaults plus any passed to the
     * constructor; whitespace among them is dropped from the word, others such as '-' stay at its
     * end.
     */
    public final Set<Character> breakChars;
    /**
     * When false, wrapLines drops blank lines; both flag values ReceiptFormatter uses set it to
     * true.
     */
    public final boolean keepEmpty;
    /**
     * Null until the first wrapLines call; padToWidth and ReceiptFormatter.hasNonNull then edit
     * this list in place.
     */
    public LinkedList<String> lines;
    public String text;
    /**
     * FillStyle makes padToWidth fill the last line with the cell's text; UnderlineStyle makes
     * hasNonNull add an underline line.
     */
    public CustomFilter tailFill;
    /**
     * Only the three alignment singletons count; resolveAlignment treats any other value as no
     * alignment.
     */
    public CustomFilter alignment;
    
    public TextCell(String text, final char[] array, final int n) {
        // Flag bit 1 discards the given text and bit 4 sets keepEmpty, so 6 keeps the text and
        // blank lines while 7 starts with no text.
        if ((n & 0x1) != 0x0) {
            text = null;
        }
        // Space, tab and hyphen always end a word; CollectionsKt.Z combines them with the characters in
        // array.
        final Character[] elements = {' ', '\t', '-'};
        final LinkedHashSet<Comparable> collection = new LinkedHashSet<Comparable>(kotlin.collections.MapsKt.mapCapacity(3));
        CollectionsKt.addAll(collection, elements);
        Collection z;
        if (array.length != 0) {
            if (array.length != 1) {
                // The initial capacity is capped at 128 entries; every character of the array is
                // still added.
                final int capacity = kotlin.collections.MapsKt.mapCapacity((array.length > 128) ? 128 : array.length);
                final LinkedHashSet<Character> destination = new LinkedHashSet<Character>(capacity);
                for (final char value : array) {
                    destination.add(value);
                }
                z = destination;
            }
            else {
                z = kotlin.collections.SetsKt.setOf(array[0]);
            }
        }
        else {
            z = EmptySet.INSTANCE;
        }
        // The result keeps insertion order, space, tab and hyphen first and then the extra
        // characters, with duplicates collapsed.
        final Set z2 = kotlin.collections.SetsKt.plus(collection, z);
        this.keepEmpty = ((n & 0x4) != 0x0);
        this.breakChars = (Set<Character>)z2;
        this.text = text;
    }

    public TextCell() {
        // Always throws a NullPointerException, so cells are built only through the three-argument
        // constructor.
        throw null;
    }
    
    public final CustomFilter resolveAlignment() {
        // Returns the stored alignment only when it is one of the three alignment singletons; null
        // or any other filter gives null, which padToWidth treats as left.
        final CustomFilter alignment = this.alignment;
        CustomFilter customFilter;
        if (Intrinsics.areEqual(alignment, RightAlignRule.INSTANCE)) {
            customFilter = RightAlignRule.INSTANCE;
        }
        else if (Intrinsics.areEqual(alignment, CentreAlignRule.INSTANCE)) {
            customFilter = CentreAlignRule.INSTANCE;
        }
        else if (Intrinsics.areEqual(alignment, LeftStyle.INSTANCE)) {
            customFilter = LeftStyle.INSTANCE;
        }
        else {
            customFilter = null;
        }
        return customFilter;
    }
    
    public final void appendText(final String str, final boolean b) {
        // With b false the text is replaced; with b true str is added after the current text, or
        // becomes it if there is none; the lines cache is left as it is in both cases.
        String text = str;
        if (b) {
            final String text2 = this.text;
            if (text2 != null) {
                text = text2 + text;
            }
        }
        this.text = text;
    }
    
    public final LinkedList<String> wrapLines(final Integer n) {
        // The width n only matters on the first call; later calls return the cached list whatever
        // n is, so the first caller fixes the wrap width.
        if (this.lines == null) {
            final LinkedList lines = new LinkedList();
            for (String s : (List<String>) StringsKt.split(this.getText(), new String[] { "\n" }, false, 0)) {
                if (!this.keepEmpty && kotlin.text.StringsKt.isBlank(s)) {
                    continue;
                }
                lines.add(s);
            }
            int maxLength;
            // Without a width, the limit is FontUtils.maxLength of the split lines themselves.
            if (n != null) {
                maxLength = (int)n;
            }
            else {
                maxLength = FontUtils.maxLength(lines);
            }
            // Lines are handled from the last back so inserting one line's pieces does not shift
            // the lines still to visit.
            for (int i = lines.size() - 1; -1 < i; --i) {
                final String s2 = (String)lines.get(i);
                if (s2.length() > maxLength) {
                    if (maxLength <= 0) {
                        // With a non-positive width, any line longer than it cannot be wrapped and
                        // throws.
                        throw new IllegalArgumentException(maxLength + " != '" + s2 + "'");
                    }
                    final LinkedList<String> list = new LinkedList<String>();
                    final StringBuilder sb = new StringBuilder();
                    final StringBuilder sb2 = new StringBuilder();
                    int pos = 0;
                    while (pos < s2.length()) {
                        // collect the next word, up to and including a break character
                        while (pos < s2.length()) {
                            final char char1 = s2.charAt(pos);
                            ++pos;
                            // Whitespace is consumed but not kept, so a space or tab ends a word
                            // without appearing in it, while a hyphen stays at the word's end.
                            if (!kotlin.text.CharsKt.isWhitespace(char1)) {
                                sb.append(char1);
                            }
                            if (this.breakChars.contains(char1)) {
                                break;
                            }
                        }
                        // b is true when the line so far ends in a break character such as '-',
                        // and then the next word follows without a space; n5 and n6 are 1 only for
                        // a non-empty line without such an ending, so "well-known" at width 6
                        // wraps to "well-" and "known".
                        final boolean b = sb2.length() > 0 && this.breakChars.contains(StringsKt.last(sb2));
                        final int n5 = (sb2.length() != 0 && !b) ? 1 : 0;
                        final int n6 = (sb2.length() > 0 && !b) ? 1 : 0;
                        // Example at width 5 for "ab cd ef": "ab" starts the line, "cd" fits with
                        // its space (2 + 2 <= 4), and "ef" does not (5 + 2 > 4), giving "ab cd"
                        // and "ef".
                        if (sb2.length() + sb.length() <= maxLength - n5) {
                            if (n6 != 0) {
                                sb2.append(' ');
                            }
                            sb2.append(sb);
                        }
                        else if (sb.length() > maxLength) {
                            int n7 = maxLength - sb2.length() - n5;
                            // No room even for the separating space: the current line is emitted
                            // first and the word's first slice takes a full-width line.
                            if (n7 < 0) {
                                list.add(sb2.toString());
                                kotlin.text.StringsKt.clear(sb2);
                                n7 = maxLength;
                            }
                            else if (n6 != 0) {
                                sb2.append(' ');
                            }
                            sb2.append(sb.substring(0, n7));
                            list.add(sb2.toString());
                            kotlin.text.StringsKt.clear(sb2);
                            int n8 = sb.length() - n7;
                            while (n8 >= maxLength) {
                                final int n9 = n7 + maxLength;
                                list.add(sb.substring(n7, n9));
                                n8 -= maxLength;
                                n7 = n9;
                            }
                            sb2.append(sb.substring(n7));
                        }
                        else {
                            // The word fits on a line of its own, so the current line is emitted
                            // and the word starts the next one.
                            list.add(sb2.toString());
                            kotlin.text.StringsKt.clear(sb2);
                            sb2.append(sb);
                        }
                        kotlin.text.StringsKt.clear(sb);
                    }
                    if (sb2.length() > 0) {
                        list.add(sb2.toString());
                    }
                    // The pieces are inserted at i, pushing the original line to i + list.size(),
                    // where it is then removed.
                    lines.addAll(i, list);
                    lines.remove(list.size() + i);
                }
            }
            this.lines = lines;
        }
        final LinkedList<String> lines2 = this.lines;
        if (lines2 != null) {
            return lines2;
        }
        throw new IllegalStateException();
    }
    
    public final int padToWidth(final Integer n) {
        // n sets the wrap width only if no earlier call has cached the lines.
        final LinkedList<String> wrapLines = this.wrapLines(n);
        if (n != null) {
            final int n2 = wrapLines.size() - 1;
            if (n2 >= 0) {
                int n3 = 0;
                while (true) {
                    String s;
                    // Lines are padded with spaces except the last when tailFill is a FillStyle;
                    // there the cell's own text is the fill, cycled character by character, so
                    // line "ab" with text "ab" at width 6, left-aligned, becomes "ababab", and an
                    // empty text falls back to a space.
                    if (n3 == n2 && this.tailFill instanceof FillStyle) {
                        // the last line is filled with the cell's own text
                        s = this.getText();
                        if (s.length() == 0) {
                            s = " ";
                        }
                    }
                    else {
                        s = " ";
                    }
                    CharSequence line = (CharSequence)wrapLines.get(n3);
                    final int intValue = (int)n;
                    CustomFilter alignment;
                    if ((alignment = this.resolveAlignment()) == null) {
                        alignment = LeftStyle.INSTANCE;
                    }
                    String padded;
                    if (Intrinsics.areEqual(alignment, RightAlignRule.INSTANCE)) {
                        // Right alignment hands the whole padding to FontUtils.padStart with the
                        // fill string.
                        padded = FontUtils.padStart(line, intValue, s);
                    }
                    else {
                        if (Intrinsics.areEqual(alignment, CentreAlignRule.INSTANCE)) {
                            // Centre puts half the spare width, rounded down, in front through
                            // FontUtils.padStart and the loop below fills the right; "ab" at width
                            // 7 gets a left target of 2 + 5 / 2 = 4 characters, then fill up to 7.
                            line = FontUtils.padStart(line, line.length() + (intValue - line.length()) / 2, s);
                        }
                        final StringBuilder builder = new StringBuilder(line);
                        final int length2 = s.length();
                        int n4 = 0;
                        // A line already at or beyond the width gets no fill here and is not cut.
                        while (builder.length() < intValue) {
                            builder.append(s.charAt(n4 % length2));
                            ++n4;
                        }
                        padded = builder.toString();
                    }
                    wrapLines.set(n3, padded);
                    if (n3 == n2) {
                        break;
                    }
                    ++n3;
                }
            }
        }
        // The result comes from the cached, now padded lines and is what hasNonNull subtracts from
        // the remaining row width.
        return FontUtils.maxLength(this.wrapLines(null));
    }
    
    public final String getText() {
        final String text = this.text;
        // Null text reads as an empty string everywhere, including wrapping and joinToString.
        return (text != null) ? text : "";
    }
    
    @Override
    public Iterator<String> iterator() {
        // Iterating wraps the text with no width if it has not been wrapped yet.
        return this.wrapLines(null).iterator();
    }
    
    @Override
    public String toString() {
        return ("'" + this.getText() + "'");
    }
}
