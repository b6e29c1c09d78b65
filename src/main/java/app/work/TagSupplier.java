package app.work;

import app.tag.LanguageTag;
import app.tag.TagGenerator;

/**
 * The tag of one worker run: a fresh random tag carrying the worker's name as its version.
 */
public final class TagSupplier extends kotlin.jvm.internal.Lambda<LanguageTag> implements kotlin.jvm.functions.Function0<LanguageTag> {

    public final WorkerBase this_$receiver;

    public TagSupplier(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final LanguageTag invoke() {
        return TagGenerator.createNamed(this.this_$receiver.getName());
    }
}
