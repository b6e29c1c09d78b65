package app.cache;

import android.content.Intent;

import app.context.ClientInfo;
import app.context.SessionHost;

import app.core.Disposable;

import app.font.FontUtils;

import app.log.FormattedMessage;
import app.log.LogMessage;
import app.log.RichLogger;

import app.logging2.LogHub;

import app.payment2.Deployment;

import app.payment3.Item;
import app.payment3.Revision;

import id.Expirable;

import io.renbeza.sdk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import preference.Preferences;


/**
 * Holds records in memory by name and in storage under the name's hashCode. Safe mode counts as
 * active while any held record reports it.
 */
public final class CacheManager implements CacheOps {

    public final SessionHost sdk;
    public final Preferences storage;
    public final ConcurrentSkipListMap<String, CacheRecord> entries;

    public final RichLogger alertLogger, auditLogger;


    public CacheManager(final SessionHost environment) {
        super();
        this.sdk = environment;
        this.storage = environment.createEventSource(631358120);
        this.auditLogger = environment.getLogger().tagged("aud");
        this.alertLogger = environment.getReporter().tagged("aud");
        this.entries = new ConcurrentSkipListMap<>();
        // null check
        environment.getSessionEvents().getClass();
    }


    /**
     * Only records in safe mode are checked; otherwise the source is not touched and false is
     * returned. A source that is not a CacheSource, or whose isAllowed throws, gives true.
     */
    public static final boolean checkEntry(final CacheManager manager, final CacheRecord record, final Object source, final boolean wasActive) {
        final boolean safeMode = record.getSafeMode();
        boolean illegalAccess = false;
        if (safeMode) {
            try {
                final CacheSource cacheSource = (source instanceof CacheSource ? (CacheSource) source : null);
                if (cacheSource != null) {
                    illegalAccess = cacheSource.isAllowed();
                } else {
                    illegalAccess = true;
                }
            } catch (Throwable error) {
                manager.alertLogger.logError(6, error,
                        "__896F3247A8E5969856367CC5FCD25CC693D2CA229E2416E258571668E3CEC6AF__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        source, manager);
                illegalAccess = true;
            }
            if (illegalAccess) {
                manager.alertLogger.log(5,
                        "__896F3247A8E5969856367CC5FCD25CC669F660470D302EEF936D3B48421028C2__%d__95468BA9A77BB2A9FED491FF057598A5__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        record.priority, source, record, manager);
                // A true result re-applies safe mode, with wasActive deciding whether the log hub
                // is updated.
                manager.applySafeMode(true, wasActive, record.name, record.lifetimeMillis);
            }
        }
        return illegalAccess;
    }


    public final CacheRecord store(final CacheRecord record) {
        // Read before the put so applySafeMode can tell whether the state changed.
        final boolean prevSafeMode = isSafeModeActive();
        final CacheRecord actual;
        // Expired records, and any record while safe mode is not forced, are kept as they are.
        // Otherwise a record not yet in safe mode is rebuilt on the same window, so its priority
        // and expiry stay the same.
        if (Expirable.isExpired(record) || !(sdk.getSettings()).isSafeModeForced()) {
            actual = record;
        } else if (record.getSafeMode()) {
            actual = record;
        } else {
            actual = new CacheRecord(
                record.getName(),
                record.limit,
                record.lifetimeMillis,
                record.getRevision(),
                true
            );
        }
        // Replaces any record of the same name.
        entries.put(actual.getName(), actual);
        applySafeMode(actual.getSafeMode(), prevSafeMode, actual.getName(), actual.lifetimeMillis);
        return actual;
    }

    public final CacheRecord find(final String key) {
        try {
            CacheRecord record = (entries.get(key));
            if (record != null) {
                return record;
            }
            // A storage hit goes through store so forced safe mode is applied before it is cached.
            record = (storage.getTransformed(key.hashCode(), RecordParser.PARSER));
            if (record != null) {
                return store(record);
            }
        } catch (Throwable error) {
            // ignore
        }
        // A null key or a storage failure ends here rather than throwing.
        return null;
    }

    public final CacheRecord load(final CacheSource source, final String key, final Deployment profile) {
        // Outside the try, so a failing policyFor reaches the caller; the fallback at the end
        // needs lt too.
        final Lifetime lt = source.policyFor(key);
        CacheRecord record = null;
        try {
            final boolean defaultSafeMode = isSafeModeActive();
            final int hashCode = key.hashCode();
            CacheRecord stored = entries.get(key);
            if (stored == null) {
                stored = storage.getTransformed(hashCode, RecordParser.PARSER);
            }
            // A stored record is reused unless its priority is zero or it has expired.
            if (stored == null || (stored.getPriority() == 0) || Expirable.isExpired(stored)) {
                // Defaults 16 leaves bit 8 clear, so the given default revision is kept and safe
                // mode is off.
                stored = new CacheRecord(key, lt.count, lt.durationMillis, Revision.Companion.createDefault(Revision.Companion, profile, 1), 16);
            }
            final boolean forced = sdk.getSettings().isSafeModeForced();
            // The window is moved to the current time and counts this start (its revision goes up
            // by one) before safe mode is decided.
            final Revision window = stored.window.extend(System.currentTimeMillis(), profile);
            record = new CacheRecord(
                stored.getName(),
                stored.limit,
                stored.lifetimeMillis,
                window,
                (forced || (window.revision >= stored.limit))
            );
            boolean illegalAccess = checkEntry(this, record, source, defaultSafeMode);
            // A safe-mode record that passes the check is rebuilt from the current policy with its
            // revision capped below lt.count, e.g. count 3 and revision 5 give 2; the previous
            // validTo and destination are kept.
            if (record.getSafeMode() && !illegalAccess) {
                final Revision previous = stored.window;
                final int newRevision = (previous.revision > (lt.count - 1) ? (lt.count - 1) : previous.revision);
                record = new CacheRecord(
                    key,
                    lt.count,
                    lt.durationMillis,
                    new Revision(window.startedAt, window.validFrom, window.source, previous.validTo, previous.destination, newRevision),
                    16
                );
            }
            // Storage is written before memory; storage uses the key's hashCode, memory the key.
            storage.setTransformed(hashCode, record, RecordSerializer.SERIALIZER);
            entries.put(key, record);
            // Level 6 when the check returned true, 5 once the revision passes 1; messages go out
            // only with debug logging on.
            int logLevel = (illegalAccess ? 6 : (record.getPriority() > 1 ? 5 : Integer.MIN_VALUE));
            final boolean debugLogging = sdk.getSettings().isDebugLogging();
            if ((alertLogger != null) && debugLogging && (alertLogger.isLoggable(logLevel))) {
                final LogMessage message = alertLogger.prepare(new Object[]{source, record},
                        "__12FB1733AC5E2C1F90BEACF56A452F65__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                if (message instanceof FormattedMessage) {
                    alertLogger.write(logLevel, message, alertLogger.context());
                } else if (message != null) {
                    alertLogger.writeRaw(logLevel, message, alertLogger.context());
                }
            }
        } catch (Throwable error) {
            // Any failure falls through to a record built from the policy alone.
            record = null;
        }
        // Defaults 24 sets bit 8, so the null window is replaced by a default revision; this
        // record is returned but neither stored nor cached.
        return (record != null ? record : new CacheRecord(
            key,
            lt.count,
            lt.durationMillis,
            null,
            24
        ));
    }

    /**
     * Resets the key to a fresh default revision, keeping the previous limit and lifetime, or 3
     * and one hour when none exists. The new record never requests safe mode.
     */
    public final void refreshEntry(CacheSource source, String key) {
        try {
            final boolean prev = isSafeModeActive();
            final int hashCode = key.hashCode();
            CacheRecord then = entries.get(key);
            if (then == null) {
                then = storage.getTransformed(hashCode, RecordParser.PARSER);
            }
            CacheRecord now = new CacheRecord(
                key,
                (then != null ? then.limit : 3),
                (then != null ? then.lifetimeMillis : 3600000L),
                null,
                24
            );
            storage.setTransformed(hashCode, now, RecordSerializer.SERIALIZER);
            entries.put(key, now);
            // Milliseconds from the previous validFrom to the new start, or "?" when there was no
            // record.
            final Object diff = ((then == null) ? "?" : Long.valueOf(now.getRevision().startedAt - then.getRevision().validFrom));
            // Checked after the put, so true only while another record still holds safe mode.
            final int logLevel = (isSafeModeActive() ? 4 : Integer.MIN_VALUE);
            final boolean debugLogging = sdk.getSettings().isDebugLogging();
            if ((alertLogger != null) && debugLogging && (alertLogger.isLoggable(logLevel))) {
                final LogMessage message = alertLogger.prepare(new Object[]{source, now, then, diff},
                        "__B7D90B93BE873A97E55B13611E99E232__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0E3E2E64D3AB3C55027E4DA04227D112__");
                if (message instanceof FormattedMessage) {
                    alertLogger.write(logLevel, message, alertLogger.context());
                } else if (message != null) {
                    alertLogger.writeRaw(logLevel, message, alertLogger.context());
                }
            }
            // Passing false lets the hub be switched off once no record holds safe mode.
            applySafeMode(false, prev, key, null);
        } catch (Throwable error) {
            // ignore
        }
    }


    // first: the new safe-mode state, second: whether the log hub gets that state
    public final boolean applySafeMode(boolean safeMode, boolean checkedState, String soapID, Long soapTimeout) {
        // Unchecked: the hub always gets safeMode. Checked and on: returns true without touching
        // the hub. Checked and off: the hub is set to false only when no record still holds safe
        // mode, giving (false, true).
        final Pair<Boolean, Boolean> flags;
        if (checkedState) {
            if (safeMode) {
                flags = new Pair<Boolean, Boolean>(true, false);
            } else {
                boolean active = isSafeModeActive();
                flags = new Pair<Boolean, Boolean>(active, !active);
            }
        } else {
            flags = new Pair<Boolean, Boolean>(safeMode, safeMode);
        }
        final Boolean cachePerformLogging = flags.getFirst();
        final Boolean loggablePsp = flags.getSecond();
        if (loggablePsp) {
            // getEntryPoint must return a LogHub or this cast throws; all three factories get the
            // same value.
            final LogHub hub = ((LogHub) sdk.getEntryPoint());
            hub.firstFactory.verbose = cachePerformLogging;
            hub.secondFactory.verbose = cachePerformLogging;
            hub.thirdFactory.verbose = cachePerformLogging;
        }
        return cachePerformLogging;
    }

    public final boolean isSafeModeActive() {
        // getSafeMode checks expiry on each call, so this can turn false as records expire without
        // any write.
        for (CacheRecord r : entries.values()) {
            if (r.getSafeMode()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public Iterator<CacheEntry> iterator() {
        // A snapshot sorted by compareTo; records comparing as zero collapse into one, and later
        // changes are not seen.
        final TreeSet<CacheEntry> entries = new TreeSet<>();
        CollectionsKt.toCollection(this.entries.values(), entries);
        return entries.iterator();
    }

    @Override
    public String getLabel() {
        final StringBuilder buf = new StringBuilder();
        // Same snapshot ordering as iterator; one label per line with no trailing newline.
        final TreeSet<CacheEntry> entries = new TreeSet<>();
        CollectionsKt.toCollection(this.entries.values(), entries);
        for (Item item : entries) {
            if (buf.length() > 0) {
                buf.append("\n");
            }
            buf.append(item.getLabel());
        }
        return buf.toString();
    }

    @Override
    public String toString() {
        final Object[] args = {};
        boolean safeModeIsActive = isSafeModeActive();
        return FontUtils.describeWithArgs(this, args, safeModeIsActive);
    }


    @Override
    public void handleIntent(Deployment source, final Intent intent) {
        Collection<CacheRecord> toLoad;
        // An updated or forced client wipes storage and memory and switches safe mode off.
        if (((ClientInfo) sdk.getStateOwner()).isUpdatedOrForced(true)) {
            boolean prevSafeMode = isSafeModeActive();
            Disposable.disposeDefault(storage, Disposable.DisposeMode.WIPE, null, 2);
            entries.clear();
            applySafeMode(false, prevSafeMode, null, null);
            // A live view of the just cleared map, so the loop below normally sees nothing.
            toLoad = entries.values();
        } else {
            final Iterable<? extends Number> keys = storage.getIndexes();
            final List<CacheRecord> all = new ArrayList<CacheRecord>();
            for (Number key : keys) {
                // Entries that parse to null are skipped.
                final CacheRecord record = storage.getTransformed(key.intValue(), RecordParser.PARSER);
                if (record != null) {
                    all.add(record);
                }
            }
            // Sorting by compareTo drops records that compare as zero.
            final TreeSet<CacheRecord> sorted = new TreeSet<CacheRecord>();
            CollectionsKt.toCollection(all, sorted);
            toLoad = new ArrayList<CacheRecord>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            for (CacheRecord record : sorted) {
                // store applies forced safe mode and caches each record under its name.
                toLoad.add(store(record));
            }
        }
        // Taken after loading so the description reflects the new safe-mode state.
        final String prefix = toString();
        final List<String> alerts = new ArrayList<String>();
        for (CacheRecord record : toLoad) {
            // Safe-mode records are collected and logged at 5, other records with revision above 1
            // at 4, and the rest only to the audit log at 2 with debug logging on.
            if (record.getSafeMode()) {
                alerts.add(record.getName());
                if ((alertLogger != null) && (alertLogger.isLoggable(5))) {
                    final LogMessage message = alertLogger.prepare(new Object[]{record.priority, record.name, record, prefix},
                            "__896F3247A8E5969856367CC5FCD25CC669F660470D302EEF936D3B48421028C2__%d__95468BA9A77BB2A9FED491FF057598A5__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                    if (message instanceof FormattedMessage) {
                        alertLogger.write(5, message, alertLogger.context());
                    } else if (message != null) {
                        alertLogger.writeRaw(5, message, alertLogger.context());
                    }
                }
            } else if (record.getPriority() > 1) {
                if ((alertLogger != null) && (alertLogger.isLoggable(4))) {
                    final LogMessage message = alertLogger.prepare(new Object[]{record.priority, record.name, record, prefix},
                            "__93EE660658731322C35D7F5D17D45922__%d__95468BA9A77BB2A9FED491FF057598A5__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                    if (message instanceof FormattedMessage) {
                        alertLogger.write(4, message, alertLogger.context());
                    } else if (message != null) {
                        alertLogger.writeRaw(4, message, alertLogger.context());
                    }
                }
            } else {
                boolean auditEnabled = (sdk.getSettings().isDebugLogging());
                if ((auditLogger != null) && (auditEnabled) && (auditLogger.isLoggable(2))) {
                    final LogMessage message = auditLogger.prepare(new Object[]{record.priority, record.name, record, prefix},
                            "__93EE660658731322C35D7F5D17D45922__%d__95468BA9A77BB2A9FED491FF057598A5__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                    if (message instanceof FormattedMessage) {
                        auditLogger.write(2, message, auditLogger.context());
                    } else if (message != null) {
                        auditLogger.writeRaw(2, message, auditLogger.context());
                    }
                }
            }
        }
        // One summary log and one user alert cover every safe-mode record.
        if (!alerts.isEmpty()) {
            if ((alertLogger != null) && (alertLogger.isLoggable(5))) {
                final LogMessage message = alertLogger.prepare(new Object[]{alerts, sdk},
                        "__896F3247A8E5969856367CC5FCD25CC6392DD756E11D49D8F63B4CA8FB991BE22633DE34ECD20109997B5F2F5C265EC7__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                if (message instanceof FormattedMessage) {
                    alertLogger.write(5, message, alertLogger.context());
                } else if (message != null) {
                    alertLogger.writeRaw(5, message, alertLogger.context());
                }
            }
            (sdk.getTracker()).showAlert(5, R.string.alert__renbeza_safe_mode);
        }
    }

    /** Closes the span [key] of [source] that begin opened: its record is reset (refreshEntry). */
    public final void end(CacheSource source, String key) {
        refreshEntry(source, key);
    }
}
