/*
 * Pairs a logger's NamedLogger filter with a LogFormatter built from that filter and the owning
 * Logger's leveler. It also keeps a concurrent set of hashes that Logger uses to drop repeated
 * messages. resolveLevel is the gate Logger calls before every record: it returns the clamped
 * level to log at, or null to skip the record.
 */
package log;

import app.format.LogFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.log.LogRequest;
import app.logging2.LogConfig.NamedLogger;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LogScope {

	public final LogRequest filter;
	public final LogFormatter formatter;
	public final Set<Integer> seenHashes;

	public LogScope(NamedLogger filter, Logger target) {
		this.filter = filter;
		// target.leveler must already be assigned; Logger's constructor sets it before it creates
		// the scope.
		this.formatter = new LogFormatter(filter, target.leveler);
		// A set backed by ConcurrentHashMap lets several threads logging through the same scope
		// add and clear hashes at once.
		this.seenHashes = Collections.newSetFromMap(new ConcurrentHashMap<>());
	}

	public Integer resolveLevel(int requested, Leveler defaultLeveler) {
		// A level is returned only when isEnabled() is false and the filter accepts the clamped
		// level; in every other case the result is null.
		if (!((NamedLogger) filter).isEnabled()) {
			final int clamped = defaultLeveler.clamp(requested);
			if (filter.isLoggable(clamped, defaultLeveler)) return clamped;
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LogScope)) return false;
		if (this == o) return true;
		final LogScope that = (LogScope) o;

		final LogRequest me = filter;
		final LogRequest them = that.filter;

		// the same filter instance, or one with the same id and name
		final boolean sameFilter = me == null ? them == null
				: them != null && (me == them || Intrinsics.areEqual(me.getLevel(), them.getLevel())
				&& Intrinsics.areEqual(((NamedLogger) me).getName(), ((NamedLogger) them).getName()));
		return sameFilter && Intrinsics.areEqual(formatter, that.formatter);
	}

	@Override
	public int hashCode() {
		return Objects.hash(System.identityHashCode(filter), formatter);
	}

	@Override
	public String toString() {
		final int id = System.identityHashCode(filter);

		String info = "formatter: " + formatter + "; scope: [" + id;

		final Number number = filter.getLevel();
		if (number != null) info += "; " + number.intValue();

		info += "]";

		return info;
	}
}
