/*
 * The entry point that the stores fragment base casts its Hilt component to, calling it once on
 * first attach.
 */
package app.stores;

public interface StoresInjector {

    void inject();
}
