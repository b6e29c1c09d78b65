/*
 * Turns receipt values into styled text cells and renders rows of them as fixed-width text.
 * resolve checks the requested width against the layout and creates a RenderState that holds that
 * width and an output buffer; hasNonNull and describe read it back through scope.value. execute
 * and executeAny wrap one value in a TextCell and apply its own style filters. normalize then
 * spreads the row's filters over its cells and either brackets them with bold/italic markers or
 * merges them into one cell. hasNonNull gives each cell a width through TextCell.padToWidth so the
 * row fills the width exactly, adds underline lines, evens out the cells' line counts and appends
 * the lines to the buffer that describe returns.
 */
package app.font;

import app.format.FormatException;
import app.format.Formatter2;
import app.format.ValueHandler;

import app.layout.BoldRule;
import app.layout.CentreAlignRule;
import app.layout.CustomFilter;
import app.layout.ExpressionGroup;
import app.layout.FillStyle;
import app.layout.ItalicStyle;
import app.layout.LargeStyle;
import app.layout.LeftStyle;
import app.layout.MergeRule;
import app.layout.ReceiptLayout;
import app.layout.RightAlignRule;
import app.layout.SmallSizeRule;
import app.layout.UnderlineStyle;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ReceiptFormatter implements ValueHandler
{
    /*
     *
     *  Resolution / normalization
     *
     */

    public static void applyModifiers(final ValueHandler.Failures failures, final TextCell textCell, final List<? extends CustomFilter> list) {
        // Filters act in list order on a running copy of the text, so [BoldRule, ItalicStyle] on
        // "x" gives "_*x*_"; the cell's text is replaced only after the loop, through appendText
        // with false.
        String str = textCell.getText();
        for (final CustomFilter next : list) {
            if (Intrinsics.areEqual(next, LargeStyle.INSTANCE)) {
                // The locale comes from casting failures to Formatter2.Scope, so a failures object
                // of another type throws ClassCastException here, but only when a case filter is
                // in the list.
                str = str.toUpperCase(((Formatter2.Scope)failures).engine.settings.locale);
            }
            else if (Intrinsics.areEqual(next, SmallSizeRule.INSTANCE)) {
                str = str.toLowerCase(((Formatter2.Scope)failures).engine.settings.locale);
            }
            else if (Intrinsics.areEqual(next, BoldRule.INSTANCE)) {
                str = "*" + str + "*";
            }
            else if (Intrinsics.areEqual(next, ItalicStyle.INSTANCE)) {
                str = "_" + str + "_";
            }
            else if (Intrinsics.areEqual(next, LeftStyle.INSTANCE) || Intrinsics.areEqual(next, RightAlignRule.INSTANCE) || Intrinsics.areEqual(next, CentreAlignRule.INSTANCE)) {
                // Alignment is stored, not applied yet; a later alignment filter in the list
                // overwrites an earlier one, and padToWidth uses the final value when the row is
                // laid out.
                textCell.alignment = next;
            }
            else if (next instanceof FillStyle || next instanceof UnderlineStyle) {
                // Any FillStyle or UnderlineStyle instance ends up here, the last one winning;
                // filters of any other type are ignored.
                textCell.tailFill = next;
            }
        }
        textCell.appendText(str, false);
    }
    
    @Override
    public RenderState resolve(final ReceiptLayout receiptLayout, final int n) {
        // Widths narrower than the layout's lineWidth are rejected before anything is allocated.
        try {
            if (n < receiptLayout.lineWidth) {
                throw new FormatException(null, "illegal receipt width: " + n + " < " + receiptLayout.lineWidth + " chars", null, 5);
            }
            // The buffer's initial capacity is sections times width, for example 3 sections at 32
            // columns reserve 96 characters.
            return new RenderState(receiptLayout.sections.getValue().size(), n);
        }
        catch (Throwable thrown) {
            // Any throwable, including the FormatException above, leaves through rethrow as it is,
            // without being wrapped.
            throw rethrow(thrown);
        }
    }
    
    @Override
    public TextCell execute(final ValueHandler.Failures failures, final String s, final List list) {
        // Flag value 6 keeps s as the text and sets keepEmpty, so blank lines survive wrapping; no
        // extra break characters are given.
        final TextCell textCell = new TextCell(s, new char[0], 6);
        applyModifiers(failures, textCell, list);
        return textCell;
    }
    
    @Override
    public Object executeAny(final Formatter2.Scope scope, final String s, final List list) {
        // Builds the cell just as execute does but takes the Formatter2.Scope directly, matching
        // the cast that applyModifiers makes for case filters.
        final TextCell textCell = new TextCell(s, new char[0], 6);
        applyModifiers(scope, textCell, list);
        return textCell;
    }
    
    @Override
    public String unsupported(final ValueHandler.Failures failures, final Object o) {
        // A null value yields null rather than an empty string; a non-TextCell value fails the
        // cast.
        final TextCell textCell = (TextCell)o;
        String text;
        if (textCell != null) {
            text = textCell.getText();
        }
        else {
            text = null;
        }
        return text;
    }
    
    @Override
    public List normalize(final ValueHandler.Failures failures, final List list, final List list2) {
        // An empty row normalizes to EmptyList.INSTANCE.
        final ArrayList<TextCell> cells = (ArrayList<TextCell>) CollectionsKt.filterNotNull(list);
        if (cells.size() <= 0) {
            return EmptyList.INSTANCE;
        }
        // The marker cell starts with null text (flag bit 1) and collects the bold and italic
        // markers in list2 order, so [BoldRule, ItalicStyle] gives "*_"; when not merged it
        // becomes the opening cell of the row.
        final TextCell textCell = new TextCell(null, new char[0], 7);
        for (final CustomFilter customFilter : (List<CustomFilter>)list2) {
            String str;
            if (Intrinsics.areEqual(customFilter, BoldRule.INSTANCE)) {
                str = "*";
            }
            else if (Intrinsics.areEqual(customFilter, ItalicStyle.INSTANCE)) {
                str = "_";
            }
            else if (Intrinsics.areEqual(customFilter, SmallSizeRule.INSTANCE)) {
                // Case filters recase each cell's text in place; because wrapLines caches its
                // lines, the change only reaches the output for cells not yet wrapped.
                final Iterator<TextCell> iterator2 = cells.iterator();
                while (iterator2.hasNext()) {
                    final TextCell textCell2 = iterator2.next();
                    textCell2.appendText(textCell2.getText().toLowerCase(((Formatter2.Scope)failures).engine.settings.locale), false);
                }
                continue;
            }
            else if (Intrinsics.areEqual(customFilter, LargeStyle.INSTANCE)) {
                final Iterator<TextCell> iterator3 = cells.iterator();
                while (iterator3.hasNext()) {
                    final TextCell textCell3 = iterator3.next();
                    textCell3.appendText(textCell3.getText().toUpperCase(((Formatter2.Scope)failures).engine.settings.locale), false);
                }
                continue;
            }
            else if (Intrinsics.areEqual(customFilter, LeftStyle.INSTANCE) || Intrinsics.areEqual(customFilter, RightAlignRule.INSTANCE) || Intrinsics.areEqual(customFilter, CentreAlignRule.INSTANCE)) {
                // Cells keep an alignment they already resolve; only those without one take the
                // row's, while the marker cell always takes it so its closing copy inherits it
                // too.
                final Iterator<TextCell> iterator4 = cells.iterator();
                while (iterator4.hasNext()) {
                    final TextCell textCell4 = iterator4.next();
                    if (textCell4.resolveAlignment() == null) {
                        textCell4.alignment = customFilter;
                    }
                }
                textCell.alignment = customFilter;
                continue;
            }
            else {
                // Unlike alignment, fill and underline overwrite every cell's tailFill; here only
                // the FillStyle singleton matches, and other filters, MergeRule included, are
                // skipped in this loop and handled after it.
                if (customFilter instanceof UnderlineStyle || Intrinsics.areEqual(customFilter, FillStyle.INSTANCE)) {
                    final Iterator<TextCell> iterator5 = cells.iterator();
                    while (iterator5.hasNext()) {
                        iterator5.next().tailFill = customFilter;
                    }
                    textCell.tailFill = customFilter;
                    continue;
                }
                continue;
            }
            // Reached only for bold and italic; true appends the marker after those already
            // collected.
            textCell.appendText(str, true);
        }
        // With markers present, the row is either merged into one cell that CollectionsKt.r0 builds with the
        // marker text, or bracketed by the marker cell on both sides.
        if (!kotlin.text.StringsKt.isBlank(textCell.getText())) {
            final LinkedList<TextCell> list3 = new LinkedList<TextCell>();
            if (list2.contains(MergeRule.INSTANCE)) {
                // joinToString uses an empty separator, the marker text as prefix and postfix, no
                // limit and CellStringFunction as transform, so cells "a" and "b" under bold
                // become one cell "*ab*".
                final TextCell textCell5 = new TextCell(CollectionsKt.joinToString(cells, "", textCell.getText(), textCell.getText(), -1, "...", CellStringFunction.INSTANCE), new char[0], 6);
                // The merged cell takes the first resolvable alignment and, below, the first
                // non-null tailFill found in cell order; the settings of later cells are dropped.
                TextCell aligned = null;
                for (final TextCell next : cells) {
                    if (next.resolveAlignment() != null) {
                        aligned = next;
                        break;
                    }
                }
                textCell5.alignment = (aligned != null) ? aligned.resolveAlignment() : null;
                TextCell filled = null;
                for (final TextCell next : cells) {
                    if (next.tailFill != null) {
                        filled = next;
                        break;
                    }
                }
                textCell5.tailFill = (filled != null) ? filled.tailFill : null;
                list3.add(textCell5);
            }
            else {
                // The marker cell opens the row and a copy of it closes the row, so each position
                // has its own text and its own wrapped-lines cache.
                final TextCell closing = new TextCell(textCell.getText(), new char[0], 6);
                // The closing text is the same marker string, not mirrored, so bold plus italic
                // brackets a row as "*_" on both sides.
                closing.alignment = textCell.alignment;
                closing.tailFill = textCell.tailFill;
                list3.add(textCell);
                list3.addAll(cells);
                list3.add(closing);
            }
            return (List<TextCell>)list3;
        }
        // With no markers and no MergeRule, the filtered cells come back unchanged, each keeping
        // its own alignment and fill.
        if (!list2.contains(MergeRule.INSTANCE)) {
            return (List<TextCell>)cells;
        }
        // Without markers the merge has no prefix or suffix, so "a" and "b" become "ab"; alignment
        // and fill are then chosen as in the marked case.
        final TextCell textCell6 = new TextCell(CollectionsKt.joinToString(cells, "", "", "", -1, "...", CellTextFunction.INSTANCE), new char[0], 6);
        TextCell aligned = null;
        for (final TextCell next : cells) {
            if (next.resolveAlignment() != null) {
                aligned = next;
                break;
            }
        }
        textCell6.alignment = (aligned != null) ? aligned.resolveAlignment() : null;
        TextCell filled = null;
        for (final TextCell next : cells) {
            if (next.tailFill != null) {
                filled = next;
                break;
            }
        }
        textCell6.tailFill = (filled != null) ? filled.tailFill : null;
        return kotlin.collections.CollectionsKt.listOf(textCell6);
    }
    
    @Override
    public void onDetach() {
    }
    
    /*
     *
     *  Row evaluation
     *
     */

    @Override
    public int hasNonNull(final Formatter2.Scope scope, final List list) {
        // Cells whose text kotlin.text.StringsKt.X matches against scope.ignoreToken take no part in the row; a
        // row with none left writes no lines and returns 0.
        final ArrayList<TextCell> filtered = (ArrayList<TextCell>) CollectionsKt.filterNotNull(list);
        final ArrayList<TextCell> arrayList = new ArrayList<TextCell>();
        for (final TextCell next : filtered) {
            // The ignore token is matched case-sensitively anywhere in the cell's text.
            if (!kotlin.text.StringsKt.contains(next.getText(), scope.ignoreToken, false)) {
                arrayList.add(next);
            }
        }
        if (arrayList.isEmpty()) {
            return 0;
        }
        // n is the width still to hand out; it starts at the RenderState width and each padToWidth
        // result is subtracted from it.
        int n = ((RenderState)scope.value).width;
        int j = arrayList.size() - 1;
        // set when a pass stops at a cell aligned to the other side
        boolean stoppedAtOpposite = true;
        // A right-aligned first cell or a right-to-left engine makes the row fill from the end;
        // centre-aligned cells stop neither pass.
        if (Intrinsics.areEqual(arrayList.get(0).resolveAlignment(), RightAlignRule.INSTANCE) || scope.engine.rightToLeft) {
            // fill from the end until a left-aligned cell, then from the start
            while (true) {
                if (j >= 0) {
                    final TextCell textCell = arrayList.get(j);
                    if (Intrinsics.areEqual(textCell.resolveAlignment(), LeftStyle.INSTANCE)) {
                        break;
                    }
                    if (n > 0) {
                        // Cells are measured at their natural width (null) except index 0, the
                        // last one this pass can reach, which is given all of the remaining n.
                        n -= textCell.padToWidth((j == 0) ? Integer.valueOf(n) : null);
                        --j;
                        continue;
                    }
                }
                // Reached when cells or width ran out before a left-aligned cell, which skips the
                // second pass.
                stoppedAtOpposite = false;
                break;
            }
            if (stoppedAtOpposite) {
                // The second pass covers indices 0 to j, the left-aligned cell that stopped the
                // first pass included; the cell at j, reached last, absorbs what is left.
                for (int i = 0; i <= j && n > 0; ++i) {
                    n -= arrayList.get(i).padToWidth((i == j) ? Integer.valueOf(n) : null);
                }
            }
        }
        else {
            // fill from the start until a right-aligned cell, then from the end
            int i = 0;
            while (true) {
                if (i <= j) {
                    final TextCell textCell2 = arrayList.get(i);
                    if (Intrinsics.areEqual(textCell2.resolveAlignment(), RightAlignRule.INSTANCE)) {
                        break;
                    }
                    if (n > 0) {
                        // Only index j, the row's last cell, is given the remaining width in this
                        // pass; the others are measured at their natural width.
                        n -= textCell2.padToWidth((i == j) ? Integer.valueOf(n) : null);
                        ++i;
                        continue;
                    }
                }
                stoppedAtOpposite = false;
                break;
            }
            // Example at width 20 with "Item" followed by a right-aligned "4.50": the first pass
            // measures "Item", and if that reports 4 then n is 16; the second pass starts and ends
            // at "4.50", pads it to 16 and, when that reports 16, leaves n at 0.
            if (stoppedAtOpposite) {
                for (; j >= i && n > 0; --j) {
                    // Walks back from the end to i, the right-aligned cell that stopped the first
                    // pass; that cell is reached last (i == j) and gets the remaining width.
                    n -= arrayList.get(j).padToWidth((i == j) ? Integer.valueOf(n) : null);
                }
            }
        }
        if (n == 0) { // row fits: add underlines, pad cells to the same height and render
            final Iterator<TextCell> iterator3 = arrayList.iterator();
            while (iterator3.hasNext()) {
                final TextCell textCell5 = iterator3.next();
                final CustomFilter tailFill = textCell5.tailFill;
                if (!(tailFill instanceof UnderlineStyle)) {
                    continue;
                }
                // Underlines are measured on the already padded lines, so n14 is the longest
                // line's length up to its last non-whitespace character, and trailing padding is
                // not underlined.
                String str = ((UnderlineStyle) tailFill).value;
                final Iterator<String> iterator2 = textCell5.wrapLines(null).iterator();
                int n14 = 0;
                while (iterator2.hasNext()) {
                    final String s = iterator2.next();
                    for (int k = s.length() - 1; -1 < k; --k) {
                        final int n16 = k + 1;
                        if (!kotlin.text.CharsKt.isWhitespace(s.charAt(k))) {
                            if (n16 > n14) {
                                n14 = n16;
                            }
                            break;
                        }
                    }
                }
                // A cell whose lines are all whitespace gets no underline.
                if (n14 <= 0) {
                    continue;
                }
                // The pattern doubles until it is long enough and is then cut to n14, e.g. "-="
                // with n14 = 5 grows to "-=-=-=-=" and becomes "-=-=-".
                while (str.length() < n14) {
                    str = str + str;
                }
                final LinkedList<String> lines = textCell5.lines;
                if (lines == null) {
                    continue;
                }
                String s2 = str;
                if (str.length() > n14) {
                    s2 = str.substring(0, n14);
                }
                // The underline joins the cell's cached lines, so it becomes one more output line
                // and counts toward the height evened out below.
                lines.add(s2);
            }
            final StringBuilder buffer = ((RenderState)scope.value).buffer;
            final Iterator<TextCell> iterator5 = arrayList.iterator();
            Integer max = null;
            if (iterator5.hasNext()) {
                final TextCell first = iterator5.next();
                max = (first != null) ? first.wrapLines(null).size() : 0;
                while (iterator5.hasNext()) {
                    final TextCell next = iterator5.next();
                    final Integer size3 = (next != null) ? next.wrapLines(null).size() : 0;
                    if (max.compareTo(size3) < 0) {
                        max = size3;
                    }
                }
            }
            // The row is as tall as its tallest cell; shorter cells get lines of spaces as wide as
            // FontUtils.maxLength of their lines, so a 2-line cell beside a 3-line cell gains one
            // blank line.
            final int intValue = (max != null) ? max : 0;
            for (final TextCell textCell6 : arrayList) {
                if (textCell6 != null && textCell6.wrapLines(null).size() < intValue) {
                    final String m0 = kotlin.text.StringsKt.padEnd("", FontUtils.maxLength(textCell6.wrapLines(null)), ' ');
                    while (textCell6.wrapLines(null).size() < intValue) {
                        textCell6.wrapLines(null).add(m0);
                    }
                }
            }
            // Output goes line by line across the row: line l of every cell is concatenated with
            // no separator, then a newline, so the padded widths alone form the columns.
            for (int l = 0; l < intValue; ++l) {
                final Iterator<TextCell> iterator7 = arrayList.iterator();
                while (iterator7.hasNext()) {
                    buffer.append(iterator7.next().wrapLines(null).get(l));
                }
                buffer.append('\n');
            }
            // The count returned is the number of lines this row appended to the buffer.
            return intValue;
        }
        // A non-zero remainder goes to ValueHandler.Failures.fail with the row index, the scope's
        // fallback group and limit - n against limit; the throw null after it keeps this branch
        // from returning normally.
        final int index = scope.index;
        final ExpressionGroup fallback = scope.fallback;
        final int limit = scope.limit;
        ValueHandler.Failures.fail(scope, "cannot fit row " + index + "=" + fallback + ": " + (limit - n) + " > " + limit, 2);
        throw null;
    }
    
    @Override
    public String describe(final Formatter2.Scope scope) {
        // Returns every line hasNonNull has appended to the scope's RenderState buffer, each
        // ending in a newline.
        return ((RenderState)scope.value).buffer.toString();
    }
    
    @Override
    public void flush() {
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown whatever its
        // type; callers write throw rethrow(...) only so the compiler sees the branch end.
        throw (T) thrown;
    }
    
    /**
     * Per-render state: the width each row must fill exactly and the buffer the rows are written
     * to.
     */
    public static final class RenderState
    {
        public final StringBuilder buffer;
        public final int width;
        
        public RenderState(final int n, final int width) {
            this.width = width;
            // n times width is only a capacity hint; the StringBuilder grows as rows need more.
            this.buffer = new StringBuilder(n * width);
        }
        
        @Override
        public String toString() {
            return "'" + this.buffer + "'";
        }
    }
}
