package app.device.check;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.Display;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

public final class ScreenCheck extends BroadcastRequirement {

	public final DisplayManager displayManager;
	public final int type = 65;

	@Override
	public final int getType() {
		return type;
	}

	public ScreenCheck(HostContext host, String... actions) {
		super(host, "screen-on", actions);
		displayManager = (DisplayManager) CoreUtils.getSystemServiceIfPermitted(host, Context.DISPLAY_SERVICE, null);
	}

	/**
	 * A Display.FLAG_SECURE display gives ENABLED and any other display that is not off gives
	 * RESTRICTED. No displays, or all displays off, gives DISABLED.
	 */
	@Override
	public final kotlin.Pair compute(Intent intent) {
		final DisplayManager dm = displayManager;
		if(dm != null) {
			// the first display that is not off decides the state
			for (Display display : dm.getDisplays()) {
				if (display.getState() != Display.STATE_OFF) {
					final boolean secure;
					{
						final int flags = display.getFlags();
						// Checking flags != 0 does not change the outcome, because the mask test
						// alone already fails on zero.
						secure = flags != 0 && (flags & Display.FLAG_SECURE) == Display.FLAG_SECURE;
					}
					return new kotlin.Pair<>(secure ? Availability.ENABLED : Availability.RESTRICTED, secure);
				}
			}
			return new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
		}
		return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
	}

	/** The screen counts as visible while a display is on, secure or not. */
	public final boolean isVisible() {
		Object state = getState();
		return state == Availability.ENABLED || state == Availability.RESTRICTED;
	}

}
