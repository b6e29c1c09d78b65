/*
 * Reports whether any camera is in use by tracking camera availability callbacks from
 * CameraManager. The constructor reads the camera id list once. onStart registers the callback on
 * the host's handler, and stop unregisters it and clears the tracked ids. The callback adds or
 * removes ids and calls refresh only when the set of unavailable ids changes between empty and
 * non-empty. compute then combines that set, the id list and the listener count into an
 * Availability and an in-use flag.
 */
package app.device.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

import java.util.HashSet;

public final class CameraCheck extends CachedRequirement<Availability, kotlin.Unit> {

	public final CameraManager cameraManager;
	public final String[] cameraIds;
	/**
	 * Holds ids reported unavailable and not yet reported available again. A non-empty set means
	 * at least one camera is taken.
	 */
	public final HashSet<String> unavailableCameraIds = new HashSet<>();
	public final CameraAvailabilityCallback callback = new CameraAvailabilityCallback();

	public CameraCheck(HostContext host) {
		super(host);
		cameraManager = (CameraManager) CoreUtils.getSystemServiceIfPermitted(host, Context.CAMERA_SERVICE, null);
		String[] cameraIdList = null;
		// If getCameraIdList throws, cameraIdList is left null, so cameraIds ends up null rather
		// than empty.
		try {
			if(cameraManager != null) {
				String[] ids = cameraManager.getCameraIdList();
				cameraIdList = ids != null ? ids : new String[0];
			} else {
				cameraIdList = new String[0];
			}
		} catch (Exception e) {
			// camera ids stay unknown
		}
		cameraIds = cameraIdList;
	}

	@Override
	public final String getName() {
		return PackageManager.FEATURE_CAMERA;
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
		if(cameraManager != null) {
			cameraManager.registerAvailabilityCallback(callback, host.getHost2().getHandler());
		}
	}

	@Override
	public final void stop() {
		super.stop();
		if(cameraManager != null) {
			cameraManager.unregisterAvailabilityCallback(callback);
		}
		unavailableCameraIds.clear();
	}

	@Override
	public final kotlin.Pair compute(kotlin.Unit unit) {
		if(cameraManager == null) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
		}
		// A null array, meaning the id list failed, does not count as having no cameras. Only a
		// known empty list gives NOT_SUPPORTED.
		if(cameraIds != null && cameraIds.length == 0) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
		}
		// With no listeners, the result is RESTRICTED whatever the tracked ids hold.
		if(allListeners.length == 0) {
			return new kotlin.Pair<>(Availability.RESTRICTED, Boolean.FALSE);
		}
		boolean inUse = !unavailableCameraIds.isEmpty();
		return new kotlin.Pair<>(inUse ? Availability.ENABLED : Availability.DISABLED, inUse);
	}

	public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {

		@Override
		public final void onCameraAvailable(String cameraId) {
			super.onCameraAvailable(cameraId);
			unavailableCameraIds.remove(cameraId);
			// Refreshes only once the last unavailable camera becomes available again.
			if(unavailableCameraIds.isEmpty()) {
				CameraCheck.this.refresh(null);
			}
		}

		@Override
		public final void onCameraUnavailable(String cameraId) {
			super.onCameraUnavailable(cameraId);
			unavailableCameraIds.add(cameraId);
			// Refreshes only on the step from no unavailable cameras to one. For example, ids 0
			// and then 1 going unavailable cause a single refresh.
			if(unavailableCameraIds.size() == 1) {
				CameraCheck.this.refresh(null);
			}
		}
	}

}
