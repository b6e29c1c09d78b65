/*
 * Reports whether any client is recording audio, based on AudioManager's active recording
 * configurations. onStart registers a recording callback on the host handler, and each
 * configuration change calls refresh. compute reads the current list from the manager, not the
 * list passed to the callback. stop runs the base stop and then unregisters the callback.
 */
package app.device.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

import java.util.List;

public final class MicrophoneCheck extends CachedRequirement<Availability, kotlin.Unit> {

	public final AudioManager audioManager;
	/**
	 * A single callback instance, so stop unregisters the same object that onStart registered.
	 */
	public final RecordingCallback callback;

	public MicrophoneCheck(HostContext host) {
		super(host);
		audioManager = (AudioManager) CoreUtils.getSystemServiceIfPermitted(host, Context.AUDIO_SERVICE, null);
		callback = new RecordingCallback();
	}

	@Override
	public final String getName() {
		return PackageManager.FEATURE_MICROPHONE;
	}

	@Override
	public final boolean isRestricted() {
		return true;
	}

	@Override
	public final int getType() {
		return 9;
	}

	@Override
	public final void onStart() {
		final AudioManager manager = audioManager;
		if(manager != null) {
			manager.registerAudioRecordingCallback(callback, this.host.getHost2().getHandler());
		}
	}

	@Override
	public final void stop() {
		super.stop();
		final AudioManager manager = audioManager;
		if(manager != null) {
			manager.unregisterAudioRecordingCallback(callback);
		}
	}

	@Override
	public final kotlin.Pair compute(kotlin.Unit unit) {
		final AudioManager manager = audioManager;
		if(manager == null) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
		}
		boolean recording = false;
		try {
			// An IllegalStateException leaves recording false, so the result is DISABLED rather
			// than an error.
			recording = !manager.getActiveRecordingConfigurations().isEmpty();
		} catch (IllegalStateException ignored) {
		}
		return new kotlin.Pair<>(recording ? Availability.ENABLED : Availability.DISABLED, recording);
	}

	public final class RecordingCallback extends AudioManager.AudioRecordingCallback {

		@Override
		public final void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
			// The configs argument is not used, because compute queries the manager again.
			refresh(null);
		}
	}

}
