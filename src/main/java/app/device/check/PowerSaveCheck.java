/*
 * Classifies the device's power state from PowerManager on power-save and idle-mode broadcasts.
 * compute tests device idle first, then power save mode, then interactivity, and the first match
 * decides. Any exception from the manager falls back to NOT_SUPPORTED.
 */
package app.device.check;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

public final class PowerSaveCheck extends BroadcastRequirement<Availability> {

	public final PowerManager powerManager;
	public final boolean available = true;
	public final int type = 65;

	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final boolean isRestricted() {
		return available;
	}

	public PowerSaveCheck(final HostContext host, String... actions) {
		super(host, "power-save", actions);
		powerManager = (PowerManager) CoreUtils.getSystemServiceIfPermitted(host, Context.POWER_SERVICE, null);
	}

	@Override
	public final kotlin.Pair compute(Intent intent) {
		PowerManager powerManager = this.powerManager;
		if (powerManager != null) {
			kotlin.Pair pair = null;
			try {
				if (powerManager.isDeviceIdleMode()) {
					// Idle mode gives ENABLED with true, the only true flag this check produces.
					pair = new kotlin.Pair<>(Availability.ENABLED, Boolean.TRUE);
				} else if (powerManager.isPowerSaveMode()) {
					// In power save mode, a package exempt from battery optimizations gives
					// DISABLED, otherwise RESTRICTED.
					if (this.powerManager.isIgnoringBatteryOptimizations(host.getApplication().getPackageName())) {
						pair = new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
					} else {
						pair = new kotlin.Pair<>(Availability.RESTRICTED, Boolean.FALSE);
					}
				} else if (powerManager.isInteractive()) {
					pair = new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
				} else {
					// Not idle, no power save and a non-interactive device give RESTRICTED.
					pair = new kotlin.Pair<>(Availability.RESTRICTED, Boolean.FALSE);
				}
			} catch (Exception e) {
				// falls back to not supported
			}
			if (pair != null) {
				return pair;
			}
		}
		return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
	}

}
