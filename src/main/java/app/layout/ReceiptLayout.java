/*
 * Builds a fixed-width text layout from a list of line groups and defines three ready-made
 * layouts. The constructor walks the lines once, in order. findFirstSection strips the section
 * markers from each line's element tree and gathers its fields named BLOCK. The line then gets the
 * resolved section pushed into its items, and those BLOCK fields get that section's name appended.
 * A second pass with collectBlocks records the names of the fields into blockNames, and the map
 * from section to lines is left to a lazy supplier read on first use. Construction changes the
 * passed groups and field objects in place, so the same objects carry the resolved sections and
 * suffixed names afterwards.
 */
package app.layout;

import dsl.ElementFactory;
import format.FlowResultEmitter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Iterating a layout yields its lines in the order given to the constructor. Equality and hashing
 * look only at lineWidth, locale and lines, because blockNames and sections are both derived from
 * lines.
 */
public final class ReceiptLayout implements Iterable<ExpressionGroup> {
    /**
     * Holds the lines in input order. In each one, the markers found by findFirstSection have been
     * removed and the resolved section has been pushed into its items.
     */
    public final ArrayList<ExpressionGroup> lines;
    /**
     * Never below 24, because the constructor raises null or smaller values to that floor.
     */
    public final int lineWidth;
    /**
     * May be null. The array constructor always passes null, so all three built-in layouts have no
     * locale.
     */
    public final Locale locale;
    /**
     * Distinct names of every FieldFilter found anywhere in the lines, in first-seen order. The
     * names are taken after BLOCK renaming, and the set is unmodifiable.
     */
    public final Set<String> blockNames;

    /**
     * Built on the first getValue by IndexedGroupSupplier, which is handed this instance. Mode
     * NONE takes no lock, so that first read is not guarded against several threads. toString
     * forces the build.
     */
    public final kotlin.Lazy<Map<NamedSet, List<ExpressionGroup>>> sections;

    /**
     * Delegates with a null locale. The groups in the array are read and mutated by the main
     * constructor just like those in a list.
     */
    public ReceiptLayout(ExpressionGroup[] lines, Integer lineWidth) {
        this(kotlin.collections.ArraysKt.asList(lines), lineWidth, null);
    }

    /**
     * Each group in lines is dereferenced, so neither the list nor any element may be null. An
     * empty list gives a layout with no lines and an empty blockNames.
     */
    public ReceiptLayout(List<ExpressionGroup> lines, Integer lineWidth, Locale locale) {
        this.locale = locale;
        // A null or too-small width falls back to the floor. For example, 20 becomes 24, while 24
        // and 28 are kept as given.
        this.lineWidth = lineWidth != null && lineWidth >= 24 ? lineWidth : 24;

        // Lines before the first marker fall into this DEFAULT section. It is also registered in
        // sectionsSet, so a later marker equal to it resolves to this same instance.
        NamedSet curSection = new NamedSet("DEFAULT");
        // Maps each section to itself, so that putIfAbsent can hand back the first instance stored
        // for an equal section. The map is only used inside this constructor.
        Map<NamedSet, NamedSet> sectionsSet = new LinkedHashMap<>();
        sectionsSet.put(curSection, curSection);

        // findFirstSection fills this for the current line, and it is cleared after that line's
        // renaming. It therefore only ever holds the current line's BLOCK fields.
        LinkedList<FieldFilter> lastBlocks = new LinkedList<>();
        // Because lines is a Collection, collectionSizeOrDefault returns its size here. The 10
        // applies only to iterables that are not collections.
        ArrayList<ExpressionGroup> allLines = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(lines, 10));
        for (ExpressionGroup group : lines) {
            // The lookup runs before the section is applied. A marker anywhere in this line's
            // tree, even nested, therefore switches the section for this line itself as well as
            // the lines after it.
            NamedSet section = findFirstSection(group, lastBlocks);
            // A null result means this line has no marker, so curSection carries over unchanged
            // from the previous line.
            if (section != null) {
                // Map.putIfAbsent keeps the first key and value and returns the value stored before
                // this call. An equal section seen again resolves to that stored instance, and the
                // map's value stays the first one found.
                NamedSet previous = sectionsSet.putIfAbsent(section, section);
                // Example: lines marked S, nothing, A get the sections S, S and A. A later line
                // marked with a NamedSet equal to the first S resolves to that first S object.
                curSection = previous == null ? section : previous;
            }

            // Puts the resolved section back into the group after its own markers were stripped.
            // Inherited sections are pushed as well, so every line carries the section that
            // applies to it.
            group.items.push(curSection);
            // BLOCK fields met in this line get the current section's name appended
            if (!lastBlocks.isEmpty()) {
                // Built from the resolved section, so an inherited section renames too. Example:
                // in section B, a field named BLOCK becomes BLOCK_B.
                String prefix = "_" + curSection.name;
                for (FieldFilter field : lastBlocks) {
                    // Guards against the same FieldFilter object being listed twice in lastBlocks.
                    // After the first rename to BLOCK_B, the second visit sees the suffix and
                    // leaves the name as it is.
                    if (!kotlin.text.StringsKt.endsWith(field.fieldName, prefix, false))
                        field.setFieldName(field.fieldName + prefix);
                }
                // Without this clear, this line's BLOCK fields would be renamed again on the next
                // line. A different section there would stack suffixes, for example BLOCK_A_B.
                lastBlocks.clear();
            }
            allLines.add(group);
        }

        // Assigned before this instance is handed to the lazy supplier, so lines is already set
        // whenever the sections map is first built.
        this.lines = allLines;
        sections = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new IndexedGroupSupplier(this));

        // Runs only after all renaming, so suffixed names such as BLOCK_B are the ones recorded.
        // The LinkedHashSet drops FieldFilter objects equal to one already seen and keeps
        // first-seen order.
        LinkedHashSet<FieldFilter> blockFilters = new LinkedHashSet<>();
        for (ExpressionGroup group : this.lines) {
            collectBlocks(group, blockFilters);
        }

        // Separate FieldFilter objects can share a name, for example two lines that each hold a
        // field named STAN. The names are therefore deduplicated a second time as strings.
        LinkedHashSet<String> unique = new LinkedHashSet<>();
        for (FieldFilter filter : blockFilters) {
            unique.add(filter.fieldName);
        }
        // Wrapped read-only, so callers can read the names but cannot add or remove any.
        blockNames = Collections.unmodifiableSet(unique);
    }

    /**
     * Walks depth-first in the iteration order of group. A FieldFilter is added as it is met, and
     * a nested StyleGroup is searched fully before the next sibling. Any other element is skipped.
     */
    public static void collectBlocks(StyleGroup group, LinkedHashSet<FieldFilter> out) {
        for (RequestDispatcher child : group) {
            // FieldFilter is tested first, so a FieldFilter is never searched inside even if it
            // were also a StyleGroup.
            if (child instanceof FieldFilter) {
                out.add((FieldFilter) child);
            } else if (child instanceof StyleGroup) {
                // Nested results go into the same out set, so the first-seen order spans the whole
                // tree.
                collectBlocks((StyleGroup) child, out);
            }
        }
    }

    // Removes section markers from the group tree and returns the first one found;
    // BLOCK fields are collected into lastNames on the way.
    public static NamedSet findFirstSection(StyleGroup group, LinkedList<FieldFilter> lastNames) {
        // Works on group.items through an explicit iterator, so markers can be removed during the
        // walk via iter.remove instead of by modifying the list directly.
        Iterator<RequestDispatcher> iter = group.items.iterator();
        NamedSet ret = null;
        // There is no early exit once ret is set. The walk has to finish so that every later
        // marker is also removed and every BLOCK field is gathered.
        while (iter.hasNext()) {
            RequestDispatcher obj = iter.next();
            NamedSet current;
            if (obj instanceof NamedSet) {
                // Markers are removed at every depth, including those after the first. Those later
                // ones are discarded, and only the first one is returned.
                iter.remove();
                current = (NamedSet) obj;
            } else if (obj instanceof StyleGroup) {
                // A nested result counts only if nothing earlier in this group was found, so the
                // first marker in depth-first order wins. For example, items [group{A}, B] return
                // A.
                current = findFirstSection(((StyleGroup) obj), lastNames);
            } else {
                // The name must be exactly BLOCK, case-sensitive. A field already renamed to
                // BLOCK_B no longer matches, so walking an already processed group again does not
                // collect it twice.
                if (obj instanceof FieldFilter && kotlin.jvm.internal.Intrinsics.areEqual(((FieldFilter) obj).fieldName, "BLOCK"))
                    lastNames.add((FieldFilter) obj);
                current = null;
            }
            if (current != null && ret == null)
                ret = current;
        }
        // Returns null when the tree holds no marker, and the caller then keeps its current
        // section.
        return ret;
    }

    /**
     * Returns the iterator of the live ArrayList, so calling remove on it changes this layout's
     * lines.
     */
    @Override
    public final Iterator<ExpressionGroup> iterator() {
        return lines.iterator();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ReceiptLayout) {
            // Identical instances short-circuit. Otherwise width, locale and lines must all match:
            // areEqual treats two null locales as equal, and lines is compared element by element
            // through List.equals.
            return this == other || lineWidth == ((ReceiptLayout) other).lineWidth && kotlin.jvm.internal.Intrinsics.areEqual(locale, ((ReceiptLayout) other).locale) && kotlin.jvm.internal.Intrinsics.areEqual(lines, ((ReceiptLayout) other).lines);
        } else return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        // Objects.hash boxes lineWidth and accepts a null locale.
        return Objects.hash(lineWidth, locale, lines);
    }

    @Override
    public final String toString() {
        // Forces the lazy sections map to be built. The output is the map's size, then "=", then
        // the lines, so a map of three sections prints as 3=[...].
        return sections.getValue().size() + "=" + lines;
    }

    /**
     * Passed width 28, with sections S, A and B. It ends with a separator, a group of lines using
     * CentreAlignRule for CONTACTLESS_USED, CVM_USED and BLOCK, and a last separator.
     */
    public static final ReceiptLayout fullLayout;

    /**
     * Passed width 24, exactly the floor. It has none of the trailing CONTACTLESS_USED, CVM_USED
     * and BLOCK lines found in fullLayout.
     */
    public static final ReceiptLayout compactLayout;

    /**
     * Passed width 28. It opens and closes with fields built from FlowResultEmitter.of instead of
     * plain field names.
     */
    public static final ReceiptLayout detailedLayout;

    static {
        // These three markers are shared by all three layouts. Each constructor registers them in
        // its own local map, so the same NamedSet objects end up pushed into lines of every
        // layout.
        NamedSet sectionS = new NamedSet("S", new FormatOption[0]);
        // Each built-in line passes one of these markers first to ElementFactory.line or row,
        // which places that line in the marker's section.
        NamedSet sectionA = new NamedSet("A", new FormatOption[0]);
        NamedSet sectionB = new NamedSet("B", new FormatOption[0]);

        // Lines run in the order S, A, B, and each section's tail is made of blank and SEPARATOR
        // rows. If field("BLOCK") yields a FieldFilter named BLOCK, the constructor renames it
        // BLOCK_B, because its line is in section B.
        fullLayout = new ReceiptLayout(new ExpressionGroup[]{
                ElementFactory.line(sectionS, ElementFactory.field("STORE_NAME", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.field("STORE_ADDRESS", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.field("STORE_ZIP"), ElementFactory.charOf(' '), ElementFactory.field("STORE_CITY"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.label("STORE_PHONE"), ElementFactory.charOf(' '), ElementFactory.field("STORE_PHONE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.label("STORE_BRN"), ElementFactory.charOf(' '), ElementFactory.field("STORE_BRN"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.row(sectionS, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionS, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.row(sectionS, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionA, ElementFactory.field("DATE"), new RequestDispatcher[]{ElementFactory.charOf(' '), ElementFactory.field("TIME", RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.field("TYPE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT", RightAlignRule.INSTANCE), new ExcludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.field("TYPE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT_SUBTOTAL", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.label("AMOUNT_SURCHARGE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT_SURCHARGE", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.label("AMOUNT"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionA, ElementFactory.field("CARD_NAME"), new RequestDispatcher[]{ElementFactory.group(ElementFactory.label("PSN"), ElementFactory.charOf(':'), ElementFactory.field("PSN", new IncludeFilter("[^0]")), OptionalRule.INSTANCE, RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.field("CARD_SCHEME", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("PARTIAL_PAN", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.label("TERM"), new RequestDispatcher[]{ElementFactory.charOf(':'),
                        ElementFactory.seq(ElementFactory.field("TERM"),
                                ElementFactory.seq(ElementFactory.charOf('-'), ElementFactory.field("STAN", new PadStartRule(new PadSpec('0', 6)), new IncludeFilter("[^0]"))),
                                RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.field("AI"), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("AMN", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("TCC", OptionalRule.INSTANCE), new RequestDispatcher[]{ElementFactory.group(ElementFactory.label("MN"), ElementFactory.charOf(':'), ElementFactory.field("MN", new PadStartRule(new PadSpec('0', 10))), RightAlignRule.INSTANCE)}),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionA, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionB, ElementFactory.label("AID"), new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("AID", UppercaseStyle.INSTANCE, RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.group(ElementFactory.label("ATERM"), ElementFactory.textOf(": ", new FormatOption[0]), ElementFactory.field("ATERM", UppercaseStyle.INSTANCE, RightAlignRule.INSTANCE), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.group(ElementFactory.label("ARC"), ElementFactory.charOf(':'), ElementFactory.field("ARC", new IncludeFilter("[^0]"))),
                        new RequestDispatcher[]{ElementFactory.charOf(' '), ElementFactory.group(ElementFactory.label("AC"), ElementFactory.charOf(':'), ElementFactory.field("AC"), RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("AUTH_CODE"), new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("AUTH_CODE", RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("STAN"),
                        new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("STAN", new PadStartRule(new PadSpec('0', 6))), ElementFactory.charOf(' '),
                                ElementFactory.field("AUTH_RESULT", RightAlignRule.INSTANCE)}),
                ElementFactory.row(sectionB, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionB, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.line(sectionB, ElementFactory.field("CONTACTLESS_USED", OptionalRule.INSTANCE, CentreAlignRule.INSTANCE, UppercaseStyle.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.field("CVM_USED", OptionalRule.INSTANCE, CentreAlignRule.INSTANCE, UppercaseStyle.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.field("BLOCK", OptionalRule.INSTANCE, CentreAlignRule.INSTANCE, UppercaseStyle.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.row(sectionB, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false)
        }, 28);

        // Differs from fullLayout in several ways. CVM_USED moves into section A after the amount
        // lines, and CARD_SCHEME shares a line with CONTACTLESS_USED. Section B opens with an ATC
        // and AED line and shows ATERM after the text "SVPA: ". The layout ends after the section
        // B separator.
        compactLayout = new ReceiptLayout(new ExpressionGroup[]{
                ElementFactory.line(sectionS, ElementFactory.field("STORE_NAME", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.field("STORE_ADDRESS", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.field("STORE_ZIP"), ElementFactory.charOf(' '), ElementFactory.field("STORE_CITY"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.label("STORE_PHONE"), ElementFactory.charOf(' '), ElementFactory.field("STORE_PHONE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.label("STORE_BRN"), ElementFactory.charOf(' '), ElementFactory.field("STORE_BRN"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.row(sectionS, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionS, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.row(sectionS, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionA, ElementFactory.field("DATE"), new RequestDispatcher[]{ElementFactory.charOf(' '), ElementFactory.field("TIME", RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.field("TYPE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT", RightAlignRule.INSTANCE), new ExcludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.field("TYPE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT_SUBTOTAL", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.label("AMOUNT_SURCHARGE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT_SURCHARGE", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.label("AMOUNT"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("CVM_USED", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("CARD_NAME"), new RequestDispatcher[]{ElementFactory.group(ElementFactory.label("PSN"), ElementFactory.charOf(':'), ElementFactory.field("PSN", new IncludeFilter("[^0]")), OptionalRule.INSTANCE, RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA,
                        ElementFactory.group(ElementFactory.field("CARD_SCHEME"), ElementFactory.charOf(' '), ElementFactory.field("CONTACTLESS_USED", new ExcludeFilter("F", "TCC"), OptionalRule.INSTANCE), OptionalRule.INSTANCE),
                        new RequestDispatcher[]{ElementFactory.field("CONTACTLESS_USED", new IncludeFilter("F", "TCC"), OptionalRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.field("PARTIAL_PAN"), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.label("TERM"), new RequestDispatcher[]{ElementFactory.charOf(':'),
                        ElementFactory.seq(ElementFactory.field("TERM"),
                                ElementFactory.seq(ElementFactory.charOf('-'), ElementFactory.field("STAN", new PadStartRule(new PadSpec('0', 6)), new IncludeFilter("[^0]"))),
                                RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.field("AI"), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("AMN", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("TCC"), new RequestDispatcher[]{ElementFactory.group(ElementFactory.label("MN"), ElementFactory.charOf(':'), ElementFactory.field("MN", new PadStartRule(new PadSpec('0', 10))), RightAlignRule.INSTANCE)}),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionA, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionB,
                        ElementFactory.group(ElementFactory.label("ATC"), ElementFactory.charOf(':'), ElementFactory.field("ATC", new IncludeFilter("[^0]"), new PadStartRule(new PadSpec('0', 5))), OptionalRule.INSTANCE),
                        new RequestDispatcher[]{ElementFactory.joined(ElementFactory.charOf(' '), ElementFactory.label("AED"), ElementFactory.charOf(':'), ElementFactory.field("AED", new IncludeFilter("[^0]")), RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("AID"), new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("AID", UppercaseStyle.INSTANCE, RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.seq(ElementFactory.textOf("SVPA: ", new FormatOption[0]), ElementFactory.field("ATERM", UppercaseStyle.INSTANCE, RightAlignRule.INSTANCE), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.group(ElementFactory.label("ARC"), ElementFactory.charOf(':'), ElementFactory.field("ARC", new IncludeFilter("[^0]"))),
                        new RequestDispatcher[]{ElementFactory.charOf(' '), ElementFactory.group(ElementFactory.label("AC"), ElementFactory.charOf(':'), ElementFactory.field("AC"), RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("AUTH_CODE"), new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("AUTH_CODE", RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("STAN"),
                        new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("STAN", new PadStartRule(new PadSpec('0', 6))), ElementFactory.charOf(' '),
                                ElementFactory.field("AUTH_RESULT", RightAlignRule.INSTANCE)}),
                ElementFactory.row(sectionB, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionB, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false)
        }, 24);

        // Differs from fullLayout in several ways. It opens with a FlowResultEmitter.of("S") field
        // styled with LargeStyle, and shows PSN after PARTIAL_PAN rather than beside CARD_NAME.
        // Section B starts with the ATC and AED line. The last centred field comes from
        // FlowResultEmitter.of("B") where fullLayout uses BLOCK.
        detailedLayout = new ReceiptLayout(new ExpressionGroup[]{
                ElementFactory.line(sectionS, ElementFactory.field(FlowResultEmitter.of("S"), LargeStyle.INSTANCE, UppercaseStyle.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.field("STORE_NAME", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.field("STORE_ADDRESS", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.field("STORE_ZIP"), ElementFactory.charOf(' '), ElementFactory.field("STORE_CITY"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.label("STORE_PHONE"), ElementFactory.charOf(' '), ElementFactory.field("STORE_PHONE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionS, ElementFactory.group(ElementFactory.label("STORE_BRN"), ElementFactory.charOf(' '), ElementFactory.field("STORE_BRN"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.row(sectionS, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionS, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.row(sectionS, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionA, ElementFactory.field("DATE"), new RequestDispatcher[]{ElementFactory.charOf(' '), ElementFactory.field("TIME", RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.field("TYPE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT", RightAlignRule.INSTANCE), new ExcludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.field("TYPE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT_SUBTOTAL", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.label("AMOUNT_SURCHARGE"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT_SURCHARGE", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.group(ElementFactory.label("AMOUNT"), ElementFactory.charOf(' '), ElementFactory.field("AMOUNT", RightAlignRule.INSTANCE), new IncludeFilter("\\d", "AMOUNT_SURCHARGE"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("CARD_NAME", new ExcludeFilter("this", "CARD_SCHEME"), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("CARD_SCHEME"), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("PARTIAL_PAN"),
                        new RequestDispatcher[]{ElementFactory.seq(ElementFactory.charOf('-'), ElementFactory.field("PSN", new IncludeFilter("[^0]")), OptionalRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.label("TERM"), new RequestDispatcher[]{ElementFactory.charOf(':'),
                        ElementFactory.seq(ElementFactory.field("TERM"),
                                ElementFactory.seq(ElementFactory.charOf('-'), ElementFactory.field("STAN", new PadStartRule(new PadSpec('0', 6)), new IncludeFilter("[^0]")), OptionalRule.INSTANCE),
                                RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionA, ElementFactory.field("AI"), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("AMN", OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionA, ElementFactory.field("TCC"), new RequestDispatcher[]{ElementFactory.group(ElementFactory.label("MN"), ElementFactory.charOf(':'), ElementFactory.field("MN", new PadStartRule(new PadSpec('0', 10))), RightAlignRule.INSTANCE)}),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionA, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.row(sectionA, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.line(sectionB,
                        ElementFactory.group(ElementFactory.label("ATC"), ElementFactory.charOf(':'), ElementFactory.field("ATC", new IncludeFilter("[^0]"), new PadStartRule(new PadSpec('0', 5))), OptionalRule.INSTANCE),
                        new RequestDispatcher[]{ElementFactory.joined(ElementFactory.charOf(' '), ElementFactory.label("AED"), ElementFactory.charOf(':'), ElementFactory.field("AED", new IncludeFilter("[^0]")), RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("AID"), new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("AID", UppercaseStyle.INSTANCE, RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.group(ElementFactory.label("ATERM"), ElementFactory.charOf(':'), ElementFactory.field("ATERM", UppercaseStyle.INSTANCE, RightAlignRule.INSTANCE), OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.group(ElementFactory.label("ARC"), ElementFactory.charOf(':'), ElementFactory.field("ARC", new IncludeFilter("[^0]"))),
                        new RequestDispatcher[]{ElementFactory.charOf(' '), ElementFactory.group(ElementFactory.label("AC"), ElementFactory.charOf(':'), ElementFactory.field("AC"), RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("AUTH_CODE"), new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("AUTH_CODE", RightAlignRule.INSTANCE)}),
                ElementFactory.line(sectionB, ElementFactory.label("STAN"),
                        new RequestDispatcher[]{ElementFactory.charOf(':'), ElementFactory.field("STAN", new PadStartRule(new PadSpec('0', 6))), ElementFactory.charOf(' '),
                                ElementFactory.field("AUTH_RESULT", RightAlignRule.INSTANCE)}),
                ElementFactory.row(sectionB, ElementFactory.charOf(' '), new RequestDispatcher[0], false),
                ElementFactory.row(sectionB, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false),
                ElementFactory.line(sectionB, ElementFactory.field("CONTACTLESS_USED", CentreAlignRule.INSTANCE, UppercaseStyle.INSTANCE, OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.field("CVM_USED", CentreAlignRule.INSTANCE, UppercaseStyle.INSTANCE, OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.line(sectionB, ElementFactory.field(FlowResultEmitter.of("B"), CentreAlignRule.INSTANCE, UppercaseStyle.INSTANCE, OptionalRule.INSTANCE), new RequestDispatcher[0]),
                ElementFactory.row(sectionB, ElementFactory.field("SEPARATOR", new NamedDefaultRule("-"), FillStyle.INSTANCE), new RequestDispatcher[0], false)
        }, 28);
    }
}
