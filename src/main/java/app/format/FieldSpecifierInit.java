/*
 * Completes a field specifier once per parse by naming the FieldFilter and choosing its valueMode.
 * The Ref holders are shared with the caller. The first invoke copies the source position into
 * slot, and while slot is non-null, later calls return Unit without change. When nameHolder has a
 * name, the builder holds a mode word. When it has none, the builder text is itself the field name
 * and value mode is used.
 */
package app.format;

import java.util.Locale;

import app.layout.FieldFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FieldSpecifierInit extends Lambda<Object> implements Function0<Object> {
    /**
     * The slot, source and nameHolder are mutable holders shared with the caller, so values set
     * here are seen there.
     */
    public final Ref.ObjectRef<Integer> slot;
    public final Ref.IntRef source;
    public final Ref.ObjectRef<String> nameHolder;
    public final FieldFilter specifier;
    public final StringBuilder builder;
    public final CharSequence text;
    public final int start;
    public final int end;

    public FieldSpecifierInit(Ref.ObjectRef<Integer> slot, Ref.IntRef source, Ref.ObjectRef<String> nameHolder, FieldFilter specifier, StringBuilder builder, CharSequence text, int start, int end) {
        super(0);
        this.slot = slot;
        this.source = source;
        this.nameHolder = nameHolder;
        this.specifier = specifier;
        this.builder = builder;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    /**
     * Runs the specifier step, as invoke does.
     */
    public final Object get() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        try {
            FieldFilter target;
            if (this.slot.element == null) {
                // The slot is filled before any check below, so even a call that throws marks the
                // step as done for later calls.
                this.slot.element = this.source.element;
                String name = this.nameHolder.element;
                if (name != null) {
                    this.specifier.setFieldName(name);
                    target = this.specifier;
                    // Locale.US lowercasing makes the match case-insensitive without
                    // locale-specific rules, so 'VAL', 'Value' and 'v' all select value mode, and
                    // 'N' selects name mode.
                    String spec = this.builder.toString().toLowerCase(Locale.US);
                    boolean mode;
                    switch (spec) {
                        case "v":
                        case "val":
                        case "value":
                            mode = true;
                            break;
                        case "n":
                        case "name":
                            mode = false;
                            break;
                        default:
                            // Any other word, an empty builder included, fails with the whole
                            // text, the span and the specifier for context.
                            throw new ParseFailure("'" + spec + "' is illegal field specifier", this.text, this.start, this.end, this.specifier, new char[0]);
                    }

                    target.valueMode = mode;
                } else {
                    // With no name parsed before it, the builder text names the field, e.g.
                    // 'price' becomes the field name, read in value mode.
                    this.specifier.setFieldName(this.builder.toString());
                    target = this.specifier;
                    target.valueMode = true;
                }
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked parse failures unchanged, as invoke() cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
