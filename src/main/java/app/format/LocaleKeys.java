/*
 * Holds the shared all-null key that ends every fallback chain.
 */
package app.format;

public final class LocaleKeys {
	public static final LocaleKey defaultKey = new LocaleKey(null, null, null);
}
