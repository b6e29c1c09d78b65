package app.format;

import app.font.ReceiptFormatter;
import app.font.TextCell;
import app.layout.BoldRule;
import app.layout.CustomFilter;
import app.layout.ExcludeFilter;
import app.layout.ExpressionGroup;
import app.layout.FieldFilter;
import app.layout.FormatOption;
import app.layout.IncludeFilter;
import app.layout.ItalicStyle;
import app.layout.LocaleStyle;
import app.layout.LowercaseStyle;
import app.layout.MandatoryRule;
import app.layout.MergeRule;
import app.layout.NamedDefaultRule;
import app.layout.NamedSet;
import app.layout.OptionalRule;
import app.layout.PadEndRule;
import app.layout.PadSpec;
import app.layout.PadStartRule;
import app.layout.ReceiptLayout;
import app.layout.RemoveFilter;
import app.layout.RuleMap;
import app.layout.StyleGroup;
import app.layout.StyledText;
import app.layout.UnknownStyle;
import app.layout.UppercaseStyle;
import app.layout.VariableStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

/**
 * Formats the templates of a {@link ReceiptLayout} through a {@link ValueHandler}.
 *
 * @param <O> Output value held by a {@link Scope}.
 * @param <C> Value type that is stored into layout variables.
 */
public final class Formatter2<T, O, C> {
    public final ReceiptLayout layout;
    public final ValueHandler<T, O, C> handler;

    /**
     * Ordering of the collected options; when absent they are sorted naturally.
     */
    public final Comparator<FormatOption> comparator = null;

    /**
     * Constructs a formatter for a layout.
     *
     * @param layout The layout.
     * @param handler The handler.
     */
    public Formatter2(final ReceiptLayout layout, final ReceiptFormatter handler) {
        super();
        this.layout = layout;
        // At runtime the cast checks only that the handler is a ValueHandler; the type parameters
        // are not checked.
        this.handler = (ValueHandler<T, O, C>) handler;
    }

    /**
     * Applies a list of filters to a string value within a context. Every filter that was handled
     * here is removed from the list, so the handler only sees the remaining ones.
     *
     * @param context Scope context.
     * @param text Initial textual input.
     * @param filters FormatOption list applied to the value.
     * @return Result containing the transformed string.
     */
    public static Result<String> applyFilters(
        final Formatter2<?, ?, ?>.Scope context,
        String text,
        final List<FormatOption> filters)
    {
        final var iterator = filters.iterator();  // Iterator for the list of filters to apply sequentially

        if (text == null) {
            text = "";  // Default to an empty string if the initial text is null
        }

        // Continue processing filters until the ignore token is reached
        while (iterator.hasNext() && !Objects.equals(text, context.ignoreToken)) {
            final var option = iterator.next();  // Get the next filter option
            // Determine if the filter was handled here
            final boolean matched;
                if (option instanceof LocaleStyle localize) {
                    // Extract locale components (language and country) from the `LocaleStyle` option
                    final var lang1 = localize.locale.getLanguage();
                    final var country1 = localize.locale.getCountry();
                    final var lang2 = context.engine.context.locale.getLanguage();
                    final var country2 = context.engine.context.locale.getCountry();

                    // Clear the text if the locale specified by this filter doesn't match the context's locale
                    if (kotlin.text.StringsKt.isBlank(lang1)) {
                        if (!Objects.equals(country1, country2)) {
                            text = "";
                        }
                    }
                    else if (kotlin.text.StringsKt.isBlank(country1)) {
                        if (!Objects.equals(lang1, lang2)) {
                            text = "";
                        }
                    }
                    else {
                        if (!Objects.equals(lang1, lang2) || !Objects.equals(country1, country2)) {
                            text = "";
                        }
                    }
                    // The locale filter is always consumed, whether or not it cleared the text.
                    matched = true;
                }
                // Mandatory, unknown and variable options change nothing but are still consumed,
                // so the handler never receives them.
                else if (option instanceof MandatoryRule) matched = true;
                else if (option instanceof OptionalRule) {
                    // A blank optional value is skipped
                    if (kotlin.text.StringsKt.isBlank(text)) {
                        text = context.ignoreToken;
                    }
                    matched = true;
                }
                else if (option instanceof NamedDefaultRule placeholder) {
                    if (kotlin.text.StringsKt.isBlank(text)) {
                        // Replace text with placeholder value if blank
                        text = placeholder.value;
                    }
                    matched = true;
                }
                else if (option instanceof RemoveFilter remove) {
                    // Remove substrings matching the pattern
                    text = remove.pattern.matcher(text).replaceAll("");
                    matched = true;
                }
                else if (option instanceof ExcludeFilter exclude) {
                    // Resolve the referenced value, or the text itself, to check for exclusion
                    String check;
                    final String name = exclude.filter.fieldName;

                    // With a name, the check uses that variable's display value, and a missing
                    // variable or null display counts as "". Without a name it uses the text
                    // itself.
                    if (name != null) {
                        final var sub = context.engine.get(name);

                        check = sub == null ? null : sub.displayValue();
                        if (check == null) {
                            check = "";
                        }
                    }
                    else {
                        check = text;
                    }

                    final Pattern pattern = exclude.filter.pattern;
                    final boolean result;
                    if (pattern != null) {
                        // find() matches anywhere in the value, so an unanchored pattern excludes
                        // on any partial hit.
                        result = pattern.matcher(check).find(); // Match against a regular expression
                    }
                    else {
                        result = kotlin.text.StringsKt.equals(check, text, true); // Case-insensitive substring match
                    }
                    // Clearing to "" does not equal the ignore token, so filtering goes on and a
                    // later NamedDefaultRule can still fill the value. Filter order therefore
                    // matters.
                    if (result) {
                        text = ""; // Exclude this value
                    }

                    matched = true;
                }
                else if (option instanceof IncludeFilter include) {
                    // Resolve the referenced value, or the text itself, to check for inclusion
                    String check;
                    final String name = include.filter.fieldName;

                    if (name != null) {
                        final var sub = context.engine.get(name);

                        check = sub == null ? null : sub.displayValue();
                        if (check == null) {
                            check = "";
                        }
                    }
                    else {
                        check = text;
                    }

                    final Pattern pattern = include.filter.pattern;
                    final boolean result;
                    if (pattern != null) {
                        result = pattern.matcher(check).find(); // Match against a regular expression
                    }
                    else {
                        result = kotlin.text.StringsKt.equals(check, text, true); // Case-insensitive substring match
                    }
                    // This is the inverse of the exclude case: the text is cleared when the check
                    // does not match.
                    if (!result) {
                        text = ""; // Exclude this value
                    }

                    matched = true;
                }
                else if (option instanceof UppercaseStyle) {
                    // Convert text to uppercase
                    text = text.toUpperCase(context.engine.context.locale);

                    matched = true;
                }
                else if (option instanceof LowercaseStyle) {
                    // Convert text to lowercase
                    text = text.toLowerCase(context.engine.context.locale);
                    matched = true;
                }
                // Pad text at the start to achieve a specified length
                else if (option instanceof PadStartRule pad) {
                    final PadSpec spec = pad.spec;
                    text = kotlin.text.StringsKt.padStart(text, spec.width, spec.padChar);

                    matched = true;
                }
                // Pad text at the end to achieve a specified length
                else if (option instanceof PadEndRule pad) {
                    final PadSpec spec = pad.spec;
                    text = kotlin.text.StringsKt.padEnd(text, spec.width, spec.padChar);
                    matched = true;
                }
                else if (option instanceof UnknownStyle || option instanceof VariableStyle) matched = true;
                // Unhandled option types stay in the list for the handler.
                else matched = false;  // Filters not specifically handled are kept

            // Stop processing if the text matches the ignore token
            if (Objects.equals(text, context.ignoreToken)) {
                // The break comes before the removal below, so the filter that produced the ignore
                // token stays in the list, as does every filter after it.
                break;
            }

            // Remove the filter if it was handled and the iterator is mutable
            if (matched && (!(iterator instanceof kotlin.jvm.internal.markers.KMappedMarker) || (iterator instanceof kotlin.jvm.internal.markers.KMutableIterator))) {
                iterator.remove();
            }
        }

        // The result is done when the text ended as the ignore token or null. Null input became ""
        // above, so an empty result alone is not done.
        return context.wrap(text);
    }

    /**
     * Renders the root expression group and converts the result to an integer.
     *
     * @param context Scope context.
     * @return Integer representation of the template result.
     */
    public final int evaluateNumber(final Scope context) throws FormatterException {
        // Frames left behind by an earlier render that threw are dropped before starting over.
        context.stack.clear();

        final ExpressionGroup root = context.fallback;
        // Rendering starts at index 1, so the first item of the root group is never rendered here.
        final List result = renderNodes(context, root.items, 1, kotlin.collections.EmptyList.INSTANCE, root).value;

        final Number value;
        try {
            value = handler.hasNonNull(context, result == null ? kotlin.collections.EmptyList.INSTANCE : result);
        } catch (Throwable e) {
            // A FormatterException passes through unchanged, and any other throwable is wrapped
            // with code 2.
            if (e instanceof FormatterException) {
                throw (FormatterException) e;
            }
            throw new FormatterException(context, null, e, 2);
        }

        // intValue() narrows the number: a Double of 3.9 yields 3, and a Long above
        // Integer.MAX_VALUE wraps around.
        return value.intValue();
    }

    /// Merges the rules of the innermost active template with the given nodes, sorts them and drops duplicates.
    /// The first [VariableStyle] found is returned separately; every variable style is removed from the list.
    ///
    /// @param nodes Input list of format options.
    /// @return Pair of the filtered nodes and the extracted [VariableStyle].
    public final kotlin.Pair<List<FormatOption>, VariableStyle> collectNodes(
            final Scope context,
            final List<? extends FormatOption> nodes
    ) {
        VariableStyle variableNode = null;

        // Determine the template to use: variable, section, current, fallback, or group
        RuleMap template = context.variableTemplate;

        if (template == null) {
            if ((template = context.sectionTemplate) == null) {
                if ((template = context.currentTemplate) == null) {
                    if ((template = context.fallback) == null) {
                        if ((template = context.group) == null) {
                            // fail always throws
                            ValueHandler.Failures.fail(context, null, 3);
                            throw null;
                        }
                    }
                }
            }
        }

        // Combine rules from the template with the provided nodes and remove duplicates
        final Set set = CollectionsKt.toMutableSet(template.rulesByKey.values());
        set.addAll(nodes);
        final List list = CollectionsKt.toList(set);

        // If a comparator is set, sort options with it; otherwise use natural order
        final List<FormatOption> options = CollectionsKt.toMutableList(comparator != null ? CollectionsKt.sortedWith(list, comparator) : CollectionsKt.sorted(list));

        final var seen = new HashSet<Object>();
        final var iterator = options.iterator();

        while (iterator.hasNext()) {
            final var node = iterator.next();

                // Every VariableStyle is removed from the list and only the first in sorted order
                // is returned. Variable styles never enter the order check.
                if (node instanceof VariableStyle variable) {
                    if (variableNode == null) {
                        variableNode = variable;
                    }
                }
                else {
                    // Only the first option for each order value in sorted order is kept. Later
                    // options with the same order are removed, whatever their source.
                    if (seen.add(node.order)) {
                        continue;  // Keep the first option of each kind
                    }
                }

            iterator.remove();
        }

        return new kotlin.Pair<>(options, variableNode);
    }

    /**
     * Renders the templates in {@code nodes} from {@code startIndex} on within the given scope.
     *
     * @param context Scope context for rendering.
     * @param nodes Templates to render.
     * @param startIndex Starting index within the nodes list.
     * @param parentOptions FormatOption list applied to the parent node.
     * @param parent Parent group of the templates.
     * @return Result containing the rendered values; done if a template outside an expression group was skipped.
     */
    public final Result<List<Object>> renderNodes(
            final Scope context,
            final LinkedList nodes,
            final int startIndex,
            final List parentOptions,
            final StyleGroup parent
    ) throws FormatterException {
        final List<FormatOption> inherited = parentOptions;
        final var values = new ArrayList<Object>(nodes.size() - startIndex);  // List to accumulate rendered values.
        // When startIndex is past this last index, the loop body never runs.
        final int size = nodes.size() - 1;  // Last possible index in the list.

        if (startIndex <= size) {
            int i = startIndex;  // Current index for iteration.

            do {
                final RuleMap node = (RuleMap) nodes.get(i);
                final boolean first = i == startIndex;
                final boolean last = i == size;
                List<FormatOption> options;

                // An empty list is shared unchanged, nested groups lose only VariableStyle, and a
                // lone node keeps everything. Other nodes lose variable, merge, bold and italic
                // options, with start padding kept only on the first node and end padding only on
                // the last. With three text nodes and both pad rules, node 0 keeps PadStartRule,
                // node 2 keeps PadEndRule and node 1 gets neither.
                if (inherited.isEmpty()) {
                    options = inherited;
                }
                else if (node instanceof StyleGroup) {
                    // Variables are not passed on to nested groups
                    options = inherited.stream()
                            .filter(opt -> !(opt instanceof VariableStyle))
                            .collect(Collectors.toCollection(ArrayList::new));
                }
                else if (!first) {
                    // Only the first node keeps start padding, only the last one end padding
                    if (last) {
                        options = inherited.stream()
                                .filter(opt -> !(
                                        opt instanceof VariableStyle
                                                || opt instanceof MergeRule
                                                || opt instanceof BoldRule
                                                || opt instanceof ItalicStyle
                                                || opt instanceof PadStartRule
                                ))
                                .collect(Collectors.toCollection(ArrayList::new));
                    }
                    else {
                        options = inherited.stream()
                                .filter(opt -> !(
                                        opt instanceof VariableStyle
                                                || opt instanceof MergeRule
                                                || opt instanceof BoldRule
                                                || opt instanceof ItalicStyle
                                                || opt instanceof PadStartRule
                                                || opt instanceof PadEndRule
                                ))
                                .collect(Collectors.toCollection(ArrayList::new));
                    }
                }
                else if (!last) {
                    options = inherited.stream()
                            .filter(opt -> !(
                                    opt instanceof VariableStyle
                                            || opt instanceof MergeRule
                                            || opt instanceof BoldRule
                                            || opt instanceof ItalicStyle
                                            || opt instanceof PadEndRule
                            ))
                            .collect(Collectors.toCollection(ArrayList::new));
                }
                else {
                    // A lone node, both first and last, gets the inherited list itself, including
                    // VariableStyle, merge and style options.
                    options = inherited;
                }

                final Result<?> result;

                    // Render a StyleGroup node.
                    if (node instanceof StyleGroup group) {
                        context.stack.push(new Frame(parent, options));
                        // currentTemplate is set before collectNodes so the group's own rules are
                        // merged, unless a section or variable template is still active.
                        context.currentTemplate = group;

                        // Process the node's options and variables.
                        final var tuple = collectNodes(context, options);
                        final List<FormatOption> collected = tuple.getFirst();
                        final VariableStyle variable = tuple.getSecond();
                        context.stack.size();
                        final var frameGroups = new ArrayList<FormatOption>();

                        // Custom filters are applied to the group's result.
                        for (final var opt : collected) {
                                // Custom filters are set apart before the children render, and the
                                // children still receive the full collected list.
                                if (opt instanceof CustomFilter) frameGroups.add(opt);
                        }

                        final Result<List<Object>> children = renderNodes(context, group.items, 0, collected, group);  // Render children.
                        List childValues = children.value;
                        final boolean skipped = children.done;

                        // Post-process rendered values with the custom filters.
                        List valueList;
                        try {
                            if (childValues == null) {
                                childValues = kotlin.collections.EmptyList.INSTANCE;
                            }
                            // Normalization runs even when a child was skipped. The skip only
                            // affects the result returned below.
                            valueList = handler.normalize(context, childValues, frameGroups);
                        } catch (Throwable e) {
                            if (e instanceof FormatterException) {
                                throw (FormatterException) e;
                            }
                            throw new FormatterException(context, null, e, 2);
                        }

                        // Only a single value can be stored in a variable
                        final Object single = valueList.size() == 1 ? valueList.get(0) : null;
                        context.storeValue(variable, (C) single);

                        // Reset parent group context.
                        context.currentTemplate = parent instanceof ExpressionGroup ? null : parent;
                        context.stack.pop();

                        // A skipped child propagates as a done result, which skips the parent too
                        // unless it is an expression group.
                        result = skipped ? context.wrap(null) : context.wrap(valueList);
                    }
                    // Render a FieldFilter node.
                    else if (node instanceof FieldFilter field) {
                        // Set the current section template to the filter.
                        context.sectionTemplate = field;

                        final StyleGroup namedGroup = context.currentTemplate;

                        // Push a new rendering frame to the stack.
                        context.stack.push(new Frame(
                            namedGroup == null ? context.fallback : namedGroup,
                            options
                        ));

                        final var tuple = collectNodes(context, options);
                        final List<FormatOption> collected = tuple.getFirst();
                        final VariableStyle variable = tuple.getSecond();

                        final VariableMap engine = context.engine;
                        final String key = m0.b_2.i(field.fieldName);
                        String rawValue;

                        // A key that is not present yields null, which applyFilters turns into "".
                        if (engine.variables.containsKey(key)) {
                            final VariableMap.Entry filterValue = engine.get(key);

                            if (filterValue == null) {
                                if (field.valueMode) {
                                    rawValue = null;
                                }
                                else {
                                    // Without a value the key's words are shown, unless the field is optional
                                    rawValue = field.rulesByKey.get("optional") != null
                                        ? null
                                        : kotlin.text.StringsKt.replace(key, "_", " ", false);
                                }
                            }
                            else {
                                // The entry's key is the raw value. Entries written by storeValue
                                // have a null key, so outside value mode they fall back as if no
                                // value were present.
                                rawValue = filterValue.key;
                                final String display = filterValue.displayValue();

                                // Value mode shows the display value instead, even when that is
                                // null.
                                if (field.valueMode) {
                                    rawValue = display;
                                }
                                else if (rawValue == null) {
                                    rawValue = field.rulesByKey.get("optional") != null
                                        ? null
                                        : kotlin.text.StringsKt.replace(key, "_", " ", false);
                                }
                            }
                        }
                        else {
                            rawValue = null;
                        }

                        final var pair = applyFilters(context, rawValue, collected);
                        final String data = pair.value;
                        final boolean skipped = pair.done;

                        Object fieldValue;
                        // A skipped field is not looked up and leaves its variable untouched; the
                        // null value makes the result done.
                        if (skipped) {
                            fieldValue = null;
                        }
                        else {
                            final LookupCall call = new LookupCall((Formatter2.Scope) context, data, collected);
                            try {
                                // The lookup goes through LookupCall, which calls executeAny on
                                // the handler.
                                fieldValue = call.invoke(handler);
                            } catch (Throwable e) {
                                if (e instanceof FormatterException) {
                                    throw (FormatterException) e;
                                }
                                throw new FormatterException(context, null, e, 2);
                            }
                        }

                        if (!skipped) {
                            context.storeValue(variable, (C) fieldValue);
                        }

                        // Reset section template state.
                        context.sectionTemplate = null;
                        // Pop the rendering frame from the stack.
                        context.stack.pop();
                        result = context.wrap(fieldValue);
                    }
                    // Render a StyledText node.
                    else if (node instanceof StyledText styledText) {
                        // Set the current variable node.
                        context.variableTemplate = styledText;
                        final StyleGroup namedGroup = context.currentTemplate;

                        // Push a new rendering frame to the stack.
                        context.stack.push(new Frame(
                                namedGroup == null
                                        ? context.fallback
                                        : namedGroup,
                                options
                        ));

                        final var tuple = collectNodes(context, options);
                        final List<FormatOption> collected = tuple.getFirst();
                        final VariableStyle variable = tuple.getSecond();

                        // Apply all filtering based on the options
                        final var pair = applyFilters(context, styledText.text, collected);
                        final String data = pair.value;
                        final boolean skipped = pair.done;

                        TextCell cell;
                        if (skipped) {
                            cell = null;
                        }
                        else {
                            try {
                                cell = handler.execute(context, data, collected);
                            } catch (Throwable e) {
                                if (e instanceof FormatterException) {
                                    throw (FormatterException) e;
                                }
                                throw new FormatterException(context, null, e, 2);
                            }
                        }

                        if (!skipped) {
                            context.storeValue(variable, (C) cell);
                        }

                        // Reset the variable node state.
                        context.variableTemplate = null;
                        // Pop the rendering frame from the stack.
                        context.stack.pop();
                        // A null cell makes the result done, whether it was skipped or returned by
                        // execute.
                        result = context.wrap(cell);
                    }
                    // Fail for unsupported or unknown node types.
                    else {
                        // fail always throws
                        ValueHandler.Failures.fail(context, "unknown template: " + node, 2);
                        throw null;
                    }

                final Object value = result.value;

                // A skipped node skips the whole group unless it is an expression group.
                if (result.done) {
                    // A done result under any other parent abandons the remaining nodes and makes
                    // the whole group done. Under an expression group the skipped node is just
                    // left out.
                    if (!(parent instanceof ExpressionGroup)) {
                        return context.wrap(null);
                    }
                }
                else if (value instanceof Collection<?>) {
                    // Collections are flattened, so a nested group rendering [a, b] adds two
                    // entries rather than one list.
                    values.addAll((Collection<?>) value);
                }
                else {
                    // Add the rendered value to the results list.
                    values.add(value);
                }

                // The check before the increment ends the loop on the last index.
                if (i == size) break;
                i++;  // Move to the next node.
            } while (true);
        }

        return context.wrap(values);
    }

    @Override
    public String  toString() {
        return "Formatter[" + this.layout + "; " + this.handler + "]";
    }

    /**
     * Represents a rendering context during a template-rendering operation.
     */
    public final class Scope implements ValueHandler.Failures<O> {
        public int index;
        public NamedSet group;

        /**
         * Marker token indicating ignored segments during filtering.
         */
        public  final  String ignoreToken;

        public final  int limit;

        /**
         * The variables available to the templates.
         */
        public final VariableMap engine;
        public O value;

        /**
         * Variables assigned during rendering, released by {@link #releasePending()}.
         */
        public final LinkedList<VariableStyle> pending;

        /**
         * Internal stack of frames used during render-time navigation.
         */
        public LinkedList<Frame> stack;

        /**
         * Root expression group of the rendering.
         */
        public ExpressionGroup fallback;

        public StyleGroup currentTemplate;
        public FieldFilter sectionTemplate;
        public StyledText variableTemplate;

        /**
         * Constructs a new scope for rendering.
         *
         * @param engine Container storing active variables.
         * @param limit Limit of the scope.
         * @param output Output value of the scope.
         */
        public Scope(
                final VariableMap engine,
                final int limit,
                O output
        ) {
            super();
            this.engine = engine;
            this.limit = limit;
            this.value = output;
            // A random UUID makes the marker distinct per scope and practically impossible to meet
            // in real text, so only filters that set it on purpose can cause a skip.
            this.ignoreToken = "IGNORE-" + UUID.randomUUID();
            this.pending = new LinkedList<>();
            this.stack = new LinkedList<>();
        }

        /**
         * Stores the provided value into the variable named by the node; a value without text removes it.
         *
         * @param node Node receiving the value.
         * @param value Value to store.
         */
        public void storeValue(final VariableStyle node, final C value) {
            // A null node stores nothing and records nothing.
            if (node != null) {
                final VariableMap engine = this.engine;
                final String valueLookup = handler.unsupported(this, value);
                final String key = m0.b_2.i(node.name2);
                // A value that stringifies to null removes the variable instead of storing null.
                if (valueLookup == null) {
                    engine.variables.remove(key);
                }
                else {
                    // Stored entries carry only a display value, and their key is null.
                    engine.variables.put(
                        key,
                        new VariableMap.Entry(null, valueLookup)
                    );
                }
                // The node is recorded even on removal, so releasePending drops its name either
                // way.
                this.pending.add(node);
            }
        }

        /**
         * Evaluates whether the provided group matches the active group; {@code null} matches any active group.
         */
        public boolean matchesGroup(final NamedSet group) {
            final NamedSet current = this.group;
            // Without an active group nothing matches, not even a null argument.
            return current != null && (
                group == null
                || Objects.equals(
                    group.name,
                    current.name
                )
            );
        }

        /**
         * Wraps a raw result or ignore marker into a [Result].
         */
        public <R1> Result<R1> wrap(final R1 value) {
            // A value equal to the ignore token is done but still carried: wrap(ignoreToken) gives
            // done=true with the token as value.
            return new Result<>(
                    value == null
                            || Objects.equals(
                            value,
                            this.ignoreToken
                    ),
                    value
            );
        }

        /**
         * Removes all pending variable assignments from the variables.
         */
        public void releasePending() {
            for (final var node : this.pending) {
                // Names are removed, not restored. A variable that existed before a render
                // overwrote it is gone afterwards.
                this.engine.variables.remove(m0.b_2.i(node.name2));
            }
            this.pending.clear();
        }

        /**
         * Provides a debugging-friendly representation of the scope.
         */
        @Override
        public String toString() {
            var base = "Scope[" + this.group + "=" + this.index;
            if (this.sectionTemplate != null) {
                base += "; " + this.sectionTemplate;
            }
            if (this.variableTemplate != null) {
                base += "; " + this.variableTemplate;
            }
            if (this.currentTemplate != null) {
                base += "; " + this.currentTemplate;
            }
            if (!this.stack.isEmpty()) {
                base += "; " + this.stack;
            }
            if (this.fallback != null) {
                base += "; " + this.fallback;
            }
            return base + "]";
        }
    }

    /**
     * Result wrapper containing a rendered value and whether it was skipped.
     *
     * @param <R> Type of value stored inside the result.
     */
    public static  final class Result<R> {
        public final R value;
        public final boolean done;

        /**
         * Primary constructor.
         *
         * @param done Whether the value is missing or skipped.
         * @param value Rendered result value.
         */
        public  Result(final boolean done, final Object value) {
            super();
            this.value = (R) value;
            this.done = done;
        }

        /**
         * Checks object equality.
         */
        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result<?>)) {
                return false;
            }
            if (!Objects.equals(
                    this.value,
                    ((Result<?>) other).value
            )) {
                return false;
            }
            return this.done == ((Result<?>) other).done;
        }

        /**
         * Generates a hash code for the object.
         */
        @Override
        public int hashCode() {
            final var temp = (this.value == null ? 0 : this.value.hashCode())
                    * 31;
            // This stays consistent with equals. A value hash of 2 with done set gives 2*31+1 =
            // 63.
            return temp + (this.done ? 1 : 0);
        }

        /**
         * Returns a simple string representation of the result.
         */
        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    /**
     * A template being rendered together with the options passed to it.
     */
    public static  final class Frame implements Iterable<FormatOption>, kotlin.jvm.internal.markers.KMappedMarker {
        public final StyleGroup template;
        public final List<FormatOption> nodes;

        /**
         * Primary constructor.
         */
        public Frame(final StyleGroup template, final List<? extends FormatOption> nodes) {
            super();
            this.template = template;
            // The list is kept, not copied, so later changes to the options list show in the
            // frame.
            this.nodes = (List<FormatOption>) nodes;
        }

        /**
         * Compares frames by template and options.
         */
        @Override
        public boolean equals(final Object other) {
            if (other instanceof Frame) {
                return this == other
                        || (Objects.equals(
                        this.template,
                        ((Frame) other).template
                ) && (Objects.equals(
                        this.nodes,
                        ((Frame) other).nodes
                )));
            }
            return false;
        }

        /**
         * Generates the hash code based on the template.
         */
        @Override
        public int hashCode() {
            // Hashing on the template alone stays consistent with equals, since equal frames have
            // equal templates.
            return this.template.hashCode();
        }

        /**
         * Iterates nodes active in this frame.
         */
        @Override
        public Iterator<FormatOption> iterator() {
            return this.nodes.iterator();
        }

        /**
         * Describes the frame for debugging purposes.
         */
        @Override
        public String toString() {
            // An empty option list prints only the template, otherwise "template+[options]".
            return nodes.isEmpty()
                    ? template.toString()
                    : template + "+" + nodes;
        }
    }
}
