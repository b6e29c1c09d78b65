package login.flow;

import app.mapping.LoginCommand;
import app.common2.Named;
import app.context.SdkContextImpl;
import app.context.SessionHost;
import app.context.SessionLock;
import payment.flow.Processor;
import payment.flow.Termination;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import app.core.LazyInstance;
import app.log.RichLogger;
import log.Logger;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.flow2.Task2;
import id.TerminalState;
import app.font.FontUtils;

/**
 * Login state machine named "lgn". The logger and tracer use the same name, and the flow holder is
 * created lazily by StateFactory.
 */
public final class LoginManager implements StateMachine, Named, LoginClient, payment.flow.Machine {
    public final SessionHost host;
    public final String name;
    public final RichLogger logger;
    public final RichLogger tracer;
    public final LazyInstance<LoginFlowHolder> flowIds;

    public LoginManager(SdkContextImpl host2) {
        this.host = host2;
        this.name = "lgn";
        this.logger = ((Logger) host2.getLogger()).withTag("lgn");
        this.tracer = ((Logger) host2.getTracker()).withTag("lgn");
        this.flowIds = new LazyInstance<>(LoginFlowHolder.class, 1, StateFactory.INSTANCE);
    }

    @Override
    public final boolean isLocked() {
        // The lock state is read under the guard's monitor, the same one unlock uses.
        SessionLock lock = this.host.getSessionLock();
        boolean locked;
        synchronized (lock.state) {
            locked = lock.state.hasLockedTokens();
        }
        return locked;
    }

    /**
     * The login screens see this manager as a payment.flow.Machine, whose three members are the
     * StateMachine ones under the screens' names: a finished login is a locked session (to unlock
     * next), an interactive one an active session, and the items are the flows.
     */
    @Override
    public final boolean isFinished() {
        return isLocked();
    }

    @Override
    public final boolean isInteractive() {
        return isActive();
    }

    @Override
    public final ArrayList getItems(Function1 filter, boolean all) {
        return getFlows(filter, all);
    }

    public final LoginFlowHolder getHolder() {
        return this.flowIds.getValue();
    }

    /**
     * Sessions created here always use APP deployment and LOCAL tier, and carry the host callback
     * id.
     */
    public final LoginFlowImpl createSession(Termination lock) {
        return getHolder().createFlow(this, this.host.getCallback().getId(), Deployment.APP, null, Tier.LOCAL, null, lock, null);
    }

    @Override
    public final boolean isActive() {
        return this.host.getSessionLock().isActive();
    }

    /**
     * Whether the session holds the owner's (merchant) account, as the payment flow's privilege
     * check asks it before a transaction (the session lock's isEnabled, like the host's
     * hasPermissions).
     */
    public final boolean getOwnerState() {
        return this.host.getSessionLock().isEnabled();
    }

    /** Whether a user is logged in: the session lock holds an active login (isActive). */
    public final boolean isLoggedIn() {
        return isActive();
    }

    /**
     * Every call counts lgn_unlock. An unlock is tried only while locked, and the host state is
     * returned either way, so callers check for LOCKED.
     */
    public final TerminalState unlock(Object token) {
        this.host.getTimer().increment("lgn_unlock");
        if (isLocked()) {
            SessionLock lock = this.host.getSessionLock();
            boolean failed;
            synchronized (lock.state) {
                failed = lock.state.unlockWith(token);
            }
            this.host.getTimer().increment(failed ? "lgn_unlock_failed" : "lgn_unlock_success");
        } else {
            this.host.getTimer().increment("lgn_unlock_not_locked");
        }
        return this.host.getState();
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Filters entries by their FlowInfo content and returns the FlowInfo values, not the entries.
     */
    @Override
    public final ArrayList getFlows(Function1 filter, boolean all) {
        // keep the entries whose flow passes the filter, then unwrap them
        Iterable iterable = getHolder().flows.snapshot(all);
        ArrayList list = new ArrayList<>();
        for (Object item : iterable) {
            if ((Boolean) filter.invoke((Processor) ((Task2) item).getContent())) {
                list.add(item);
            }
        }
        ArrayList list1 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Task2 entry : (ArrayList<Task2>) list) {
            list1.add((Processor) entry.getContent());
        }
        return list1;
    }

    @Override
    public String toString() {
        return FontUtils.describe(this, new Object[]{getHolder()}, !isActive());
    }

    /**
     * Both result codes build the same result; only the counter differs. Any throwable becomes an
     * ERROR result that keeps the throwable.
     */
    @Override
    public final LoginResult login(LoginCommand request) {
        this.host.getTimer().increment("lgn_login");
        LoginResult result;
        try {
            LoginCommand.LoginResult rejection = (LoginCommand.LoginResult) this.host.executeRequest(request, null);
            switch (rejection) {
                case OK:
                    this.host.getTimer().increment("lgn_login_success");
                    // Mask 6 takes retryable from the status and drops the error.
                    result = new LoginResult(rejection, null, 6);
                    break;
                default:
                    this.host.getTimer().increment("lgn_login_failed");
                    result = new LoginResult(rejection, null, 6);
                    break;
            }
        } catch (Throwable t) {
            this.host.getTimer().increment("lgn_login_exception");
            result = new LoginResult(LoginCommand.LoginResult.ERROR, t, 2);
        }
        return result;
    }

    /** The login flows still running (getFlowCount), as the session's state resolver reads them. */
    public final int getPendingCount() {
        return getFlowCount();
    }

    public final int getFlowCount() {
        return getHolder().flows.count();
    }
}
