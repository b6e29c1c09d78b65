/*
 * Function object storing a Boolean as "true" or "false", the exact text ParseBoolean compares
 * against when reading back.
 */
package preference;



public final class FormatBoolean extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatBoolean INSTANCE = new FormatBoolean();

    public FormatBoolean() {
        super(1);
    }

    @Override
    public final Object invoke(final Object obj) {
        return String.valueOf(((Boolean) obj).booleanValue());
    }
}
