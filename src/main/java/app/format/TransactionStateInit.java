/*
 * Completes a block header once per parse by setting the NamedSet's name and adding any listed
 * transaction states. The Ref holders are shared with the caller. The first invoke copies the
 * source position into slot, and while slot is non-null, later calls return Unit without change.
 * With nameHolder empty, the builder text is the block name with no states. Otherwise nameHolder
 * gives the name and the builder gives a comma-separated state list. Errors leave as ParseFailure
 * carrying the text, the span and the block.
 */
package app.format;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.layout.NamedSet;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class TransactionStateInit extends Lambda<Object> implements Function0<Object> {
    public final Ref.ObjectRef<Integer> slot;
    public final Ref.IntRef source;
    public final Ref.ObjectRef<String> nameHolder;
    public final StringBuilder builder;
    public final CharSequence text;
    public final int start;
    public final int end;
    public final NamedSet blockInfo;


    public TransactionStateInit(Ref.ObjectRef<Integer> slot, Ref.IntRef source, Ref.ObjectRef<String> nameHolder, StringBuilder builder, CharSequence text, int start, int end, NamedSet blockInfo) {
        super(0);
        this.slot = slot;
        this.source = source;
        this.nameHolder = nameHolder;
        this.builder = builder;
        this.text = text;
        this.start = start;
        this.end = end;
        this.blockInfo = blockInfo;
    }

    /**
     * Closes the block name, as invoke does.
     */
    public final Object finish() {
        return invoke();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        try {
            Pair pair;

            if (this.slot.element == null) {
                // The slot is filled before any validation, so even a call that throws marks the
                // step as done for later calls.
                this.slot.element = this.source.element;
                if (this.nameHolder.element == null) {
                    String blockName = this.builder.toString();
                    pair = new Pair(blockName, EmptyList.INSTANCE);
                } else {
                    String name = String.valueOf(this.nameHolder.element);
                    String txt = this.builder.toString();
                    // Splits at every comma and keeps empty pieces, so 'a,,b', or an empty
                    // builder, yields an empty entry that fails the lookup below.
                    List<String> options = StringsKt.split(txt, new char[] {','}, false, 0);
                    ArrayList<TransactionStatus> data = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                    for (String option : options) {
                        // Each piece is trimmed and uppercased with Locale.US to match enum
                        // constant names, e.g. ' ab ' is looked up as 'AB'.
                        String value = StringsKt.trim(option).toString().toUpperCase(Locale.US);
                        TransactionStatus mode;
                        try {
                            mode = TransactionStatus.valueOf(value);
                        } catch (Exception e) {
                            throw new ParseFailure("invalid block transaction state: " + value
                                    , this.text
                                    , this.start
                                    , this.end
                                    , this.blockInfo
                                    , new char[0]);
                        }
                        data.add(mode);
                    }
                    pair = new Pair(name, data);
                }

                String name = (String)pair.component1();
                List<TransactionStatus> states = (List<TransactionStatus>)pair.component2();
                // A blank name fails on both paths, e.g. an empty builder with no held name, or a
                // held name of only spaces.
                if (StringsKt.isBlank(name)) {
                    throw new ParseFailure("missing block name", this.text, this.start, this.end, this.blockInfo, new char[0]);
                }
                // The block changes only after all checks pass, so a failure leaves its name and
                // states as they were.
                this.blockInfo.name = name;
                this.blockInfo.orderedNames.addAll(states);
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
