/*
 * Parses a template string into a tree of layout objects held in a StyleGroup. parseGroup walks a
 * group's characters, collects literal text, and turns "@(", "@{", "@<" and "@[" into a nested
 * group, a field, styled text or a named block, appending each to the group's items. After an
 * item's body, each '|' starts a trait. parseTrait reads it up to the next '|' or closing bracket,
 * has createTraitValue build the option, and stores it in that item's rulesByKey. parseHashEscape
 * is tried before each character, and every method shares one index into the same CharSequence and
 * returns where its caller should resume.
 */
package app.format;

import app.layout.BoldRule;
import app.layout.CentreAlignRule;
import app.layout.ExcludeFilter;
import app.layout.ExpressionGroup;
import app.layout.FieldFilter;
import app.layout.FieldMatcher;
import app.layout.FillStyle;
import app.layout.FormatOption;
import app.layout.IncludeFilter;
import app.layout.ItalicStyle;
import app.layout.LargeStyle;
import app.layout.LeftStyle;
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
import app.layout.RemoveFilter;
import app.layout.RightAlignRule;
import app.layout.RuleMap;
import app.layout.SmallSizeRule;
import app.layout.StyleGroup;
import app.layout.StyledText;
import app.layout.UnderlineStyle;
import app.layout.UnknownStyle;
import app.layout.UppercaseStyle;
import app.layout.VariableStyle;
import util.LocaleUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

public final class TemplateParser {
    
    public final boolean strict;
    
    public TemplateParser(boolean strict) {
        this.strict = strict;
    }
    
    // '#' followed by an opening bracket copies the text up to the matching close bracket verbatim
    public static int parseHashEscape(CharSequence fmt, int s, int i, char endChar, RuleMap out, StringBuilder spill)
            throws IOException, FormatSyntaxException {
        // Needs at least four characters from i onward, or it returns i unchanged. It also returns
        // i when the character there is not '#' or the next one is not an accepted opener, so
        // callers can call it before every character. On a match it appends everything up to the
        // first matching closer to spill, with no nesting, and returns the index just past that
        // closer: "#[a)b]x" from 0 puts "a)b" in spill and returns 6.
        int fl = fmt.length();
        if ((i + 4) > fl) return i;
        if (fmt.charAt(i) == '#') {
            int j = i + 1;
            char c = fmt.charAt(j);
            // An opener equal to endChar gets no escape. Groups pass '(', fields '{', text '<' and
            // blocks '[', so for example "#(" inside a group is kept as two plain characters.
            Character endC2 = (c == endChar)? null
                : (c == '[')? Character.valueOf(']')
                : (c == '(')? Character.valueOf(')')
                : (c == '{')? Character.valueOf('}')
                : (c == '<')? Character.valueOf('>')
                : null;
            if (endC2 != null) {
                char endC = endC2;
                while(j + 1 < fl) {
                    j++;
                    char ic = fmt.charAt(j);
                    if (ic == endC) {
                        j++;
                        return j;
                    }
                    spill.append(ic);
                }
                // Reaching the end without the closer is an error, and characters already copied
                // remain in spill.
                throw new FormatSyntaxException("dangling #"+c+" escape, missing "+endC, fmt, s, i, out, new char[0]);
            }
        }
        return i;
    }
    
    /**
     * Reads one trait starting at i, just after a '|', and stops at the next '|' or endChar. Text
     * before the first '=' is the key and the rest the value, so "padstart=*5" gives key
     * "padstart" and value "*5", while "bold" with no '=' becomes the key with a null value. It
     * returns the index one before the terminator, so the caller's own increment lands on it and
     * the caller handles the '|' or close.
     */
    public static int parseTrait(CharSequence fmt, int s, int i, char endChar, RuleMap out, Locale loc) {
        try {
            int fl = fmt.length();
            StringBuilder trait = new StringBuilder();
            // Picks the label used in error messages and the opener whose hash escape is disabled
            // inside this item's traits.
            Pair<String, Character> names = (out instanceof StyledText)? new Pair<>("text", '<')
                : (out instanceof FieldFilter)? new Pair<>("field", '{')
                : (out instanceof StyleGroup)? new Pair<>("group", '(')
                : new Pair<>("block", '[');
            String name = names.getFirst();
            char ec = names.getSecond();
            int ix = i;
            String key = null;
            boolean found = false;
            while(ix < fl) {
                ix = parseHashEscape(fmt, s, ix, ec, out, trait);
                if (ix >= fl) break;
                char c = fmt.charAt(ix);
                switch(c) {
                case '=':
                    // Only the first '=' splits; later ones stay in the value, so "default=a=b"
                    // yields value "a=b".
                    if (key == null) { key = trait.toString(); StringsKt.clear(trait); }
                    else trait.append(c);
                    break;
                default:
                    if (c == '|' || c == endChar) found = true; else trait.append(c);
                }
                if (found) break;
                ix++;
            }
            // Running out of input before a terminator is an error reported at the trait's start.
            if (!found) throw new FormatSyntaxException(
                ("missing " + name + "/trait close"), fmt, s, i, out, null, endChar, '|');
            FormatOption opt;
            try {
                opt = (key == null)? createTraitValue(trait.toString(), null, loc)
                    : createTraitValue(key, trait.toString(), loc);
            } catch(Exception xx) {
                // Syntax errors from the factory pass through as they are; any other failure, such
                // as a bad padstart width, is wrapped so the report carries the position and the
                // original cause.
                if (xx instanceof FormatSyntaxException) throw (FormatSyntaxException) xx;
                FormatSyntaxException syx = new FormatSyntaxException(
                    "illegal "+name+" trait value: "+xx, fmt, s, i, out, null, new char[0]);
                syx.initCause(xx);
                throw syx;
            }
            // A null option means a key that needs a value got none, for example "underline"
            // without '='.
            if (opt == null) throw new FormatSyntaxException(
                ("missing " + name + " trait value"), fmt, s, i, out, null, '=');
            // The new option is stored under its name before the duplicate check, so on a second
            // "bold" the map already holds the newer option when the error is thrown.
            FormatOption prev = (FormatOption) out.rulesByKey.put(opt.name, opt);
            if (prev != null)
                throw new FormatSyntaxException("duplicate "+name+" trait: "+opt+" == "+prev, fmt, s, i, out, opt);
            return found? ix - 1 : ix;
        } catch(Throwable t) {
            // Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow,
            // which lets the method declare no exceptions.
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Maps a trait key to a layout option, matching case-insensitively. Lower-casing with
     * Locale.US keeps the default locale from changing letters. Flag keys ignore val, keys that
     * need a value return null when val is null, and an unrecognized key becomes an UnknownStyle
     * rather than an error.
     */
    public static FormatOption createTraitValue(String key, String val, Locale loc) {
        return switch(key.toLowerCase(Locale.US)) {
        // In a right-to-left locale "left" yields the right-align rule and "right" the left style.
        case "left" -> (LocaleUtils.isRightToLeft(loc))? RightAlignRule.INSTANCE : LeftStyle.INSTANCE;
        case "centre" -> CentreAlignRule.INSTANCE;
        case "right" -> (LocaleUtils.isRightToLeft(loc))? LeftStyle.INSTANCE : RightAlignRule.INSTANCE;
        case "bold" -> BoldRule.INSTANCE;
        case "italic" -> ItalicStyle.INSTANCE;
        case "underline" -> (val == null)? null : new UnderlineStyle(val);
        case "small" -> SmallSizeRule.INSTANCE;
        case "large" -> LargeStyle.INSTANCE;
        case "fill" -> FillStyle.INSTANCE;
        case "uppercase" -> UppercaseStyle.INSTANCE;
        case "lowercase" -> LowercaseStyle.INSTANCE;
        case "padend" -> (val == null)? null : new PadEndRule(val);
        case "padstart" -> {
            if (val == null) yield null;
            PadSpec spec;
            try {
                // The first character is the pad and the rest the width, so "*12" gives pad '*'
                // and width 12.
                char pad = val.charAt(0);
                int width = Integer.parseInt(kotlin.text.StringsKt.drop(val, 1));
                spec = new PadSpec(pad, width);
            } catch(IllegalArgumentException iax) {
                throw iax;
            } catch(Exception xx) {
                throw new IllegalArgumentException(val, xx);
            }
            yield new PadStartRule(spec);
        }
        case "default" -> (val == null)? null : new NamedDefaultRule(val);
        case "optional" -> OptionalRule.INSTANCE;
        case "mandatory" -> MandatoryRule.INSTANCE;
        case "var" -> (val == null)? null : new VariableStyle(val);
        case "locale" -> (val == null)? null : new LocaleStyle(val);
        case "merge" -> MergeRule.INSTANCE;
        case "remove" -> (val == null)? null : new RemoveFilter(val);
        case "exclude" -> (val == null)? null : new ExcludeFilter(FieldMatcher.FieldMatcherFactory.parse(val));
        case "include" -> (val == null)? null : new IncludeFilter(FieldMatcher.FieldMatcherFactory.parse(val));
        default -> new UnknownStyle(key, val);
        };
    }
    
    /**
     * Parses a group body from i, just after its '(', appending items to out in source order.
     * Pending text is flushed before each "@(", "@{" and "@<" item and when the body ends, so
     * literal text keeps its place between items. A normal group ends at the first ')' and returns
     * that index, leaving the caller to step past it. An ExpressionGroup treats ')' and '|' as
     * text and runs to the end of input.
     */
    public static int parseGroup(CharSequence fmt, int s, int i, StyleGroup out, Locale locale)
            throws IOException, FormatSyntaxException {
        int fl = fmt.length();
        Ref.IntRef ix = new Ref.IntRef();
        ix.element = i;
        Ref.ObjectRef<Integer> groupEndRef = new Ref.ObjectRef<>();
        StringBuilder spill = new StringBuilder();
        boolean expr = (out instanceof ExpressionGroup);
        // moves pending literal text into the group as a mandatory text item
        Function0<Unit> tc = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (spill.length() > 0) {
                    StyledText text = new StyledText(spill.toString(), MandatoryRule.INSTANCE);
                    out.items.add(text);
                    StringsKt.clear(spill);
                }
                return Unit.INSTANCE;
            }
        };
        while (ix.element < fl) {
            ix.element = parseHashEscape(fmt, s, ix.element, '(', null, spill);
            if (ix.element >= fl) break;
            char c = fmt.charAt(ix.element);
            int next = ix.element + 1;
            // nc is null at the last character, so a trailing '@' falls to the final else and is
            // kept as text.
            Character nc = (next < fl)? fmt.charAt(next) : null;
            boolean dump2 = false;
            switch(c) {
            case '@':
                if (Objects.equals(nc, '(')) {
                    tc.invoke();
                    StyleGroup sg = new StyleGroup(kotlin.collections.EmptySet.INSTANCE, new FormatOption[0]);
                    // The nested body starts after "@(" and the returned index is its ')', which
                    // the ix.element++ below steps over.
                    ix.element = parseGroup(fmt, s, next + 1, sg, locale);
                    // An empty nested group is dropped. With one item, the inner group replaces
                    // the wrapper when the wrapper has no rules or at least one non-negated rule
                    // and that item is itself a group. For example "@(@(x))" adds just the
                    // innermost group.
                    int n = sg.items.size();
                    if (n == 1) {
                        TreeMap styles = sg.rulesByKey;
                        boolean unwrap;
                        if (!styles.isEmpty()) {
                            Object plain = null;
                            for (Object it : styles.values()) {
                                if (!((FormatOption) it).isNegated()) {
                                    plain = it;
                                    break;
                                }
                            }
                            unwrap = (plain != null);
                        } else {
                            unwrap = true;
                        }
                        Object first;
                        StyleGroup inner = (unwrap && (first = sg.items.get(0)) instanceof StyleGroup)?
                            (StyleGroup) first : null;
                        out.items.add((inner == null)? sg : inner);
                    } else if (n > 1) {
                        out.items.add(sg);
                    }
                } else if (Objects.equals(nc, '{')) {
                    tc.invoke();
                    int start = next + 1;
                    Ref.IntRef ix2 = new Ref.IntRef();
                    ix2.element = start;
                    int fl2 = fmt.length();
                    Ref.ObjectRef nameStartRef = new Ref.ObjectRef();
                    Ref.ObjectRef endRef = new Ref.ObjectRef();
                    StringBuilder builder = new StringBuilder();
                    FieldFilter field = new FieldFilter(null, false, new FormatOption[0]);
                    // The field is added before its body is parsed, so it keeps its position among
                    // the items and errors can refer to it.
                    out.items.add(field);
                    FieldSpecifierInit fsx = new FieldSpecifierInit(
                        endRef, ix2, nameStartRef, field, builder, fmt, s, start);
                    fieldLoop:
                    while (ix2.element < fl2) {
                        ix2.element = parseHashEscape(fmt, s, ix2.element, '{', field, builder);
                        if (ix2.element >= fl2) break;
                        char c2 = fmt.charAt(ix2.element);
                        switch(c2) {
                        case ':':
                            // Only the first ':' splits: the text before it goes to nameStartRef,
                            // and later ':' characters are dropped, not appended.
                            if (nameStartRef.element == null) {
                                nameStartRef.element = builder.toString();
                                StringsKt.clear(builder);
                            }
                            break;
                        case '}':
                            fsx.get();
                            break fieldLoop;
                        case '|':
                            fsx.get();
                            // After the trait, ix2 points one before its terminator, and the ix2
                            // increment below brings the loop back to that '|' or '}'.
                            ix2.element = parseTrait(fmt, s, ix2.element + 1, '}', field, locale);
                            break;
                        default:
                            builder.append(c2);
                        }
                        ix2.element++;
                    }
                    // Nothing in this method sets endRef except through fsx, so a field whose loop
                    // ended without reaching '}' or '|' is reported as unclosed.
                    if (endRef.element == null) throw new FormatSyntaxException(
                        "missing field close", fmt, s, start, field, null, '}', '|');
                    ix.element = ix2.element;
                } else if (Objects.equals(nc, '<')) {
                    tc.invoke();
                    int start = next + 1;
                    Ref.IntRef ix3 = new Ref.IntRef();
                    ix3.element = start;
                    int fl3 = fmt.length();
                    Ref.ObjectRef<Integer> txEnRef = new Ref.ObjectRef<>();
                    StringBuilder builder = new StringBuilder();
                    StyledText text = new StyledText(null, new FormatOption[0]);
                    out.items.add(text);
                    textLoop:
                    while (ix3.element < fl3) {
                        ix3.element = parseHashEscape(fmt, s, ix3.element, '<', text, builder);
                        if (ix3.element >= fl3) break;
                        char c2 = fmt.charAt(ix3.element);
                        switch(c2) {
                        case '|':
                            // The first '|' or '>' fixes the text, so "@<Total|bold>" yields text
                            // "Total" with the bold rule.
                            if (txEnRef.element == null) {
                                txEnRef.element = ix3.element;
                                text.text = builder.toString();
                            }
                            ix3.element = parseTrait(fmt, s, ix3.element + 1, '>', text, locale);
                            break;
                        case '>':
                            if (txEnRef.element == null) {
                                txEnRef.element = ix3.element;
                                text.text = builder.toString();
                            }
                            break textLoop;
                        default:
                            builder.append(c2);
                        }
                        ix3.element++;
                    }
                    if (txEnRef.element == null) throw new FormatSyntaxException(
                        "missing text close", fmt, s, start, text, null, '>', '|');
                    ix.element = ix3.element;
                } else if (Objects.equals(nc, '[')) {
                    int start = next + 1;
                    Ref.IntRef ix2 = new Ref.IntRef();
                    ix2.element = start;
                    int fl2 = fmt.length();
                    Ref.ObjectRef nameStartRef = new Ref.ObjectRef();
                    Ref.ObjectRef endRef = new Ref.ObjectRef();
                    StringBuilder builder = new StringBuilder();
                    NamedSet block = new NamedSet(null, new FormatOption[0]);
                    RuleMap ntr = null;
                    // A group may hold at most one NamedSet; a second "@[" fails, and the error
                    // cites the block already present.
                    Iterator iterator = out.items.iterator();
                    while (iterator.hasNext()) {
                        Object it = iterator.next();
                        if (it instanceof NamedSet) {
                            ntr = (RuleMap) it;
                            break;
                        }
                    }
                    if (ntr != null) {
                        throw new FormatSyntaxException("duplicate block", fmt, s, start, ntr, new char[0]);
                    }
                    out.items.push(block);
                    TransactionStateInit txc = new TransactionStateInit(
                        endRef, ix2, nameStartRef, 
                        builder, fmt, s, start, block);
                    blockLoop:
                    while (ix2.element < fl2) {
                        ix2.element = parseHashEscape(fmt, s, ix2.element, '[', block, builder);
                        if (ix2.element >= fl2) break;
                        char c2 = fmt.charAt(ix2.element);
                        switch(c2) {
                        case ':':
                            // Same rule as for fields: the first ':' ends the name part and later
                            // colons are discarded.
                            if (nameStartRef.element == null) {
                                nameStartRef.element = builder.toString();
                                StringsKt.clear(builder);
                            }
                            break;
                        case ']':
                            txc.finish();
                            break blockLoop;
                        case '|':
                            txc.finish();
                            ix2.element = parseTrait(fmt, s, ix2.element + 1, ']', block, locale);
                            break;
                        default:
                            builder.append(c2);
                        }
                        ix2.element++;
                    }
                    if (endRef.element == null) throw new FormatSyntaxException(
                        "missing block close", fmt, s, start, block, null, ']', '|');
                    ix.element = ix2.element;
                } else {
                    dump2 = true;
                }
                break;
            case ')':
                // In an ExpressionGroup a ')' is ordinary text, and so is a '|' below.
                if (expr) {
                    dump2 = true;
                } else {
                    // groupEndRef marks the body as finished, so its text is flushed once at the
                    // first '|' or ')'; only traits can follow after that.
                    if (groupEndRef.element == null) {
                        groupEndRef.element = ix.element;
                        tc.invoke();
                    }
                    return ix.element;
                }
                break;
            case '|':
                if (expr) {
                    dump2 = true;
                } else {
                    if (groupEndRef.element == null) {
                        groupEndRef.element = ix.element;
                        tc.invoke();
                    }
                    ix.element = parseTrait(fmt, s, ix.element + 1, ')', out, locale);
                }
                break;
            default:
                dump2 = true;
            }
            if (dump2) spill.append(c);
            ix.element++;
        }
        // Running out of input without ')' is an error for a normal group, while an
        // ExpressionGroup just ends and flushes its text.
        if ((groupEndRef.element == null) && !expr)
            throw new FormatSyntaxException(
                "missing group close", fmt, s, i, out, null, ')', '|');
        if (groupEndRef.element == null) tc.invoke();
        return ix.element;
    }
    
    @Override public String toString() {
        return "Parser";
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
