/*
 * A singleton Kotlin one-argument function that turns a Store into store info through
 * ResponseMappers.toStoreInfo, for use wherever a Function1 mapper is expected.
 */
package app.mapping;

import app.parser.ResponseMappers;
import io.renbeza.sdk.internal.rest.response.Store;

public final class StoreMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final StoreMapper INSTANCE = new StoreMapper();

    public StoreMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return ResponseMappers.toStoreInfo((Store) p1);
    }
}
