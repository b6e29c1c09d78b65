package preference;

/**
 * The default supplier of a DefaultedProperty built from a fixed default value
 * (PreferencePropertiesKt.newDefaultedProperty$default): every call returns that value.
 */
public final class Session extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Object defaultValue;

    public Session(Object defaultValue) {
        super(0);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        return this.defaultValue;
    }
}
