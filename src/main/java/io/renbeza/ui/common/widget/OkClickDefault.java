package io.renbeza.ui.common.widget;




/**
 * Default OK-click callback that does nothing and returns kotlin.Unit.
 */
public final class OkClickDefault extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final OkClickDefault INSTANCE = new OkClickDefault();

    public OkClickDefault() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
