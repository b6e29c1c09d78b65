/*
 * Builds and holds every device state check for one host and exposes each one through the
 * FeatureConfig and HandlerProvider getters. The constructor creates each check with the broadcast
 * actions that trigger its recompute. ConnectivityCheck and VisibilityCheck also receive this
 * monitor so they can reach the other checks. getChildren returns a lazily built list of ten
 * checks with visibility first, and getCache returns the power-save check.
 */
package app.device.check;

import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.os.PowerManager;

import app.capability.Capability;
import app.capability.CapabilityProvider.Availability;
import app.capability.ItemSource;
import app.capability.ObservableState;
import app.core.HandlerHost;
import app.core.HandlerProvider;

import java.util.List;

public final class DeviceStateMonitor extends RuntimeRequirement implements HandlerProvider, FeatureConfig {

	public final HostContext host;
	/** The host, under the name MergedRequirement reads it by. */
	public final HostContext context;
	public final ActivityLifecycleLogger activity;
	public final PowerSaveCheck state;
	public final ConnectivityCheck connectivity;
	public final NfcCheck nfc;
	public final TimeCheck time;
	public final LocationCheck location;
	public final ScreenCheck screen;
	public final VisibilityCheck visibility;
	public final CameraCheck camera;
	public final MicrophoneCheck microphone;
	public final MotionSensorCheck motionSensor;
	/**
	 * Built on the first getChildren call. PUBLICATION mode lets concurrent first calls each build
	 * a list, but only one list is kept.
	 */
	public final kotlin.Lazy allChecks;

	public DeviceStateMonitor(HostContext host, ActivityLifecycleLogger activity) {
		this.host = host;
		this.context = host;
		this.activity = activity;
		// Power save changes and device idle changes both recompute the same check.
		state = new PowerSaveCheck(
			host,
			PowerManager.ACTION_POWER_SAVE_MODE_CHANGED,
			PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED
		);
		// Listens for connectivity changes and background-restriction changes. It receives this
		// monitor so compute can read the visibility check.
		connectivity = new ConnectivityCheck(
			this,
			host,
			ConnectivityManager.CONNECTIVITY_ACTION,
			ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED
		);
		new SignalStrengthCheck(host);
		nfc = new NfcCheck(
			host,
			NfcAdapter.ACTION_ADAPTER_STATE_CHANGED
		);
		time = new TimeCheck(
			host,
			Intent.ACTION_TIME_CHANGED,
			Intent.ACTION_TIMEZONE_CHANGED,
			Intent.ACTION_DATE_CHANGED
		);
		location = new LocationCheck(
			host,
			LocationManager.PROVIDERS_CHANGED_ACTION
		);
		screen = new ScreenCheck(
			host,
			Intent.ACTION_SCREEN_ON,
			Intent.ACTION_SCREEN_OFF
		);
		// Receives this monitor so that each lifecycle event can also refresh the connectivity
		// check.
		visibility = new VisibilityCheck(this, host);
		camera = new CameraCheck(host);
		microphone = new MicrophoneCheck(host);
		motionSensor = new MotionSensorCheck(host);

		final class AllChecks extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			AllChecks() {
				super(0);
			}

			@Override
			public final Object invoke() {
				DeviceStateMonitor monitor = DeviceStateMonitor.this;
				// The order here is the order getChildren returns. The signal strength check is
				// not in the list.
				return kotlin.collections.CollectionsKt.listOf(new ObservableState[] {
					monitor.visibility,
					monitor.connectivity, monitor.location, monitor.nfc, monitor.time, monitor.screen,
					monitor.state, monitor.microphone, monitor.camera,
					monitor.motionSensor
				});
			}
		}
		allChecks = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new AllChecks());
	}

	@Override
	public final List<Capability> getChildren() {
		return (List) allChecks.getValue();
	}

	@Override
	public final ObservableState<Availability> getCache() {
		return state;
	}

	@Override
	public final HandlerHost getHost2() {
		throw null;
	}

	@Override
	public final MotionSensorCheck getSettings() {
		return motionSensor;
	}

	@Override
	public final CameraCheck getAccessor() {
		return camera;
	}

	@Override
	public final ObservableState<Availability> getStatusFlow() {
		return visibility;
	}

	@Override
	public final MicrophoneCheck getLoader() {
		return microphone;
	}

	@Override
	public final ItemSource getModel() {
		return this;
	}

	@Override
	public final TimeCheck getLimitsConfig() {
		return time;
	}

	@Override
	public final NfcCheck getRoutingConfig() {
		return nfc;
	}

	@Override
	public final ConnectivityCheck getProviderConfig() {
		return connectivity;
	}

	@Override
	public final HostContext getHost() {
		return host;
	}

	@Override
	public final LocationCheck getDeviceServices() {
		return location;
	}

	@Override
	public final ActivityLifecycleLogger getPolicy() {
		return activity;
	}

	@Override
	public final ScreenCheck getReader() {
		return screen;
	}

}
