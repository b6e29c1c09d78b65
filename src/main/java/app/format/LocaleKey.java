/*
 * Builds an immutable lookup key from an optional country, currency and locale, and lets the key
 * be iterated as a fallback chain that runs from the most specific key down to the shared default
 * key. Equality and hashing use all three fields, so keys can index maps such as the one in
 * ScopedStore. The chain is computed on first iteration and then cached.
 */
package app.format;

import kotlin.collections.SetsKt;
import kotlinx.coroutines.BuildersKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class LocaleKey implements Iterable<LocaleKey>, kotlin.jvm.internal.markers.KMappedMarker {
	public final String country;
	public final String currency;
	public final Locale locale;
	/**
	 * Holds the fallback chain. It is lazy because each chain entry is itself a LocaleKey, so
	 * building it in the constructor would recurse without end.
	 */
	public final kotlin.Lazy allKeys;

	public LocaleKey() {
		this(null, null, null);
	}

	/**
	 * Country and currency become null when kotlin.text.StringsKt.Q holds for them. Otherwise they are uppercased
	 * with Locale.ROOT, so the result does not change with the default locale.
	 */
	public LocaleKey(String str, String str2, Locale locale) {
		String country;
		String str3 = null;
		this.locale = locale;
		if (str != null) {
			String countryValue = kotlin.text.StringsKt.isBlank(str) ? null : str;
			country = countryValue != null ? countryValue.toUpperCase(Locale.ROOT) : null;
		} else {
			country = null;
		}
		// Uppercasing makes "us" and "US" produce equal keys.
		this.country = country;
		if (str2 != null) {
			String currencyValue = kotlin.text.StringsKt.isBlank(str2) ? null : str2;
			if (currencyValue != null) {
				str3 = currencyValue.toUpperCase(Locale.ROOT);
			}
		}
		this.currency = str3;
		final class KeysSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			public KeysSupplier() {
				super(0);
			}

			@Override
			public final Object invoke() {
				// Order runs from the full key, to the key without a locale, to the country alone,
				// then defaultKey. setOf keeps insertion order and drops duplicates, so sparse
				// keys give shorter chains: for ("US", null, null) the first three entries are
				// equal, and the chain is [(US,null,null), (null,null,null)].
				return SetsKt.setOf(new LocaleKey[]{new LocaleKey(LocaleKey.this.country, LocaleKey.this.currency, LocaleKey.this.locale), new LocaleKey(LocaleKey.this.country, LocaleKey.this.currency, null), new LocaleKey(LocaleKey.this.country, null, null), LocaleKeys.defaultKey});
			}
		}
		// PUBLICATION lets concurrent first callers each compute the chain but publishes only one
		// result, so no lock is held while the nested keys are built.
		this.allKeys = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new KeysSupplier());
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof LocaleKey)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		LocaleKey localeKey = (LocaleKey) obj;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.country, localeKey.country) && kotlin.jvm.internal.Intrinsics.areEqual(this.currency, localeKey.currency) && kotlin.jvm.internal.Intrinsics.areEqual(this.locale, localeKey.locale);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(this.country, this.currency, this.locale);
	}

	@Override
	public final Iterator<LocaleKey> iterator() {
		return ((Set) this.allKeys.getValue()).iterator();
	}

	@Override
	public final String toString() {
		return "(" + this.country + "," + this.currency + "," + this.locale + ")";
	}
}
