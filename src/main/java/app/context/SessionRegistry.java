/*
 * Holds the process-wide client session and creates config flows. openSession and
 * getCurrentSession guard the static currentSession with the registry's monitor, and openSession
 * refuses to open a second session. resolveSession finds the session for an Android Context,
 * either through a ConfigAccess context or through INSTANCE, and applies the caller's disposal
 * rules. Each registry owns one handler Registry, filled by ConfigFlowKt.buildFlow, and one
 * ConfigFlowCheck that every flow it creates lists first.
 */
package app.context;

import android.content.Context;

import app.common2.ObservedTimedValue;
import app.error.AppError;
import failure.FailureCategory;
import app.log.RichLogger;
import log.Logger;
import app.payment2.Deployment;
import id.AppContext;
import id.ConfigAccess;
import android.content.ComponentName;
import app.bravilin.Registry;
import app.connect.ConnectionId;
import app.flow2.Listener;
import app.flow2.ListenerRegistry;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.tag.Tag2;
import app.tag.TagGenerator;
import config.flow.ConfigFlow;
import config.flow.ConfigFlowKt;
import config.flow.ConfigOperations;
import config.flow.ConfigStore;
import config.flow.LocalFlowTracker;
import transaction2.Abort;
import transaction2.Settings2;
import transaction2.Signal;

public final class SessionRegistry {
    /**
     * currentSession is static and therefore shared by every instance; in this class it is written
     * only by openSession.
     */
    public static final SessionRegistry INSTANCE = new SessionRegistry();
    public static ClientSession currentSession;

    /** The config flow's handlers (ConfigFlowKt.buildFlow) for the config flows created here. */
    public final Registry sessionData;
    /** Every running config flow reports here; one shared instance serves every flow. */
    public final ConfigFlowCheck sessionChain;
    /** The same handler registry as sessionData, as the POS dispatcher starts its flows in it. */
    public final Registry store;

    /** The config side: one per ConfigStore (ConfigFlowStateFactory). */
    public SessionRegistry(Object marker) {
        // buildFlow fills the new handler registry. store then aliases the same object, so
        // handlers registered through either field are seen through both.
        this.sessionData = new Registry<>();
        ConfigFlowKt.buildFlow(this.sessionData);
        this.sessionChain = new ConfigFlowCheck();
        this.store = this.sessionData;
    }

    public SessionRegistry() {
        this(null);
    }

    /**
     * Creates a config flow of the store: the shared check comes first among its listeners, the
     * tracker after it when given. Without a tag one is derived and versioned "cfg".
     */
    public final ConfigFlow createFlow(ConfigStore store, Tag2 tag, MerchantAccount account, Deployment deployment,
                                       ConnectionId connection, Tier tier, boolean debugMode, Long defaultId,
                                       Settings2 settings, LocalFlowTracker tracker, Boolean storeCheck,
                                       Boolean enabled, ComponentName component, String label) {
        // The shared check is always the first listener, ahead of the caller's tracker, so it is
        // consulted before the tracker.
        Listener[] listeners = tracker == null
                ? new Listener[]{this.sessionChain}
                : new Listener[]{this.sessionChain, tracker};
        // Without a tag, one is derived through TagGenerator.derive and versioned "cfg".
        Tag2 name = tag != null ? tag : TagGenerator.derive(null, null, 6).withVersion("cfg", null);
        // A null enabled is passed to the flow as false.
        return new ConfigFlow(store, new ConfigOperations(store.logger), settings, name, account, deployment,
                connection, defaultId, tier, listeners, storeCheck, debugMode, component, label,
                enabled != null && enabled.booleanValue());
    }

    /**
     * Creates a config flow as createFlow does, with any listener as the tracker (the POS
     * dispatcher passes the runner that reports the flow's result to the POS app).
     */
    public final ConfigFlow create(ConfigStore store, Tag2 tag, MerchantAccount account, Deployment deployment,
                                   ConnectionId connection, Tier tier, boolean debugMode, Long defaultId,
                                   Settings2 settings, Listener tracker, Boolean storeCheck,
                                   Boolean enabled, ComponentName component, String label) {
        // Builds the flow exactly as createFlow does; only the tracker parameter accepts a wider
        // type.
        Listener[] listeners = tracker == null
                ? new Listener[]{this.sessionChain}
                : new Listener[]{this.sessionChain, tracker};
        Tag2 name = tag != null ? tag : TagGenerator.derive(null, null, 6).withVersion("cfg", null);
        return new ConfigFlow(store, new ConfigOperations(store.logger), settings, name, account, deployment,
                connection, defaultId, tier, listeners, storeCheck, debugMode, component, label,
                enabled != null && enabled.booleanValue());
    }

    public static final class ConfigFlowCheck extends ListenerRegistry<Signal> {
        @Override
        public final Signal getDefaultParent() {
            // A second running config flow is aborted with code 11000; null means no objection.
            return count() > 1
                    ? new Abort(Deployment.APP, new AppError(null, null, FailureCategory.CONFIG, 11000, 2000, 0,
                            null, "config flow already processing", null, null, null, null, 15843))
                    : null;
        }
    }
    /**
     * Shared Deployment value: openSession tries to set APP and resolveSession tries to set the
     * caller's deployment. openSession passes whatever value it holds after that attempt to the
     * new ClientSession.
     */
    public static ObservedTimedValue<Deployment> eventQueue = new ObservedTimedValue<>();

    /**
     * Under the registry's lock, refuses a second session with an error log and the exception of
     * AppError 110/20. It then builds a ClientSession for context and refuses it with 110/50 when
     * its host is already cancelled. Only a session that passes both checks is stored, so a failed
     * open leaves currentSession untouched.
     */
    public final ClientSession openSession(AppContext context) {
        ClientSession currentSession;

        synchronized (this) {
            ClientSession existing = SessionRegistry.currentSession;
            if (existing != null) {
                RichLogger logger = existing.session.getLogger();
                Object[] args = {existing};
                ((Logger) logger).log(6, "__C82709CF7201737F204FE37EC12A2ED02EDCC1B9711210B0C476553276AADAC9__%s", args);
                FailureCategory category = FailureCategory.APP;
                throw new AppError(null, null, category, 110, Integer.valueOf(20), 0, null,
                        "__65E9F9FF4ED774B82B61081DCFCE602CAF50B37B3C14F1A6931E3F38E577272F__", null, null, null, null,
                        15843).getException();
            }
            eventQueue.trySet(Deployment.APP);
            currentSession = new ClientSession(context, eventQueue.getValue());
            if (currentSession.session.getDelegate().host.isCancelled()) {
                RichLogger logger = currentSession.session.getLogger();
                Object[] args = {currentSession, context};
                ((Logger) logger).log(6,
                        "__C9545C4670E5D5C2AA66BDD592C8E1E9EA412C6A929DD33239AD117B4CCFA061__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        args);
                FailureCategory category = FailureCategory.APP;
                throw new AppError(null, null, category, 110, Integer.valueOf(50), 0, null,
                        "__D012837FD4EFC281E2B2F162709D74C9C1C774C885657B1F1F16BECA2B1DAB12__", null, null, null, null,
                        15843).getException();
            }
            SessionRegistry.currentSession = currentSession;
        }
        return currentSession;
    }

    public final ClientSession getCurrentSession() {
        ClientSession currentSession;
        // Reads under the same lock openSession writes under, so a caller sees either no session
        // or one that passed both of openSession's checks.
        synchronized (this) {
            currentSession = SessionRegistry.currentSession;
        }
        return currentSession;
    }

    /**
     * Resolves the SdkContextImpl for a context. A context that is not itself a ConfigAccess is
     * replaced by its application context, and null stays null. A ConfigAccess context supplies
     * the session through getConfigProvider; any other falls back to INSTANCE's current session.
     * The value found is cast to ClientSession.
     */
    public static SdkContextImpl resolveSession(Context receiver, Deployment deployment, boolean allowDisposed, boolean includeDisposed) {
        Context context = receiver;
        SessionRegistry.eventQueue.trySet(deployment);
        SdkContextImpl result = null;
        if (!(receiver instanceof ConfigAccess)) {
            if (receiver != null) {
                context = receiver.getApplicationContext();
            } else {
                context = null;
            }
        }
        id.ConfigProvider sessionOrProvider;
        if (context instanceof ConfigAccess) {
            sessionOrProvider = ((ConfigAccess) context).getConfigProvider();
        } else {
            sessionOrProvider = INSTANCE.getCurrentSession();
        }
        // No session found: allowDisposed false throws AppError 110/10, while true returns null.
        if (sessionOrProvider == null) {
            if (!allowDisposed) {
                FailureCategory category = FailureCategory.APP;
                throw new AppError(null, null, category, 110, Integer.valueOf(10), 0, null,
                        "__1A4E804577F27DEBD39536731EF30EF04F690B416D36E04727FD10DE60B8565E__", null, null, null, null,
                        15843).getException();
            }
            sessionOrProvider = null;
        }
        ClientSession clientSession = (ClientSession) sessionOrProvider;
        SdkContextImpl session = clientSession != null ? clientSession.session : null;
        // With an inactive launcher, both flags true return null. includeDisposed true with
        // allowDisposed false throws 110/40. includeDisposed false returns the session regardless
        // of the launcher. An active launcher always yields the session.
        if (session != null) {
            if (includeDisposed && allowDisposed) {
                if (!session.launcher.isActive()) {
                    return result;
                }
            } else if (includeDisposed && !allowDisposed && !session.launcher.isActive()) {
                FailureCategory category = FailureCategory.APP;
                throw new AppError(null, null, category, 110, Integer.valueOf(40), 0, null,
                        "__BC6CE8F2A552481FB208D4ACCF3FA1D5DCC522F36CC9589F6F4B906D435CB5F1__", null, null, null, null,
                        15843).getException();
            }
            result = session;
        }
        return result;
    }

    /** The application component's name for getCurrentSession. */
    public final ClientSession getComponent() {
        return getCurrentSession();
    }

    /** The application component's name for openSession. */
    public final ClientSession createComponent(AppContext context) {
        return openSession(context);
    }

    @Override
    public final String toString() {
        // Prints the static session, so every instance shows the same text, and "null" when none
        // is open.
        return String.valueOf(currentSession);
    }
}
