/*
 * Builds a logger's tag text and fills pooled log entries. The constructor joins the base tag and
 * an optional override through TagFormatter, and keeps as shownTag the text before the first
 * occurrence of prefix. obtainRecord reuses an entry from the static pool when one is free, else
 * allocates a new one. It then stamps the entry with a global sequence number, two values from the
 * clock, the level, the tags and the calling thread's name. The sequence counter, pool and
 * defaultMaxLength are static and shared by every LogTag.
 */
package log;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogTag {

	public final String prefix;
	public final String tag;
	public final TagResolver provider;
	public final String shownTag;
	public final boolean fullTagEnabled;
	public final Function0<Pair<Long, Long>> clock;

	public LogTag(TagResolver provider, String prefix, boolean fullTagEnabled, Function0<Pair<Long, Long>> timeSource, String tag, String oldTag, Integer depth) {
		this.provider = provider;
		this.prefix = prefix;
		this.fullTagEnabled = fullTagEnabled;
		this.clock = timeSource;
		final String fullTag = LogTag.TagFormatter.formatTag(provider, prefix, tag, oldTag);
		this.tag = fullTag;
		// A split with limit 2 keeps the text before the first prefix, or the whole tag if prefix
		// is absent; for example, "net.http" with prefix "." gives "net".
		this.shownTag = (String) StringsKt.split(this.tag, new String[]{prefix}, false, 2).get(0);
		// Because defaultMaxLength is static, a non-null depth here changes it for every LogTag.
		if (depth != null) LogTag.defaultMaxLength = depth.intValue();
	}

	public PooledEntry obtainRecord(int priority, String subTag) {
		final Pair<Long, Long> times = clock.invoke();
		final Long size = times.getFirst();
		final long time = ((Number) times.getSecond()).longValue();

		PooledEntry entry = null;
		// A polled entry is claimed only when its refCount is 0 under its own lock; an entry still
		// in use is not reused and a fresh one is allocated.
		final PooledEntry record = pool.poll();
		if (record != null) {
			synchronized (record) {
				if (record.refCount == 0) {
					record.refCount = 1;
					entry = record;
				}
			}
		}
		if (entry == null) entry = new PooledEntry();
		final int position = sequence.incrementAndGet();
		final int kind = priority;
		final String base = shownTag;
		// With full tags on, loggerName carries the sub-tag joined to the full tag; otherwise it
		// is just shownTag.
		String key = fullTagEnabled ? TagFormatter.formatTag(provider, prefix, tag, subTag) : base;
		final String name = key;
		final String cookie = Thread.currentThread().getName();
		entry.depth = position;
		entry.requestId = size;
		entry.timestamp = time;
		entry.level = kind;
		entry.tag = base;
		entry.loggerName = name;
		entry.methodName = cookie;
		// The message is cleared so that a reused entry carries no text from its previous use.
		entry.message = null;
		return entry;
	}

	@Override
	public String toString() {
		return tag;
	}

	public static final class TagFormatter {

		public static String formatTag(TagResolver provider, String prefix, String argument0, String tag) {
			if (provider != null) {
				final String resolved = provider.resolve(argument0, tag, prefix);
				if (resolved != null) tag = resolved;
			}
			// With argument0 "net" and prefix ".": tag "http" becomes "net.http", "-x" becomes
			// "net-x", "netty" is kept as is because it already starts with "net", and a blank tag
			// gives "net". A non-null resolver result replaces tag before these checks.
			if (tag == null || StringsKt.isBlank(tag)) {
				tag = argument0;
			} else if (!StringsKt.startsWith(tag, argument0, false)) {
				// the prefix only separates a tag that starts with a letter or digit
				tag = argument0 + (Character.isLetterOrDigit(tag.charAt(0)) ? prefix : "") + tag;
			}
			return tag;
		}
	}

	public static final AtomicInteger sequence = new AtomicInteger(0);
	public static int defaultMaxLength = 100;
	public static final ConcurrentLinkedQueue<PooledEntry> pool = new ConcurrentLinkedQueue<>();
}
