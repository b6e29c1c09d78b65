package app.context;

import android.os.Looper;

import app.checks.Check;
import app.checks.CheckGroup;
import app.checks.PermissionCheck;
import app.payment2.Deployment;
import app.payment3.OperatorImpl;
import app.payment3.Transaction2;
import app.prefs.PermissionSettings;
import app.device.check.RuntimePermissions.RuntimeGroup;
import app.work.WorkScheduler;
import config.flow.ConfigStore;
import id.TerminalState;
import login.flow.LoginManager;
import transaction.TransactionManager;

import java.util.Iterator;
import java.util.List;

/**
 * Derives a session's terminal state from disposal, lock, login, permissions, configuration and
 * transactions, checked in a fixed priority order.
 */
public final class StateResolver implements StateSource {
  public final SessionHost session;
  public final CheckGroup<? extends Check> validators;
  public final kotlin.Lazy pinLocked;
  public final kotlin.Lazy permissionChecks;

  public StateResolver(SessionHost session, PermissionSettings.Checks validators) {
    this.session = session;
    this.validators = validators;
    this.pinLocked = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new StateResolverLazyA(this));
    this.permissionChecks = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new StateResolverLazyB(this));
  }

  @Override
  public final boolean isLocked() {
    SessionLock lock = this.session.getSessionLock();
    boolean locked;
    // Reads under the lock state's monitor, the same one other users of the session lock share.
    synchronized (lock.state) {
      locked = lock.state.hasLockedTokens();
    }
    return locked;
  }

  @Override
  public final boolean hasPermissions() {
    return this.session.getSessionLock().isEnabled();
  }

  @Override
  public final TerminalState computeState(Deployment deployment) {
    this.session.getLogger();
    // Disposal is checked before any store is touched, so a disposed session never reaches them.
    if (this.session.isDisposed()) {
      return TerminalState.DISPOSED;
    }
    ConfigStore configStore = this.session.getAppState();
    TransactionManager captureSettings = this.session.getCaptureSettings();
    boolean configRequired = false;
    // Sync counts only when the transaction manager is not busy, so the two flags are never both
    // true.
    boolean waitingForSteElement = captureSettings.isBusy(false);
    boolean waitingForSync = !waitingForSteElement && captureSettings.isWaitingForSync();
    TerminalState state;
    if (this.session.isCancelled()) {
      state = TerminalState.DISPOSED;
    } else if (!((ClientInfo) this.session.getStateOwner()).isPending() && !(Boolean) this.pinLocked.getValue()) {
      if (this.isLocked()) {
        state = TerminalState.LOCKED;
      } else {
        // A pending login wins over all checks below, except while a sync is awaited.
        if (!waitingForSync) {
          LoginManager loginManager = this.session.getAuthState();
          if (loginManager.getPendingCount() > 0) {
            return TerminalState.AUTHENTICATING;
          }
        }
        // Without the session lock enabled, the terminal needs authentication.
        if (this.session.getSessionLock().isEnabled()) {
          // Find the first permission check that is not satisfied.
          Iterator iterator = ((List) this.permissionChecks.getValue()).iterator();
          Object unsatisfied;
          do {
            if (!iterator.hasNext()) {
              unsatisfied = null;
              break;
            }
            unsatisfied = iterator.next();
          } while (((PermissionCheck) unsatisfied).isSatisfied());
          // Any unsatisfied permission check ranks above configuration.
          if (unsatisfied != null) {
            return TerminalState.PERMISSIONS_REQUIRED;
          }
          if (!waitingForSync && configStore.getConfigCount() > 0) {
            return TerminalState.CONFIGURING;
          }
          if (configStore.isActive()) {
            Transaction2 terminalConfig = configStore.getCurrentConfig();
            if (terminalConfig != null && !terminalConfig.isPending()) {
              OperatorImpl handle = configStore.getHandle();
              // Configuration counts as complete only with a non-pending terminal config and a
              // handle that is not read-only.
              if (!(handle != null && !handle.readOnly)) {
                configRequired = true;
              }
            } else {
              configRequired = true;
            }
            if (!configRequired) {
              // Ready sub-states in priority order: sync, priming, the scheduler's own state,
              // primed, then plain ready.
              if (waitingForSync) {
                return TerminalState.PROCESSING;
              }
              if (waitingForSteElement) {
                return TerminalState.READY_PRIMING;
              }
              WorkScheduler overlayState = this.session.getOverlayState();
              if (overlayState != null) {
                state = overlayState.getState();
                if (state != null) {
                  return state;
                }
              }
              if (captureSettings.isPrimed()) {
                return TerminalState.READY_PRIMED;
              }
              return TerminalState.READY;
            }
          }
          // Reached when the store is inactive or the configuration is incomplete.
          return TerminalState.CONFIG_REQUIRED;
        }
        state = TerminalState.AUTHENTICATION_REQUIRED;
      }
    } else {
      state = TerminalState.UNSUPPORTED;
    }
    return state;
  }

  /**
   * Pairs the state with the object that explains it, as "state = detail". A null state is
   * computed only off the main thread.
   */
  @Override
  public final String describeState(TerminalState state) {
    String description = null;
    if (state == null) {
      if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
        try {
          state = this.getState();
        } catch (Exception ex) {
          state = null;
        }
      } else {
        state = null;
      }
    }

    Object detail;
    if (state == null) {
      detail = null;
    } else {
      switch (state) {
        case READY_PRIMING:
          detail = this.session.getCaptureSettings();
          break;
        case WORKING:
          detail = this.session.getOverlayState();
          break;
        case CONFIGURING: {
          ConfigStore appState = this.session.getAppState();
          detail = appState;
          Iterator iterator = appState.getCurrentConfig().registry.getItems(true).iterator();
          Object candidate;
          do {
            if (!iterator.hasNext()) {
              candidate = null;
              break;
            }
            candidate = iterator.next();
          } while (!((RuntimeGroup) candidate).isEligible(null));
          RuntimeGroup group = (RuntimeGroup) candidate;
          // When no eligible group has an entity, the overlay scheduler is shown instead of the
          // config store.
          if ((group != null ? group.getEntity() : null) == null) {
            detail = this.session.getOverlayState();
          }
          break;
        }
        case PROCESSING:
          detail = this.session.getCaptureSettings();
          break;
        case AUTHENTICATING:
          detail = this.session.getAuthState();
          break;
        default:
          detail = null;
      }
    }

    if (detail == null) {
      if (state != null) {
        description = state.toString();
      }
    } else {
      description = state + " = " + detail;
    }
    return description;
  }

  @Override
  public final String toString() {
    // Shows "?" when no state could be determined, for example when called on the main thread with
    // no state known.
    String description = this.toDescription(null);
    return description == null ? "?" : description;
  }
}
