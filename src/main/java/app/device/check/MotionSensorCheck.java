/*
 * Infers device motion from the accelerometer by timing the gaps between sensor events. onStart
 * registers a listener at a 200 ms sampling period on the host handler and records whether
 * registration succeeded. Each event stores the time since the previous event in
 * lastTimestampDelta and calls refresh, and compute turns that delta into an Availability. stop
 * unregisters the listener and resets all timing state, so the next start begins with no delta.
 */
package app.device.check;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

public final class MotionSensorCheck extends CachedRequirement<Availability, kotlin.Unit> {
	/**
	 * 200 * 1000 microseconds, so a requested period of 200 ms between samples.
	 */
	public final int samplingPeriodUs = 200 * 1000;

	public final String featureName = Context.SENSOR_SERVICE;
	public final int type = 9;

	public final SensorManager sensorManager;
	public final Sensor sensor;
	public final MotionSensorListener listener;

	public MotionSensorCheck(HostContext host) {
		super(host);
		sensorManager = (SensorManager) CoreUtils.getSystemServiceIfPermitted(host, Context.SENSOR_SERVICE, null);
		sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
		listener = new MotionSensorListener();
	}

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

	@Override
	public final void onStart() {
		final boolean registered;
		{
			final SensorManager manager = sensorManager;
			registered = manager != null && manager.registerListener(
				listener, sensor, samplingPeriodUs,
				host.getHost2().getHandler()
			);
		}
		// listening is false when there is no manager or registerListener returns false.
		listening = registered;
	}

	@Override
	public final void stop() {
		super.stop();
		final SensorManager manager = sensorManager;
		if(manager != null) {
			manager.unregisterListener(listener);
		}
		listening = false;
		// Resetting both fields means the first event after a restart only sets lastEventTime
		// again.
		lastEventTime = 0;
		lastTimestampDelta = 0;
	}

	@Override
	public final kotlin.Pair compute(kotlin.Unit unit) {
		if(sensor == null) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.TRUE);
		} else if(allListeners.length == 0 || lastTimestampDelta == 0) {
			return new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE);
		} else if(!listening) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
		} else {
			// A gap of at least 180 ms counts as moving. For example, events at 1000 and 1250 ms
			// give a delta of 250 and ENABLED, while a delta of 150 gives DISABLED.
			final boolean isMoving = lastTimestampDelta >= minEventIntervalMs;
			return new kotlin.Pair<>(isMoving ? Availability.ENABLED : Availability.DISABLED, isMoving);
		}
	}

	public boolean listening = false;
	public long lastEventTime = 0;
	public long lastTimestampDelta = 0;
	public final int minEventIntervalMs = 180;

	public final class MotionSensorListener implements SensorEventListener {
		@Override
		public final void onSensorChanged(SensorEvent event) {
			final long now = System.currentTimeMillis();
			// The first event only records its time, so a delta exists from the second event on.
			if(lastEventTime != 0) {
				lastTimestampDelta = now - lastEventTime;
			}
			lastEventTime = now;
			refresh(null);
		}

		@Override
		public final void onAccuracyChanged(Sensor sensor, int accuracy) {
			// NOP
		}
	}

}
