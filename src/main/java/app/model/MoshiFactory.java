/*
 * A no-argument function that builds a fresh Moshi from the marshaller's builder. It keeps the
 * builder's custom adapter factories and adds Kotlin reflection support, and each invoke builds a
 * new instance.
 */
package app.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.MoshiAccess;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.internal.Lambda;

import io.renbeza.sdk.internal.util.json.Marshaller;

public final class MoshiFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public final Marshaller marshaller;

    public MoshiFactory(Marshaller marshaller) {
        super(0);
        this.marshaller = marshaller;
    }

    @Override
    public final Object invoke() {
        final Moshi original = MoshiAccess.create(this.marshaller.moshiBuilder);
        // Copy the factories of the marshaller's Moshi: first those in front, then those added last,
        // leaving out the built-in ones, and add Kotlin reflection support at the end.
        Moshi.Builder builder = new Moshi.Builder();
        // Factories before lastOffset were added in front, and those from there up to limit were
        // added last. The built-in factories at the end are dropped because building adds them
        // again. With 8 factories, lastOffset 2 and 5 built-ins, limit is 3: the first loop adds
        // indices 0 and 1, and the second adds index 2.
        int lastOffset = MoshiAccess.lastOffset(original);
        for (int i = 0; i < lastOffset; i++) {
            builder.add(MoshiAccess.factories(original).get(i));
        }
        int limit = MoshiAccess.factories(original).size() - MoshiAccess.builtInFactories().size();
        for (int i = MoshiAccess.lastOffset(original); i < limit; i++) {
            JsonAdapter.Factory factory = MoshiAccess.factories(original).get(i);
            if (factory == null) {
                throw new IllegalArgumentException("factory == null");
            }
            MoshiAccess.factories(builder).add(factory);
        }
        // KotlinJsonAdapterFactory goes after the copied factories, so those are consulted before
        // reflection-based adapters.
        builder.add(new KotlinJsonAdapterFactory());
        return MoshiAccess.create(builder);
    }
}
