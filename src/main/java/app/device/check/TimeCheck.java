package app.device.check;

import android.content.Intent;

import app.capability.CapabilityProvider.Availability;
import app.common2.ServerTime;
import app.context.SessionHost;
import app.log.RichLogMessage;
import app.log.RichLogger;

import log.LogMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeCheck extends BroadcastRequirement implements DeviceCheck.TimeCheck {

	public final boolean available = true;
	public final int type = 65;

	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final boolean isActive() {
		return available;
	}

	public TimeCheck(HostContext host, String... actions) {
		super(host, "time", actions);
	}

	/**
	 * Only a SessionHost holds a server time, so any other host gets NOT_SUPPORTED.
	 */
	@Override
	public final kotlin.Pair compute(Intent intent) {
		final SessionHost s = host instanceof SessionHost ? (SessionHost) host : null;
		if(s == null) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
		} else {
			ServerTime currentTime = s.getUpdates();
			long now = System.currentTimeMillis();
			// A time, timezone or date broadcast passes an intent. The stored server time is then
			// re-anchored to the current local clock, keeping its key and server millis.
			if(intent != null) {
				if(currentTime != null) {
					// After re-anchoring, localMillis equals now, so the 30-minute check below
					// passes for this call.
					ServerTime newTime = now != currentTime.localMillis ?
							new ServerTime(currentTime.key, currentTime.serverMillis, now) :
							currentTime;
					s.applyUpdate(newTime);
					RichLogger logger = getLogger();
					// Messages are built only when level 3 is loggable.
					if(logger != null && logger.isLoggable(3)) {
						LogMessage message = logger.createMessage(new Object[]{currentTime, newTime, new Date(now)},
							"__A6157C618E0790DE2668DA5228C0086020EAFF008D389C5DCC279E61023644B9__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
						if(message instanceof RichLogMessage) {
							logger.logRich(3, message, logger.getSource());
						} else if(message != null) {
							logger.log(3, message, logger.getSource());
						}
					}
					currentTime = newTime;
				} else {
					RichLogger logger = getLogger();
					if(logger != null && logger.isLoggable(3)) {
						Object[] args = new Object[2];
						SimpleDateFormat isoFormat = ServerTime.ISO_FORMAT;
						args[0] = ServerTime.Companion.formatTime(now);
						args[1] = new Date(now);
						LogMessage message = logger.createMessage(args,
							"__B5A985F7DB0952695EC2F92290109991__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
						if(message instanceof RichLogMessage) {
							logger.logRich(3, message, logger.getSource());
						} else if(message != null) {
							logger.log(3, message, logger.getSource());
						}
					}
				}
			}
			final Long diff = currentTime != null ? currentTime.diffIn(TimeUnit.SECONDS) : null;
			// With no server time known, the result is RESTRICTED rather than DISABLED.
			if(diff == null) {
				return new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE);
			} else if(diff < -4 * 3600 || diff > 12 * 3600) {
				return new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
			} else if(Math.abs(diff) > s.getScheduler().getMaxTimeOffset()) {
				return new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE);
			} else if(currentTime != null && Math.abs(now - currentTime.localMillis) > 30 * 60 * 1000L) {
				return new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE);
			}
			return new kotlin.Pair<>(Availability.ENABLED, Boolean.TRUE);
		}
	}

}
