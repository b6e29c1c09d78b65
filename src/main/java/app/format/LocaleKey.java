package app.format;

import app.status.Delays;
import Dsl.ElementFactory;
import j2.Builders;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class LocaleKey implements Iterable<LocaleKey>, fh.a_2 {
	public final String country;
	public final String currency;
	public final Locale locale;
	public final tg.e_2 allKeys;

	public LocaleKey() {
		this(null, null, null);
	}

	/**
	 * Country and currency become null when uj.l_2.Q holds for them. Otherwise they are uppercased
	 * with Locale.ROOT, so the result does not change with the default locale.
	 */
	public LocaleKey(String str, String str2, Locale locale) {
		String country;
		String str3 = null;
		this.locale = locale;
		if (str != null) {
			String countryValue = uj.l_2.Q(str) ? null : str;
			country = countryValue != null ? countryValue.toUpperCase(Locale.ROOT) : null;
		} else {
			country = null;
		}
		this.country = country;
		if (str2 != null) {
			String currencyValue = uj.l_2.Q(str2) ? null : str2;
			if (currencyValue != null) {
				str3 = currencyValue.toUpperCase(Locale.ROOT);
			}
		}
		this.currency = str3;
		final class KeysSupplier extends eh.l_2 implements dh.a_2 {
			public KeysSupplier() {
				super(0);
			}

			@Override
			public final Object b() {
				// Iteration yields these keys in this order: the full key, two partial keys, then
				// the shared default key.
				return Delays.toSet(ElementFactory.fullKey(LocaleKey.this.country, LocaleKey.this.currency, LocaleKey.this.locale), ElementFactory.partialKey(LocaleKey.this.country, LocaleKey.this.currency, 4), ElementFactory.partialKey(LocaleKey.this.country, null, 6), LocaleKeys.defaultKey);
			}
		}
		this.allKeys = tg.f_2.a(2, new KeysSupplier());
	}

	/**
	 * Only country, currency and locale take part, matching hashCode. allKeys is left out because
	 * it is derived from them.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof LocaleKey)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		LocaleKey localeKey = (LocaleKey) obj;
		return eh.j_2.b(this.country, localeKey.country) && eh.j_2.b(this.currency, localeKey.currency) && eh.j_2.b(this.locale, localeKey.locale);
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
		return Builders.start("(", this.country, ",", this.currency, ",").append(this.locale).append(")").toString();
	}
}
