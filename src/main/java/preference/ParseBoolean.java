/*
 * Function object reading stored text as a Boolean: only the exact string "true" yields true, and
 * anything else, null included, yields false.
 */
package preference;



public final class ParseBoolean extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseBoolean INSTANCE = new ParseBoolean();

    public ParseBoolean() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return kotlin.jvm.internal.Intrinsics.areEqual((String) obj, "true");
    }
}
