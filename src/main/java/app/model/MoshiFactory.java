package app.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.internal.Lambda;

import io.renbeza.sdk.internal.util.json.Marshaller;

/**
 * Builds a second Moshi carrying the marshaller's own factories plus Kotlin reflection support.
 */
public final class MoshiFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public final Marshaller marshaller;

    public MoshiFactory(Marshaller marshaller) {
        super(0);
        this.marshaller = marshaller;
    }

    @Override
    public final Object invoke() {
        final Moshi original = new Moshi(this.marshaller.moshiBuilder);
        // Copy the factories of the marshaller's Moshi: first those in front, then those added last,
        // leaving out the built-in ones, and add Kotlin reflection support at the end.
        Moshi.Builder builder = new Moshi.Builder();
        int lastOffset = original.b;
        for (int i = 0; i < lastOffset; i++) {
            builder.a(original.a.get(i));
        }
        // Built-in factories sit at the end of the list; dropping that many keeps them out, so the
        // new Moshi adds them only once.
        int limit = original.a.size() - Moshi.e.size();
        for (int i = original.b; i < limit; i++) {
            JsonAdapter.Factory factory = original.a.get(i);
            if (factory == null) {
                throw new IllegalArgumentException("factory == null");
            }
            builder.a.add(factory);
        }
        // Added after the copied factories, so any of those that handle a type still take
        // precedence over reflection.
        builder.a(new KotlinJsonAdapterFactory());
        return new Moshi(builder);
    }
}
