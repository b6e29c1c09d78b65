/*
 * Keeps merchant, device-property and config state in a SessionConfigStore, fills it from requests
 * run through the shared SessionHost, and starts config flows from a lazily built SessionRegistry.
 * The store lookups (start, subscribe, attach, sendStatus, fetchStores) first run a ComposeUtils
 * access check, and issue their async request only when that check returns null. handleIntent
 * schedules the terminal-config and ping push jobs and keeps them in fields. dispose hands those
 * jobs to ResponseMappers.sendIfNotNull and clears the fields when the mode disposes state.
 * getSuccessor, isActive and the terminal push filler all read the current config from
 * store.getConfig.
 */
package config.flow;

import android.content.ComponentName;
import app.context.SessionRegistry;
import android.content.Intent;
import android.net.Network;
import android.os.Looper;

import app.font.FontUtils;
import coroutines.context.IntentUtils;
import kotlin.ranges.RangesKt;
import app.common2.Named;
import app.view.ViewBinder;
import app.payment.RequestHolder;
import app.helpers.ComposeUtils;
import app.connect.ConnectionId;
import app.tag.Tag2;
import transaction.FlowValueHolder;
import id.LocalPrivilege;
import id.RemotePrivilege;
import app.core.Disposable;
import app.core.IntentHandler;
import app.core.LazyInstance;
import app.core.PagedFetchStep;
import app.core.PagedQuery;
import io.renbeza.sdk.internal.rest.response.PingPush;
import io.renbeza.sdk.internal.rest.response.TerminalConfigPush;
import transaction2.BasicSettings;
import transaction2.Client2;
import transaction2.Pipeline;
import transaction2.ResumeListCallback;
import transaction2.ResumeListTaskCallback;
import transaction2.Settings2;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Session;
import app.payment2.Tier;
import app.parser.ResponseMappers;
import app.context.SdkContextImpl;
import app.context.SessionHost;
import app.work.WorkScheduler;
import app.bravilin.Registry;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.Revision;
import app.payment3.TransactionRecord;
import app.payment3.Transaction2;
import se.Handle;
import app.flow2.Task2;
import app.log.RichLogger;
import log.Logger;
import api.BaseRequest;
import app.format.LocaleKey;
import app.mapping.Callback;
import app.mapping.FetchStoreOperation;
import app.mapping.FetchStoresOperation;
import app.mapping.IntTriple;
import app.mapping.ListRequest;
import app.mapping.LoadStoresOperation;
import app.mapping.ResponseMapper;
import app.mapping.StoreListMapper;
import app.mapping.StoreSelectionRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ConfigStore implements Client2, Named, IntentHandler, Disposable {
    /**
     * Returned by getName; the same text tags both loggers in the constructor.
     */
    public final String name = "cfg";
    public final RichLogger logger;
    public final RichLogger pushLogger;
    public final SessionHost connection;
    /**
     * Built by ConfigFlowStateFactory on the first getValue call; flow counts, item snapshots and
     * new flows all go through this one registry.
     */
    public final LazyInstance<SessionRegistry> holder;
    public final SessionConfigStore store;
    /**
     * Set by handleIntent and nulled by a state-disposing dispose after being passed to
     * ResponseMappers.sendIfNotNull; null before the first intent.
     */
    public kotlinx.coroutines.Job terminalPushJob;
    public kotlinx.coroutines.Job pingPushJob;

    public ConfigStore(SdkContextImpl sdkContextImpl) {
        this.connection = sdkContextImpl;
        // pushLogger wraps getLogger and logger wraps getReporter; sync writes to logger, while
        // the pending-config report in handleIntent goes to pushLogger.
        this.pushLogger = ((Logger) sdkContextImpl.getLogger()).withTag("cfg");
        this.logger = ((Logger) sdkContextImpl.getReporter()).withTag("cfg");
        this.holder = new LazyInstance<>(SessionRegistry.class, 1, ConfigFlowStateFactory.INSTANCE);
        // Created last, after every other field is set, because it receives this store.
        this.store = new SessionConfigStore(this);
    }

    // Bits in mask select the default value for the matching argument.
    public static ConfigFlow newRequest(ConfigStore configStore, Tag2 tag2, MerchantAccount merchantAccount, Deployment deployment, Tier tier, Settings2 sessionSettings, Boolean flag, Network network, Boolean flag2, ComponentName componentName, String str, LocalFlowTracker localFlowTracker, int mask) {
        Tag2 tag = (mask & 1) != 0 ? null : tag2;
        // Bit 0x2 takes the account from the connection callback's settings rather than using
        // null. Bit 0x20 alone decides z, since no argument carries it. deployment, tier and
        // sessionSettings pass through unchanged whatever the mask.
        MerchantAccount account = (mask & 2) != 0 ? configStore.connection.getCallback().getSettings() : merchantAccount;
        boolean z = (mask & 0x20) != 0;
        Boolean firstFlag = (mask & 0x80) != 0 ? null : flag;
        Boolean secondFlag = (mask & 0x200) != 0 ? null : flag2;
        ComponentName component = (mask & 0x400) != 0 ? null : componentName;
        String text = (mask & 0x800) != 0 ? null : str;
        LocalFlowTracker tracker = (mask & 0x1000) != 0 ? null : localFlowTracker;
        return configStore.getValue().createFlow(configStore, tag, account, deployment, null, tier, z, null, sessionSettings, tracker, firstFlag, secondFlag, component, text);
    }

    /**
     * Fetches device properties with a ResponseMapper(0) request and returns the pair that
     * SessionConfigStore.updateDeviceProperties builds from them and the deployment.
     */
    public static kotlin.Pair fetchStoreState(ConfigStore configStore, Tag2 tag2, Deployment deployment) {
        try {
            SessionHost sessionHost = configStore.connection;
            ResponseMapper responseMapper = new ResponseMapper(0);
            responseMapper.network = null;
            BaseRequest.attachSession(responseMapper, tag2);
            PropsSettings props = (PropsSettings) sessionHost.executeRequest((BaseRequest) responseMapper, null);
            return SessionConfigStore.updateDeviceProperties(configStore.store, props, deployment);
        } catch (Exception e) {
            // Only errors for which FontUtils.hasErrorCode(500, e) is true fall back; any other
            // exception propagates to the caller.
            if (!FontUtils.hasErrorCode(500, e)) {
                throw e;
            }
            SessionConfigStore sessionConfigStore = configStore.store;
            PropsSettings deviceProperties = sessionConfigStore.getDeviceProperties();
            // With nothing cached the fallback is PropsSettings.EMPTY, so the first element is
            // never null; the second is always null on this path.
            if (deviceProperties == null) {
                deviceProperties = PropsSettings.EMPTY;
            }
            return new kotlin.Pair(deviceProperties, (Transaction2) null);
        }
    }

    /**
     * Fetches the merchant and a locale-to-string map with ResponseMapper(2), stores the merchant,
     * and returns (stored merchant, level changed, store wiped).
     */
    public static kotlin.Triple sync(ConfigStore configStore, Tag2 tag2, Deployment deployment) {
        SessionHost sessionHost = configStore.connection;
        ResponseMapper responseMapper = new ResponseMapper(2);
        responseMapper.network = null;
        BaseRequest.attachSession(responseMapper, tag2);
        kotlin.Pair pair = (kotlin.Pair) sessionHost.executeRequest((BaseRequest) responseMapper, null);
        OperatorImpl operatorImpl = (OperatorImpl) pair.getFirst();
        Map map = (Map) pair.getSecond();
        SessionConfigStore sessionConfigStore = configStore.store;
        OperatorImpl operatorImpl2 = sessionConfigStore.getMerchant();
        // The previous level is read before setMerchant replaces the stored merchant, because it
        // can no longer be compared afterwards.
        Revision level = operatorImpl2 != null ? operatorImpl2.level : null;
        OperatorImpl merchant = sessionConfigStore.setMerchant(operatorImpl, deployment, System.currentTimeMillis());
        boolean z = true;
        // Changed means exactly one of the two levels is null, or their validTo values differ; two
        // null levels count as unchanged. Example: validTo 100 before and 200 now gives z2 true.
        boolean z2 = !(merchant == null ? level == null : level != null && merchant.level.validTo == level.validTo);
        boolean z3 = merchant != null && merchant.level != null && merchant.level.revision == 1;
        // A drop to revision 1 from a higher revision, such as 3 to 1, takes the wipe branch even
        // when validTo is unchanged.
        boolean z4 = z3 && level != null && level.revision > 1;
        if (z4) {
            configStore.logger.logFormatted(5, "__8856229CB0479F3656A8BBDC32E47099__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__B5F857AE0219DCB78CF3970D323E19D1__%s", operatorImpl2, merchant, configStore.connection.getState());
            // After the WIPE dispose, the merchant returned by the first setMerchant is stored
            // again with a new timestamp, and that second result is what the triple returns.
            sessionConfigStore.dispose(Disposable.DisposeMode.WIPE, deployment);
            merchant = sessionConfigStore.setMerchant(merchant, deployment, System.currentTimeMillis());
        } else if (z2) {
            configStore.logger.logFormatted(4, "__95238352A720B52D82CA9767C81ECF720EDFFD16E7A25AC82524D2E5DFEF3A7D__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__B5F857AE0219DCB78CF3970D323E19D1__%s", operatorImpl2, merchant, configStore.connection.getState());
            // On a plain level change only the current config is disposed, with DISPOSE rather
            // than WIPE, and the stored merchant is kept.
            Transaction2 config = sessionConfigStore.getConfig();
            if (config != null) {
                config.dispose(Disposable.DisposeMode.DISPOSE, deployment);
            }
        }
        FlowValueHolder flowValues = configStore.connection.getCaptureSettings().lifecycle.adapter;
        // The value holder is wiped on every sync before the fetched strings are written, so keys
        // absent from this response keep no older value; null map values are skipped.
        Disposable.disposeDefault(flowValues.valueHolder, Disposable.DisposeMode.WIPE, null, 2);
        for (LocaleKey localeKey : (Set<LocaleKey>) map.keySet()) {
            String str = (String) map.get(localeKey);
            if (str != null) {
                flowValues.valueHolder.forIndex(localeKey).set(-1414182032, str);
            }
        }
        Boolean valueOf = Boolean.valueOf(z2);
        // The third element is true only when the wipe branch ran. The second stays the raw change
        // test, so both can be true.
        if (!z4) {
            z = false;
        }
        return new kotlin.Triple(merchant, valueOf, Boolean.valueOf(z));
    }

    /**
     * Counts the flows in the registry's session chain, building the registry first if it does not
     * exist yet.
     */
    public final int getConfigCount() {
        return getValue().sessionChain.count();
    }

    /** The number of running config flows, as the push predicate asks it. */
    public final int size() {
        return getConfigCount();
    }

    @Override
    public final Handle start(ResumeListTaskCallback resumeListTaskCallback) {
        // A non-null handle from the CONFIG privilege check is returned in place of the request,
        // so FetchStoresOperation runs only when the check yields null.
        Handle requestAccess = ComposeUtils.requestAccess(this.connection, LocalPrivilege.CONFIG, resumeListTaskCallback);
        return requestAccess == null ? this.connection.executeAsync(new FetchStoresOperation(), resumeListTaskCallback) : requestAccess;
    }

    public final SessionRegistry getValue() {
        return (SessionRegistry) this.holder.getValue();
    }

    @Override
    public final Handle subscribe(long j, kotlin.jvm.functions.Function2 function2) {
        Handle requestAccess = ComposeUtils.requestAccess(this.connection, LocalPrivilege.CONFIG, function2);
        if (requestAccess == null) {
            // The counter is bumped only when the fetch is actually issued, not when the access
            // check short-circuits.
            requestAccess = this.connection.executeAsync(new FetchStoreOperation(j), function2);
            this.connection.getTimer().increment("cfg_get_store_by_id");
        }
        return requestAccess;
    }

    @Override
    public final boolean isActive() {
        // Active means a current config exists and carries a session; a config whose session is
        // null counts as inactive.
        return getSuccessor() != null;
    }

    @Override
    public final void handleIntent(Deployment deployment, Intent intent) {
        final class TerminalConfigFiller extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
            public TerminalConfigFiller() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                TerminalConfigPush terminalConfigPush = (TerminalConfigPush) obj;
                Map map = (Map) obj2;
                Integer key = 1123091539;
                Session session = ConfigStore.this.getSuccessor();
                Revision limits;
                long validFrom;
                // With no current session, or with null limits, validFrom is written as 0, so this
                // key is always present.
                if (session != null && (limits = ((TransactionRecord) session).limits) != null) {
                    validFrom = limits.validFrom;
                } else {
                    validFrom = 0L;
                }
                map.put(key, validFrom);
                // Terminal pushes are always tagged BACKEND here. UserKeyFiller instead carries
                // the deployment passed to handleIntent.
                map.put(546630987, Deployment.BACKEND);
                String label = terminalConfigPush.getConfigId();
                // A null label leaves the key unset. Otherwise the label is written only when
                // kotlin.text.StringsKt.Q returns false for it.
                if (label != null && !kotlin.text.StringsKt.isBlank(label)) {
                    map.put(-1446636699, terminalConfigPush.getConfigId());
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // The job handles are kept so dispose can pass them to ResponseMappers.sendIfNotNull. Only
        // the terminal-config push is filtered, by PushConfigPredicate; the ping push passes null.
        this.terminalPushJob = IntentUtils.schedulePush(this.connection.getSensorSource(), TerminalConfigPush.class, 200, null, 10, new PushConfigPredicate(this, 0), new TerminalConfigFiller(), 4);
        this.pingPushJob = IntentUtils.schedulePush(this.connection.getSensorSource(), PingPush.class, 700, null, 10, null, PingFieldWriter.INSTANCE, 20);
        WorkScheduler overlayState = this.connection.getOverlayState();
        if (overlayState != null) {
            // Without an overlay scheduler, neither UserKeyFiller nor ConfigSnapshotFiller is
            // enqueued, but the push jobs above are still scheduled.
            WorkScheduler.enqueue$default(overlayState, 800, null, null, 5, new UserKeyFiller(deployment), 22);
        }
        Transaction2 config = this.store.getConfig();
        // Only a stored config that reports pending is logged and snapshotted; the filler captures
        // this config and deployment as they are at this moment.
        if (config != null && config.isPending()) {
            this.pushLogger.logFormatted(6, "__DE4D66DB687E206394EA4831DCB196C435D9FBF388C805ED0F7071E3217AB1FC46760E9BE1895E4342C7704DBCAC8CE3F487D6C573015F092A0CBD6B95094166__%s__B5F857AE0219DCB78CF3970D323E19D1__%s", config, this.connection.toDescription(null));
            WorkScheduler overlayState2 = this.connection.getOverlayState();
            if (overlayState2 != null) {
                WorkScheduler.enqueue$default(overlayState2, 200, null, null, 10, new ConfigSnapshotFiller(config, deployment), 22);
            }
        }
    }

    public final SessionHandle openSession(BasicSettings basicSettings) {
        SessionRegistry value = getValue();
        // Mask 8107 is 0x1FAB: bits 0x1, 0x2, 0x8, 0x20, 0x80, 0x100, 0x200, 0x400, 0x800 and
        // 0x1000. So tag and the optional fields become null, the account comes from the
        // connection callback's settings, and z is true.
        ConfigFlow newRequest = newRequest(this, (Tag2) null, (MerchantAccount) null, Deployment.APP, Tier.LOCAL, basicSettings, (Boolean) null, (Network) null, (Boolean) null, (ComponentName) null, (String) null, (LocalFlowTracker) null, 8107);
        // The handle pairs the new flow with the entry Registry.create makes for it in the
        // registry's session data.
        return new SessionHandle(newRequest, Registry.create(value.sessionData, newRequest));
    }

    @Override
    public final OperatorImpl getHandle() {
        return this.store.getMerchant();
    }

    /** The profile of the configured merchant, or null before the first configuration. */
    public final profile.Profile getProfile() {
        return profile.Profile.of(getHandle());
    }

    @Override
    public final boolean isEnabled() {
        return this.store.enabled;
    }

    @Override
    public final void dispose(Disposable.DisposeMode disposeMode, Deployment deployment) {
        // The store is disposed for every mode. The push jobs are handed off and their fields
        // cleared only when the mode disposes state; a lighter mode leaves the fields set.
        this.store.dispose(disposeMode, deployment);
        if (disposeMode.disposesState()) {
            ResponseMappers.sendIfNotNull(this.terminalPushJob, disposeMode, deployment);
            this.terminalPushJob = null;
            ResponseMappers.sendIfNotNull(this.pingPushJob, disposeMode, deployment);
            this.pingPushJob = null;
        }
    }

    @Override
    public final Handle attach(ResumeListCallback resumeListCallback) {
        Handle requestAccess = ComposeUtils.requestAccess(this.connection, LocalPrivilege.CONFIG, resumeListCallback);
        if (requestAccess == null) {
            requestAccess = this.connection.executeAsync(new StoreListMapper(), resumeListCallback);
            this.connection.getTimer().increment("cfg_get_stores_linked");
        }
        return requestAccess;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ArrayList getItems(kotlin.jvm.functions.Function1 function1, boolean z) {
        // snapshot takes the caller's flag, and each Task2 is tested by the predicate on its
        // Pipeline item. The result lists the Pipeline items, not the tasks. Example: three tasks
        // with the predicate true for one give a one-element list.
        Iterable iterable = getValue().sessionChain.snapshot(z);
        ArrayList matching = new ArrayList<>();
        for (Object item : iterable) {
            if ((Boolean) function1.invoke((Pipeline) ((Task2) item).getItem())) {
                matching.add(item);
            }
        }
        ArrayList items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (Task2 sessionItem : (ArrayList<Task2>) matching) {
            items.add((Pipeline) sessionItem.getItem());
        }
        return items;
    }

    public final Handle fetchStores(RequestHolder requestHolder, ConnectionId connectionId, String str, boolean z, kotlin.jvm.functions.Function2 function2) {
        // Access is checked against both admin privileges as one set; a non-null handle
        // short-circuits, and then neither a request nor the counter runs.
        Handle requestAccessForCollection = ComposeUtils.requestAccessForCollection(this.connection, kotlin.collections.SetsKt.setOf(new RemotePrivilege[]{RemotePrivilege.CONFIG_ADMIN, RemotePrivilege.CONFIG_ADMIN_REMOTE}), function2);
        if (requestAccessForCollection == null) {
            if (z) {
                SessionHost sessionHost = this.connection;
                // z selects the linked-stores load, which takes no query text; str is used only in
                // the paged branch.
                requestAccessForCollection = sessionHost.executeAsync(new LoadStoresOperation(requestHolder, connectionId, 1), function2);
            } else {
                SessionHost sessionHost2 = this.connection;
                // The paged branch derives its page triple from the connection version. When the
                // request also implements Callback, it is handed that triple before it runs.
                IntTriple bindTriple = ViewBinder.bindTriple(connectionId.version);
                ListRequest listRequest = new ListRequest(requestHolder, connectionId, str);
                if (sessionHost2 == null) {
                    throw new IllegalStateException();
                }
                PagedQuery<Object> pagedQueryStep = new PagedQuery<>(sessionHost2, connectionId, bindTriple, null, listRequest, null, function2);
                if (listRequest instanceof Callback) {
                    ((Callback) listRequest).accept(bindTriple);
                }
                // function2 reaches the request through the PagedQuery held by PagedFetchStep, not
                // directly as the callback here.
                requestAccessForCollection = sessionHost2.executeAsync(listRequest, new PagedFetchStep(pagedQueryStep, 1, bindTriple));
            }
            // The counter name records which of the two branches ran.
            this.connection.getTimer().increment(z ? "cfg_get_linked_stores_pos" : "cfg_get_stores_pos");
        }
        return requestAccessForCollection;
    }

    public final Transaction2 getCurrentConfig() {
        return this.store.getConfig();
    }

    /** getCurrentConfig, as the native config's terminal id (app.core.LazyKeyName) reads it. */
    public final Transaction2 getTransaction() {
        return getCurrentConfig();
    }

    @Override
    public final Session getSuccessor() {
        // Null when no config is stored; otherwise the config's own session, which may itself be
        // null.
        Transaction2 currentConfig = getCurrentConfig();
        if (currentConfig != null) {
            return currentConfig.session;
        }
        return null;
    }

    @Override
    public final Handle sendStatus(int i, String str, ResumeListTaskCallback resumeListTaskCallback) {
        Handle requestAccess = ComposeUtils.requestAccess(this.connection, LocalPrivilege.CONFIG, resumeListTaskCallback);
        if (requestAccess == null) {
            SessionHost sessionHost = this.connection;
            String query;
            // A null str sends no query. Trimmed-down text for which kotlin.text.StringsKt.Q returns true is also
            // sent as null.
            if (str == null || (query = kotlin.text.StringsKt.trim(str).toString()) == null || kotlin.text.StringsKt.isBlank(query)) {
                query = null;
            }
            // The count i goes through RangesKt.clamp with bounds 1 and 200 before it becomes the
            // middle element of the triple.
            IntTriple intTriple = new IntTriple(0, RangesKt.coerceIn(i, new kotlin.ranges.IntRange(1, 200)), 0);
            // Examples: str " shoes " becomes "shoes" and "   " becomes null. i = 0 gives (0, 1,
            // 0), i = 500 gives (0, 200, 0), and i = 50 is kept. Results reach the caller through
            // StorePageCallback.
            requestAccess = sessionHost.executeAsync(new StoreSelectionRequest(query, intTriple), new StorePageCallback(resumeListTaskCallback));
            this.connection.getTimer().increment("cfg_get_stores");
        }
        return requestAccess;
    }

    @Override
    public final String toString() {
        String str = null;
        // The detailed description is only attempted off the main thread.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            try {
                // The third argument is !isActive(). Any exception here is swallowed, so toString
                // does not fail on this path.
                str = FontUtils.describeWithArgs(this, new Object[]{this.holder, this.store}, !isActive());
            } catch (Exception unused) {
            }
        }
        // On the main thread or after a failure, the description is built with false as the third
        // argument.
        return str == null ? FontUtils.describeWithArgs(this, new Object[]{this.holder, this.store}, false) : str;
    }
}
