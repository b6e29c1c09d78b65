/*
 * Reports whether a transaction has a timer set, ignoring the second and third arguments.
 */
package transaction;

public final class HasRequestCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final HasRequestCheck INSTANCE = new HasRequestCheck();

    public HasRequestCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return Boolean.valueOf(((Transaction2) obj).timer != null);
    }
}
