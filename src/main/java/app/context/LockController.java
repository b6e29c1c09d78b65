/*
 * Keeps the SDK's stored credential and its lock state in one preference scope taken from the
 * SessionHost, with each value held by a PreferenceProperty that has its own key, parser and
 * formatter. The CredentialsStore side (get, put, clear) reads and writes the credential, and put
 * and clear flush the crash reporter afterwards. The lock side keeps a short list of random
 * tokens: rotateLockedToken adds one, and unlockWith removes the whole list when given a known
 * token or a TokenHandle holding one. Lock changes are logged to the event dispatcher, the
 * analytics logger and the toast host, together with the terminal state.
 */
package app.context;

import app.credentials.CredentialsStore;
import app.font.FontUtils;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logformat.LogEntry;
import app.sam.TokenHandle;
import app.crash.CrashReporter;
import id.TerminalState;
import io.renbeza.sdk.R;
import preference.Preferences;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;
import preference.AsString;
import preference.FormatBoolean;
import preference.FormatBytes;
import preference.ParseBoolean;
import preference.ParseBytes;
import app.auth.Credentials;
import j.ConcatKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.UUID;

public final class LockController implements CredentialsStore {
    /**
     * Property descriptors indexed 0 to 5 in this order: credential, shared id, authenticated,
     * integrator id, integrator hash, locked tokens. Each accessor reads the matching entry before
     * it touches its PreferenceProperty.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {
            FontUtils.lazyClassMember(LockController.class, "credential", "getCredential()Lcom/unwire/ssg/signer/core/Credential;"),
            FontUtils.lazyClassMember(LockController.class, "sharedId", "getSharedId$sdk_minified()Ljava/lang/String;"),
            FontUtils.lazyClassMember(LockController.class, "authenticated", "getAuthenticated$sdk_minified()Ljava/lang/Boolean;"),
            FontUtils.lazyClassMember(LockController.class, "integratorId", "getIntegratorId$sdk_minified()Ljava/lang/String;"),
            FontUtils.lazyClassMember(LockController.class, "integratorHash", "getIntegratorHash()[B"),
            FontUtils.lazyClassMember(LockController.class, "lockedToken", "getLockedToken()Ljava/util/List;")
    };

    public final SessionHost sessionState;
    public final Credentials stateHolder;
    public final RichLogger analyticsLogger;
    public final RichLogger eventDispatcher;
    public final RichLogger toastHost;
    public final Preferences scope;
    public final PreferenceProperty tokenState;
    public final PreferenceProperty sharedIdState;
    public final PreferenceProperty authenticatedState;
    public final PreferenceProperty integratorIdState;
    public final PreferenceProperty integratorHashState;
    public final PreferenceProperty lockedTokenState;

    public LockController(SessionHost dependencies) {
        // The fallback credential is built from the config's serial number and merchant id with no
        // third value, and getFallback returns this same object every time.
        Credentials seed = new Credentials(dependencies.getConfig().getSerialNumber(), dependencies.getConfig().getMerchantId(), null);
        this.sessionState = dependencies;
        this.stateHolder = seed;
        this.analyticsLogger = dependencies.getLogger();
        this.eventDispatcher = dependencies.getReporter();
        this.toastHost = dependencies.getTracker();
        // All six properties below live in this one scope, so they must be created after it.
        this.scope = dependencies.createEventSource(1085426939);
        this.tokenState = PreferencePropertiesKt.newProperty(1663746338, this.scope, CredentialParser.INSTANCE, CredentialFormatter.INSTANCE, false, 48);
        this.sharedIdState = PreferencePropertiesKt.newProperty(1321133605, this.scope, AsString.INSTANCE, AsString.INSTANCE, true, 32);
        this.authenticatedState = PreferencePropertiesKt.newProperty(307155338, this.scope, FormatBoolean.INSTANCE, ParseBoolean.INSTANCE, false, 48);
        this.integratorIdState = PreferencePropertiesKt.newProperty(1645966637, this.scope, AsString.INSTANCE, AsString.INSTANCE, true, 32);
        this.integratorHashState = PreferencePropertiesKt.newProperty(1225944224, this.scope, FormatBytes.INSTANCE, ParseBytes.INSTANCE, false, 32);
        this.lockedTokenState = PreferencePropertiesKt.newProperty(540448271, this.scope, TransactionConfig.INSTANCE, RequestStore.INSTANCE, false, 32);
    }

    @Override
    public final Credentials get() {
        kotlin.reflect.KProperty<Object> property = PROPERTIES[0];
        return (Credentials) this.tokenState.read();
    }

    @Override
    public final void put(Credentials credentials) {
        kotlin.reflect.KProperty<Object> property = PROPERTIES[0];
        // The crash reporter is flushed only after the write, and only when the session host has
        // one.
        this.tokenState.write(credentials);
        CrashReporter reporter = this.sessionState.getCrashReporter();
        if (reporter != null) {
            reporter.flush();
        }
    }

    @Override
    public final void clear() {
        // Every lock and identity value is nulled, the credential last, so a clear also leaves no
        // locked tokens and hasLockedTokens turns false.
        kotlin.reflect.KProperty<Object> pInt = PROPERTIES[1];
        this.sharedIdState.write(null);
        kotlin.reflect.KProperty<Object> pBool = PROPERTIES[2];
        this.authenticatedState.write(null);
        kotlin.reflect.KProperty<Object> pStr = PROPERTIES[3];
        this.integratorIdState.write(null);
        kotlin.reflect.KProperty<Object> pBytes = PROPERTIES[4];
        this.integratorHashState.write(null);
        kotlin.reflect.KProperty<Object> list = PROPERTIES[5];
        this.lockedTokenState.write(null);
        kotlin.reflect.KProperty<Object> token = PROPERTIES[0];
        this.tokenState.write(null);
        CrashReporter reporter = this.sessionState.getCrashReporter();
        if (reporter != null) {
            reporter.flush();
        }
    }

    public final String getSharedId() {
        kotlin.reflect.KProperty<Object> property = PROPERTIES[1];
        return (String) this.sharedIdState.read();
    }

    @Override
    public final Credentials getFallback() {
        return this.stateHolder;
    }

    public final boolean hasLockedTokens() {
        kotlin.reflect.KProperty<Object> list = PROPERTIES[5];
        List<String> tokens = (List<String>) this.lockedTokenState.read();
        // A stored empty list counts as unlocked, the same as no list at all.
        return tokens != null && !tokens.isEmpty();
    }

    public final String rotateLockedToken() {
        // The terminal state is read both before and after the write, so the log line shows
        // whether this call changed it.
        TerminalState before = this.sessionState.getState();
        String nextToken = UUID.randomUUID().toString();
        kotlin.reflect.KProperty<Object> list = PROPERTIES[5];
        List<String> currentTokens = (List<String>) this.lockedTokenState.read();
        // A missing list is treated as empty, so the first rotation stores only the new token.
        if (currentTokens == null) {
            currentTokens = (List) kotlin.collections.EmptyList.INSTANCE;
        }
        int size = currentTokens.size() + 1;
        List<String> combined;
        // At most three tokens are kept: the two oldest ones plus the new one
        if (size == 1) {
            combined = kotlin.collections.CollectionsKt.listOf(nextToken);
        } else {
            List<String> keepTail;
            if (size <= 3) {
                keepTail = kotlin.collections.CollectionsKt.listOf(nextToken);
                combined = CollectionsKt.plus(currentTokens, keepTail);
            } else {
                List<String> drop = kotlin.collections.CollectionsKt.listOf(nextToken);
                combined = CollectionsKt.plus(currentTokens.subList(0, 2), drop);
            }
        }
        this.lockedTokenState.write(combined);
        TerminalState after = this.sessionState.getState();
        this.eventDispatcher.logFormatted(4,
                "__67DE32B2CEACC3B4EE3E899CCA166C1CE6ADFB3DDD4852CC860C82573F188D6A__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__4834E3632738515AE2FFB4EE06E5F91C__%s",
                combined,
                before,
                after);
        RichLogger tracker = this.toastHost;
        int localizedLock = R.string.alert__renbeza_locked;
        // Priority 6 when the terminal was not already LOCKED before this call, 5 when it was.
        int priority = before != TerminalState.LOCKED ? 6 : 5;
        tracker.logFormatted(priority, localizedLock);
        // The caller needs this value to unlock later through unlockWith.
        return nextToken;
    }

    /**
     * Returns true only when tokens are stored and the payload matches none of them. Returns false
     * when nothing is locked or when the unlock succeeded.
     */
    public final boolean unlockWith(Object payload) {
        boolean hasTokens = hasLockedTokens();
        if (!hasTokens) {
            return false;
        }
        // A TokenHandle that holds a token unlocks without any list lookup, while any other
        // payload is compared as text.
        boolean consumedToken = payload instanceof TokenHandle && ((TokenHandle) payload).hasToken();
        if (!consumedToken) {
            String token = null;
            // A char array is turned into a String of its characters, because its own toString
            // would not give that text.
            if (payload instanceof char[]) {
                token = new String((char[]) payload);
            } else {
                token = payload.toString();
            }
            kotlin.reflect.KProperty<Object> list = PROPERTIES[5];
            List<String> currentTokens = (List<String>) this.lockedTokenState.read();
            boolean found = currentTokens != null && currentTokens.contains(token);
            // An unknown token is reported as an error at level 6, and no state is written.
            if (!found) {
                this.analyticsLogger.logErrorWithCause(6,
                        new IllegalArgumentException(ConcatKt.concat("!", token)),
                        "__CFB4CC3A426BF9EA5D6FBECA64D82C99D2BFC36EECEECD083FCE48A2A08623A8BD9ED24DA7AD7D98795DF3A4C6FD1382__%s",
                        token);
                // Unknown token: the lock stays in place
                return true;
            }
            // A match clears the whole list, not just the matching token, so older tokens stop
            // working as well.
            this.lockedTokenState.write(null);
            TerminalState state = this.sessionState.getState();
            this.eventDispatcher.logFormatted(4,
                    "__563994F1AB450FE15326070366CD7E0BCFC91FCD1778FF806EEC1C7160FB20C7__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    token,
                    state);
            RichLogger tracker = this.analyticsLogger;
            // The analytics record is built only when level 4 is loggable. A LogMessage goes to
            // logRecord, and any other non-null record goes to logValue.
            if (tracker != null && tracker.isLoggable(4)) {
                LogEntry record = tracker.buildMessage(
                        new Object[]{token, state},
                        "__563994F1AB450FE15326070366CD7E0B413BBDD4A3F4EEDD12F08CA01F4AE756__%s__B5F857AE0219DCB78CF3970D323E19D1__%s");
                if (record instanceof LogMessage) {
                    tracker.logRecord(4, (LogMessage) record, tracker.getPrefix());
                } else if (record != null) {
                    tracker.logValue(4, record, tracker.getPrefix());
                }
            }
            RichLogger sink = this.toastHost;
            // The unlocked alert goes to the toast host at level 3 only when that level is
            // loggable, and each path here returns false.
            if (sink == null || !sink.isLoggable(3)) {
                return false;
            }
            Integer hint = R.string.alert__renbeza_unlocked;
            if (!((Object) hint instanceof LogMessage)) {
                sink.logValue(3, hint, sink.getPrefix());
                return false;
            }
            sink.logRecord(3, (LogMessage) (Object) hint, sink.getPrefix());
            return false;
        }
        // Same unlock steps as the text branch, except that the payload itself is logged in place
        // of the token text.
        this.lockedTokenState.write(null);
        TerminalState state = this.sessionState.getState();
        RichLogger dispatch = this.eventDispatcher;
        int level = 4;
        dispatch.logFormatted(level,
                "__563994F1AB450FE15326070366CD7E0BCFC91FCD1778FF806EEC1C7160FB20C7__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                payload,
                state);
        RichLogger tracker = this.analyticsLogger;
        if (tracker != null && tracker.isLoggable(4)) {
            LogEntry record = tracker.buildMessage(
                    new Object[]{payload, state},
                    "__563994F1AB450FE15326070366CD7E0B413BBDD4A3F4EEDD12F08CA01F4AE756__%s__B5F857AE0219DCB78CF3970D323E19D1__%s");
            if (record instanceof LogMessage) {
                tracker.logRecord(4, (LogMessage) record, tracker.getPrefix());
            } else if (record != null) {
                tracker.logValue(4, record, tracker.getPrefix());
            }
        }
        RichLogger sink = this.toastHost;
        if (sink == null || !sink.isLoggable(3)) {
            return false;
        }
        Integer hint = R.string.alert__renbeza_unlocked;
        if (!((Object) hint instanceof LogMessage)) {
            sink.logValue(3, hint, sink.getPrefix());
            return false;
        }
        sink.logRecord(3, (LogMessage) (Object) hint, sink.getPrefix());
        return false;
    }

    @Override
    public final String toString() {
        // The credential and shared id appear only as presence flags, while the authenticated flag
        // and integrator id appear as stored. The last entry tells whether any locked tokens
        // exist.
        Object[] values = new Object[5];
        kotlin.reflect.KProperty<Object> cred = PROPERTIES[0];
        values[0] = ((Credentials) this.tokenState.read()) != null;
        values[1] = getSharedId() != null;
        kotlin.reflect.KProperty<Object> auth = PROPERTIES[2];
        values[2] = this.authenticatedState.read();
        kotlin.reflect.KProperty<Object> integrator = PROPERTIES[3];
        values[3] = (String) this.integratorIdState.read();
        values[4] = hasLockedTokens();
        return FontUtils.describeWithArgs(this, values, false);
    }
}
