package com.squareup.moshi;

import java.util.ArrayList;
import java.util.List;

/**
 * Public access to Moshi's package-private internals, for app.model.MoshiFactory (which copies a
 * Moshi's factories the way Moshi.newBuilder does): a Moshi's factory list (its builder's
 * factories followed by the built-in ones), its last offset, the built-in factories, a builder's
 * factory list and the Moshi constructor.
 */
public final class MoshiAccess {

    private MoshiAccess() {
    }

    /** The factories the Moshi looks adapters up in, built-in ones last. */
    public static List<JsonAdapter.Factory> factories(Moshi moshi) {
        List<JsonAdapter.Factory> factories = new ArrayList<>(moshi.newBuilder().factories);
        factories.addAll(Moshi.BUILT_IN_FACTORIES);
        return factories;
    }

    /** Where the factories added last start in the Moshi's list. */
    public static int lastOffset(Moshi moshi) {
        return moshi.newBuilder().lastOffset;
    }

    /** The factories every Moshi appends to its own. */
    public static List<JsonAdapter.Factory> builtInFactories() {
        return Moshi.BUILT_IN_FACTORIES;
    }

    /** The builder's factory list itself: adding to it adds at the end, as addLast does. */
    public static List<JsonAdapter.Factory> factories(Moshi.Builder builder) {
        return builder.factories;
    }

    /** A Moshi of the builder's factories, as build gives it. */
    public static Moshi create(Moshi.Builder builder) {
        return new Moshi(builder);
    }
}
