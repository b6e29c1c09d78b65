/*
 * Stateless function that turns a Descriptor into its own toString text and rejects null. It holds
 * no fields, so the shared INSTANCE can be reused.
 */
package app.infoscreen;



import app.payment2.Descriptor;

public final class InfoItemToString extends kotlin.jvm.internal.Lambda<CharSequence> implements kotlin.jvm.functions.Function1<Descriptor, CharSequence> {
    public static final InfoItemToString INSTANCE = new InfoItemToString();

    public InfoItemToString() {
        super(1);
    }

    @Override
    public final CharSequence invoke(Descriptor obj) {
        Descriptor descriptor = (Descriptor) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "it");
        return descriptor.toString();
    }
}
