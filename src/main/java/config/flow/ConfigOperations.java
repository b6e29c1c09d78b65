/*
 * Runs the remote configuration steps of a session flow and writes their results into shared app
 * state. Each step calls the inherited execute helper synchronously with an operation built from
 * the Session. buildCache links the terminal to a store and records an ExpiringConfig, and
 * buildConfig later reconciles or clears that store. buildLimits and buildTerminal read from
 * ConfigStore, checkResponse fetches terminal config, and filterCandidates gathers remote and
 * local store lists. Failures are logged through host, and mapError turns API errors into app
 * errors.
 */
package config.flow;

import android.content.ComponentName;

import api.ApiErrorException;
import app.view.ViewBinder;
import app.connect.ReadOnlyList;
import app.error.AppError;
import app.font.FontUtils;
import app.handler.PinHandler;
import app.log.RichLogger;
import app.log.StructuredMessage;
import app.mapping.FetchStoresOperation;
import app.mapping.FetchTerminalConfigOperation;
import app.mapping.StoreLinkOperation;
import app.mapping.StoreListMapper;
import app.mapping.StoreSelectionRequest;
import app.operation.OperationBase;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.Transaction2;
import app.payment3.TerminalInfo;
import io.renbeza.sdk.internal.rest.request.StoreLinkRequest;
import io.renbeza.sdk.internal.rest.response.StoreLinkResponse;
import io.renbeza.sdk.internal.rest.response.TerminalConfigResponse;
import log.LogMessage;
import transaction2.Operation;
import transaction2.Pipeline;

import java.util.List;
import java.util.Map;

public final class ConfigOperations extends OperationBase implements FlowOperations {
    /**
     * Logger for failure reports and the finalize trace; finalize checks it for null, but the
     * other methods call it directly.
     */
    public final RichLogger host;

    public ConfigOperations(RichLogger richLogger) {
        super(2);
        this.host = richLogger;
    }

    @Override
    public final ExpiringConfig buildCache(Session session) {
        TerminalInfo terminalInfo = session.policy;
        StoreLinkRequest request = new StoreLinkRequest(helpers.LocalError_.getPrimaryKey(session), session.timeoutMs);
        StoreLinkResponse storeLinkResponse = (StoreLinkResponse) execute(session, new StoreLinkOperation(terminalInfo.id, request), new PinHandler(this, 16));
        ExpiringConfig expiringConfig = null;
        if (storeLinkResponse != null) {
            Deployment entity = session.getPipeline().getEntity();
            boolean local = entity.getTier().getLocal();
            // The tier comes from the session through the helper, while the local flag comes from
            // the pipeline entity's tier, so the two are read separately.
            Operation currentTier = helpers.LocalError_.getCurrentTier(session);
            long id = terminalInfo.id;
            String configId = storeLinkResponse.getConfigId();
            Map<String, String> additionalData = storeLinkResponse.getAdditionalData();
            long currentTimeMillis = System.currentTimeMillis();
            ConfigFlow configFlow = session.holder;
            // The expiry is the link TTL added to the current clock in milliseconds; for example,
            // a linkTtl of 60000 at time 1000000 gives 1060000.
            long expiresAt = configFlow.delays.linkTtl + currentTimeMillis;
            // Local tiers store null for both the component and the label, and only non-local
            // tiers carry the holder's values.
            ComponentName component = local ? null : configFlow.component;
            String label = !local ? configFlow.label : null;
            expiringConfig = new ExpiringConfig(currentTier, configId, id, additionalData, expiresAt, entity, component, label);
            // Writing the config to the shared store is what makes it visible to later steps;
            // buildConfig clears it again once a binding exists.
            session.container.getAppState().store.setExpiring(expiringConfig);
        }
        return expiringConfig;
    }

    @Override
    public final AppError mapError(ApiErrorException apiErrorException) {
        return FontUtils.hasErrorCode(500, apiErrorException) ? apiErrorException.response
                : ResponseMappers.toErrorResponse(apiErrorException, apiErrorException.error.getCode() == 4001002L ? 310 : 11500);
    }

    @Override
    public final Transaction2 buildConfig(Session session) {
        SessionConfigStore storeCheck = session.container.getAppState().store;
        Pipeline pipeline = session.getPipeline();
        Transaction2 binding = session.scheduler;
        if (binding != null) {
            SessionConfigStore.update(storeCheck, binding, pipeline.getEntity());
            storeCheck.setExpiring(null);
        } else if (helpers.LocalError_.getCurrentTier(session) == Operation.INSTALL) {
            Transaction2 config = storeCheck.getConfig();
            if (config != null) {
                session.sink.logFormatted(5,
                        "__CC0B02CF4ECD0A453B7ED1E2321EF18BDDBCFB2A7C3D59676FD275682B5FD3316260BB98ADCC8F89D5F577F5F1F52121__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        pipeline.getOwner().getLabel(), pipeline.getOrigin(), pipeline.getTier(), pipeline.getEntity(), config, session);
            }
            SessionConfigStore.update(storeCheck, null, pipeline.getEntity());
        }
        return storeCheck.getConfig();
    }

    @Override
    public final PropsSettings buildLimits(Session session) {
        // Takes the first element of the pair returned for the holder's tag and the pipeline
        // entity, and casts it to PropsSettings.
        return (PropsSettings) ConfigStore.fetchStoreState(session.container.getAppState(), session.holder.tag, session.getPipeline().getEntity()).getFirst();
    }

    @Override
    public final void finalize() {
        RichLogger richLogger = this.host;
        if (richLogger == null || !richLogger.isLoggable(2)) {
            return;
        }
        LogMessage buildMessage = richLogger.buildMessage(new Object[]{this},
                "__D6AD29070BFF5D869AFFEDC45BE7569E85079421270C42B006E340E3DA5C38E6F82F39CFCAC1DE5B6D25786778EB5F83__%s");
        if (buildMessage instanceof StructuredMessage) {
            richLogger.logRecord(2, buildMessage, richLogger.getPrefix());
        } else if (buildMessage != null) {
            richLogger.logValue(2, buildMessage, richLogger.getPrefix());
        }
    }

    @Override
    public final OperatorImpl buildTerminal(Session session) {
        try {
            return (OperatorImpl) ConfigStore.sync(session.container.getAppState(), session.holder.tag, session.getPipeline().getEntity()).getFirst();
        } catch (Exception e) {
            if (FontUtils.hasErrorCode(500, e)) {
                OperatorImpl handle = session.container.getAppState().getHandle();
                if (handle != null) {
                    return handle;
                }
            }
            throw e;
        }
    }

    @Override
    public final kotlin.Pair<TerminalConfigResponse, Boolean> checkResponse(Session session) {
        // Needs session.snapshot to be set, since its key names the config to fetch; no handler is
        // passed to execute.
        return (kotlin.Pair) execute(session, new FetchTerminalConfigOperation(session.snapshot.key, session.version), null);
    }

    @Override
    public final kotlin.Triple<TerminalInfo, List<TerminalInfo>, List<TerminalInfo>> filterCandidates(Session session, ReadOnlyList.Range range) {
        try {
            boolean enabled = session.holder.isEnabled();
            boolean withStores = session.holder.delegate.isWithStores();
            TerminalInfo noStore = null;
            List remoteStores;
            // Remote stores are fetched only when the delegate allows stores. The holder's
            // isEnabled field then chooses between a paged selection request and a plain store
            // fetch.
            if (withStores) {
                ConfigFlow holder = session.holder;
                if (holder.isEnabled) {
                    String storeName;
                    StoreSelectionRequest selectionRequest = new StoreSelectionRequest(
                            androidx.compose.material3.k1_2.f(storeName = holder.getStoreName()) ? null : storeName, ViewBinder.bindQuery(range));
                    // Logs a failed store selection; when enabled, recovers with an empty result
                    final class SelectionFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                        public SelectionFailureHandler() {
                            super(1);
                        }

                        @Override
                        public final Object invoke(Object failure) {
                            try {
                                ApiErrorException exception = (ApiErrorException) failure;
                                ConfigOperations.this.host.logErrorWithCause(enabled ? 5 : 6, exception,
                                        "__A3E5D19C7E41D7177C8189A4A029CE2123202A2D703BFD34DFED380011D24D1BF86736FCB9BADD26A4F6A39FCE61D4AA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                        selectionRequest, session, range);
                                if (!enabled) {
                                    throw exception;
                                }
                                kotlin.collections.EmptyList empty = kotlin.collections.EmptyList.INSTANCE;
                                Boolean recovered = Boolean.TRUE;
                                return new kotlin.Pair<>(empty, recovered);
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        }

                        /**
                         * Throws the given throwable unchanged; the unchecked cast lets checked
                         * exceptions escape without a throws clause.
                         */
                        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    }
                    kotlin.Pair pair = (kotlin.Pair) OperationBase.executeRecovering(this, session, selectionRequest, new SelectionFailureHandler());
                    List found = (List) pair.getFirst();
                    // The page is sized from the number of stores actually returned, so an empty
                    // recovery gives a page of size 0.
                    remoteStores = new ReadOnlyList<>(found, ViewBinder.bindPage(range, found.size(), (Boolean) pair.getSecond(), false, false));
                } else {
                    FetchStoresOperation fetchStoresOperation = new FetchStoresOperation();
                    Object fetched;
                    try {
                        if (false) {
                            throw (ApiErrorException) null;
                        }
                        fetched = execute(session, fetchStoresOperation, null);
                    } catch (ApiErrorException e) {
                        this.host.logErrorWithCause(enabled ? 5 : 6, e,
                                "__A3E5D19C7E41D7177C8189A4A029CE2123202A2D703BFD34DFED380011D24D1B4E8C695E6F733C5205C5F28C23350D0A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                fetchStoresOperation, session);
                        if (!enabled) {
                            throw e;
                        }
                        fetched = kotlin.collections.EmptyList.INSTANCE;
                    }
                    remoteStores = (List) fetched;
                }
            } else {
                remoteStores = kotlin.collections.EmptyList.INSTANCE;
            }
            List localStores;
            // Local stores are listed only for local pipeline tiers, with the same
            // log-then-recover-or-rethrow rule as the remote fetch.
            if (session.getPipeline().getTier().getLocal()) {
                StoreListMapper storeListMapper = new StoreListMapper();
                StoreListMapper storeListMapper2 = new StoreListMapper();
                Object fetched;
                try {
                    if (false) {
                        throw (ApiErrorException) null;
                    }
                    fetched = execute(session, storeListMapper2, null);
                } catch (ApiErrorException e2) {
                    this.host.logErrorWithCause(enabled ? 5 : 6, e2,
                            "__A3E5D19C7E41D7177C8189A4A029CE21AAEA37A0F9B88C64FFB58C951A84829B3033D1DB28CBAD6CFCEE3D36C6EBF2C2__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                            storeListMapper, session);
                    if (!enabled) {
                        throw e2;
                    }
                    fetched = kotlin.collections.EmptyList.INSTANCE;
                }
                localStores = (List) fetched;
            } else {
                localStores = kotlin.collections.EmptyList.INSTANCE;
            }
            app.payment3.Transaction2 binding;
            // The first element is null when app state has no current config.
            return new kotlin.Triple<>((binding = session.container.getAppState().getCurrentConfig()) != null ? binding.record.terminal : noStore,
                    localStores, remoteStores);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final String toString() {
        // Describes this object with no extra arguments.
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    /**
     * Same sneaky rethrow as the handler's helper, used by filterCandidates.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
