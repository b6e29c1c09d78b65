/*
 * Shared, stateless one-argument Kotlin function that casts its argument to Store and returns
 * ResponseMappers.toStoreInfo of it; StoreSelectionRequest passes INSTANCE to ViewBinder.bind.
 */
package app.mapping;

import app.parser.ResponseMappers;
import io.renbeza.sdk.internal.rest.response.Store;

public final class StoreConverter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public static final StoreConverter INSTANCE;
    static {
        INSTANCE = new StoreConverter();
    }

    public StoreConverter() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o ) { return ResponseMappers.toStoreInfo((Store)o); }
}
