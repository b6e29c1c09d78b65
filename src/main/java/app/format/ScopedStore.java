/*
 * Maps locale keys to receipt layouts in insertion order. The constructor seeds an entry for the
 * default key, which current() relies on; it falls back to LocaleKeys.defaultKey and
 * ReceiptLayout.fullLayout when either is null. reset drops all other entries and can also wipe
 * the attached value holder. Equality, hashing, iteration and the string form all go through the
 * entry map.
 */
package app.format;

import app.core.Disposable;
import app.layout.ReceiptLayout;
import transaction.FlowValueHolder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class ScopedStore implements Iterable<LocaleKey>, kotlin.jvm.internal.markers.KMappedMarker {
	public final LocaleKey defaultKey;
	public final TemplateParser settings;
	public final LinkedHashMap<LocaleKey, ReceiptLayout> entries;
	public final FlowValueHolder secureStore;

	public ScopedStore() {
		this(new TemplateParser(false), null, null, null);
	}

	public ScopedStore(TemplateParser templateParser, ReceiptLayout receiptLayout, LocaleKey localeKey, FlowValueHolder flowValueHolder) {
		this.settings = templateParser;
		this.secureStore = flowValueHolder;
		if (localeKey == null) {
			localeKey = LocaleKeys.defaultKey;
		}
		this.defaultKey = localeKey;
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		if (receiptLayout == null) {
			receiptLayout = ReceiptLayout.fullLayout;
		}
		linkedHashMap.put(localeKey, receiptLayout);
		this.entries = linkedHashMap;
	}

	/**
	 * Returns how many entries besides the default were dropped; for example, 3 entries give 2.
	 * The layout is read before clear() because current() looks it up in the map and would throw
	 * once the map is empty. When z is true and a value holder is present, its value is wiped
	 * after the map is rebuilt.
	 */
	public final int reset(boolean z) {
		int size = this.entries.size() - 1;
		ReceiptLayout current = current();
		this.entries.clear();
		this.entries.put(this.defaultKey, current);
		if (z) {
			FlowValueHolder flowValueHolder = this.secureStore;
			if (flowValueHolder != null) {
				Disposable.disposeDefault(flowValueHolder.valueHolder, Disposable.DisposeMode.WIPE, null, 2);
			}
		}
		return size;
	}

	public final ReceiptLayout current() {
		ReceiptLayout receiptLayout = this.entries.get(this.defaultKey);
		if (receiptLayout != null) {
			return receiptLayout;
		}
		// Thrown when the default key has no layout in the map.
		throw new IllegalStateException();
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ScopedStore)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		return kotlin.jvm.internal.Intrinsics.areEqual(this.entries, ((ScopedStore) obj).entries);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(this.entries);
	}

	@Override
	public final Iterator<LocaleKey> iterator() {
		return this.entries.keySet().iterator();
	}

	@Override
	public final String toString() {
		return this.entries.keySet().toString();
	}
}
