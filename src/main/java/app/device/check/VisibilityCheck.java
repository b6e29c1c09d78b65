/*
 * Tracks whether the SDK screen is in front, using the lifecycle state held by the activity
 * logger's session manager and the window focus of its activity. onStart adds this check as a
 * lifecycle listener. stop removes it and turns off observing when no listeners remain. Each
 * lifecycle event refreshes this check and then the monitor's connectivity check, which reads
 * visibility in its own compute.
 */
package app.device.check;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import app.capability.CapabilityProvider.Availability;

import io.renbeza.sdk.SdkLifecycleObserver;

public final class VisibilityCheck extends CachedRequirement<Availability, kotlin.Unit> implements LifecycleListener {

	@Override
	public final String getName() {
		return featureName;
	}

	@Override
	public final boolean isRestricted() {
		return false;
	}

	@Override
	public final int getType() {
		return type;
	}

	public final String featureName = "visibility";
	public final int type = 65;

	public final DeviceStateMonitor outer;

	public VisibilityCheck(DeviceStateMonitor outer, HostContext host) {
		super(host);
		this.outer = outer;
	}

	@Override
	public final void onLifecycleEvent(final Lifecycle.State state) {
		refresh(null);
		outer.connectivity.refresh(null);
	}

	@Override
	public final boolean isActive() {
		final Lifecycle.State state = outer.activity.sessionManager.state;
		// Reads only the cached state on the session manager, never the live lifecycle.
		return state != null ? state.isAtLeast(Lifecycle.State.RESUMED) : false;
	}

	/** The SDK screen counts as visible while it is resumed, with or without window focus. */
	public final boolean isVisible() {
		Object state = getState();
		return state == Availability.ENABLED || state == Availability.RESTRICTED;
	}

	@Override
	public final void onStart() {
		outer.activity.sessionManager.addListener(this);
	}

	@Override
	public final void stop() {
		super.stop();
		SdkLifecycleObserver sessionManager = outer.activity.sessionManager;
		sessionManager.listeners.remove(this);
		if (sessionManager.listeners.isEmpty()) {
			sessionManager.setObserving(false);
		}
	}

	@Override
	public final kotlin.Pair compute(kotlin.Unit unit) {
		Lifecycle.State state;
		// the live lifecycle state is only read on the main thread
		if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
			try {
				SdkLifecycleObserver sessionManager = outer.activity.sessionManager;
				state = sessionManager.lifecycle.getCurrentState();
				// Caches the live state so that isActive and off-main-thread computes can see it.
				sessionManager.state = state;
			} catch(final Exception e) {
				state = null;
			}
		} else {
			state = null;
		}
		if (state == null) {
			state = outer.activity.sessionManager.state;
		}
		if (state != null ? state.isAtLeast(Lifecycle.State.RESUMED) : false) {
			final Activity activity = outer.activity.activityRef.get();
			// Resumed with a focused activity gives ENABLED with true. Resumed without focus, or
			// with the activity reference cleared, gives RESTRICTED with false.
			return activity == null ? new kotlin.Pair<>(Availability.RESTRICTED, Boolean.FALSE)
				: activity.hasWindowFocus() ? new kotlin.Pair<>(Availability.ENABLED, Boolean.TRUE)
				: new kotlin.Pair<>(Availability.RESTRICTED, Boolean.FALSE);
		}
		// A state below RESUMED, or no state at all, gives DISABLED.
		return new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
	}

}
