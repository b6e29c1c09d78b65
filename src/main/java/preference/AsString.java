/*
 * Function object that casts its argument to String, serving as an identity converter for string
 * values.
 */
package preference;



public final class AsString extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final AsString INSTANCE = new AsString();

    public AsString() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return (String) obj;
    }
}
