package app.device.check;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

public final class NfcCheck extends BroadcastRequirement implements DeviceCheck.NfcCheck {

	public final NfcManager nfcManager;
	public final int type = 9;

	@Override
	public final int getType() {
		return type;
	}

	public NfcCheck(HostContext host, String... actions) {
		super(host, PackageManager.FEATURE_NFC, actions);
		nfcManager = (NfcManager) CoreUtils.getSystemServiceIfPermitted(host, Context.NFC_SERVICE, Manifest.permission.NFC);
	}

	@Override
	public final kotlin.Pair compute(Intent intent) {
		NfcManager nfcManager = this.nfcManager;
		// A missing NfcManager and a missing default adapter both mean NOT_SUPPORTED.
		NfcAdapter defaultAdapter = nfcManager != null ? nfcManager.getDefaultAdapter() : null;
		if (defaultAdapter == null) {
			return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
		}
		boolean enabled = defaultAdapter.isEnabled();
		// An enabled adapter gives ENABLED with TRUE. A disabled one gives DISABLED with FALSE.
		return enabled ? new kotlin.Pair<>(Availability.ENABLED, Boolean.TRUE) : new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE);
	}

}
