/*
 * Maps connectivity broadcasts and the ConnectivityManager's active network to an Availability and
 * a connected flag. compute checks the triggering intent's extras first, then the active network.
 * It keeps lastDisconnectTime so that the first time no network is seen gives RESTRICTED and only
 * a later one gives DISABLED. The owning DeviceStateMonitor is read for visibility when deciding
 * whether background data restriction applies.
 */
package app.device.check;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

public final class ConnectivityCheck extends BroadcastRequirement<Availability> implements DeviceCheck.ConnectivityCheck {

	public final ConnectivityManager connectivityManager;
	/**
	 * Set by the first compute that finds no active network. Cleared by any result that finds a
	 * network or an explicit intent extra.
	 */
	public Long lastDisconnectTime;
	public final int type = 9;
	public final DeviceStateMonitor outer;

	@Override
	public final int getType() {
		return type;
	}

	public ConnectivityCheck(DeviceStateMonitor outer, HostContext host, String... actions) {
		super(host, "connectivity", actions);
		this.outer = outer;
		connectivityManager = (ConnectivityManager) CoreUtils.getSystemServiceIfPermitted(host, Context.CONNECTIVITY_SERVICE, Manifest.permission.ACCESS_NETWORK_STATE);
	}

	@Override
	public final kotlin.Pair compute(Intent intent) {
		ConnectivityManager connectivityManager = this.connectivityManager;
		if (connectivityManager != null) {
			DeviceStateMonitor deviceStateMonitor = this.outer;
			kotlin.Pair pair = null;
			try {
				if (intent != null && intent.getBooleanExtra("noConnectivity", false)) {
					this.lastDisconnectTime = null;
					pair = new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
				} else if (intent != null && intent.hasExtra("otherNetwork")) {
					this.lastDisconnectTime = null;
					pair = new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE);
				} else if (connectivityManager.getActiveNetwork() != null) {
					this.lastDisconnectTime = null;
					// 3 is ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
					boolean restricted = !deviceStateMonitor.visibility.isAllUnavailable() && connectivityManager.getRestrictBackgroundStatus() == 3;
					pair = new kotlin.Pair<>(restricted ? Availability.RESTRICTED : Availability.ENABLED, Boolean.TRUE);
				} else if (this.lastDisconnectTime == null) {
					this.lastDisconnectTime = System.currentTimeMillis();
					pair = new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE);
				} else {
					pair = new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
				}
			} catch (Exception e) {
				// falls back to not supported
			}
			// pair stays null if a manager call threw, so the result falls through to
			// NOT_SUPPORTED.
			if (pair != null) {
				return pair;
			}
		}
		return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
	}

}
