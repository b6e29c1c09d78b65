/*
 * Rates signal strength on a 0 to 4 scale from Wi-Fi and registered cellular cells and maps it to
 * an Availability. compute builds one Triple per source holding a name, a timestamp and a level.
 * It uses fallbackState, with level -1, when a source yields no reading, and takes the larger
 * level when both sources exist. Level 0 gives DISABLED, 1 or 2 give RESTRICTED, 3 or 4 give
 * ENABLED, and anything else gives NOT_SUPPORTED.
 */
package app.device.check;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SignalStrengthCheck extends BroadcastRequirement<Availability> {

	public final WifiManager wifiManager;
	public final TelephonyManager telephonyManager;
	public final boolean available = true;
	public final int type = 9;
	/**
	 * Level -1 marks no reading. It only decides the result when the other source is absent or
	 * also at -1.
	 */
	public final kotlin.Triple fallbackState = new kotlin.Triple<>(null, null, -1);

	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final boolean isActive() {
		return available;
	}

	public SignalStrengthCheck(HostContext host, String... actions) {
		super(host, "signal-strength", actions);
		wifiManager = (WifiManager) CoreUtils.getSystemServiceIfPermitted(host, Context.WIFI_SERVICE, Manifest.permission.ACCESS_WIFI_STATE);
		telephonyManager = (TelephonyManager) CoreUtils.getSystemServiceIfPermitted(host, Context.TELEPHONY_SERVICE, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Override
	public final kotlin.Pair compute(final Intent intent) {
		final kotlin.Triple wifiNetwork;
		{
			final WifiManager wifiManager = this.wifiManager;
			if(wifiManager != null) {
				final WifiInfo info = wifiManager.getConnectionInfo();
				// The Triple holds the SSID, the time of this read and a level from 0 to 4
				// computed from the RSSI over 5 levels.
				wifiNetwork = info == null ? fallbackState : new kotlin.Triple<>(info.getSSID(), System.currentTimeMillis(), WifiManager.calculateSignalLevel(info.getRssi(), 5));
			} else {
				wifiNetwork = null;
			}
		}
		final kotlin.Triple cellNetwork;
		{
			final TelephonyManager telephonyManager = this.telephonyManager;
			if(telephonyManager != null) {
				boolean atLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
				List<CellInfo> cells;
				// Only registered cells are kept. If getAllCellInfo returns null or throws, the
				// list is empty and the cell source falls back to level -1.
				try {
					List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
					if(allCellInfo != null) {
						cells = new ArrayList<>();
						for (CellInfo info : allCellInfo) {
							if(info.isRegistered()) {
								cells.add(info);
							}
						}
					} else {
						cells = null;
					}
				} catch (Throwable t) {
					cells = null;
				}
				if(cells == null) {
					cells = (List) kotlin.collections.EmptyList.INSTANCE;
				}
				int level = -1;
				String name = null;
				long timeStamp = 0;
				for (CellInfo cell : cells) {
					// Cells are visited in list order, and a cell counts only if its timestamp is
					// not older than the newest seen so far. So an older cell listed after a newer
					// one is skipped.
					if (cell.getTimeStamp() >= timeStamp) {
						timeStamp = cell.getTimeStamp();
						final CellSignalStrength signalStrength;
						{
							CellSignalStrength strength = null;
							if (cell instanceof CellInfoGsm) {
								strength = ((CellInfoGsm) cell).getCellSignalStrength();
							} else if (cell instanceof CellInfoCdma) {
								strength = ((CellInfoCdma) cell).getCellSignalStrength();
							} else if (cell instanceof CellInfoLte) {
								strength = ((CellInfoLte) cell).getCellSignalStrength();
							} else if (cell instanceof CellInfoWcdma) {
								strength = ((CellInfoWcdma) cell).getCellSignalStrength();
							} else if (atLeastQ && cell instanceof CellInfoNr) {
								strength = ((CellInfoNr) cell).getCellSignalStrength();
							} else if (atLeastQ && cell instanceof CellInfoTdscdma) {
								strength = ((CellInfoTdscdma) cell).getCellSignalStrength();
							}
							signalStrength = strength;
						}
						if (signalStrength != null) {
							final int cellLevel = signalStrength.getLevel();
							// level keeps the highest level among the counted cells, while name
							// follows the last counted cell.
							if (level < cellLevel) {
								level = cellLevel;
							}
							name = cell.getClass().getSimpleName();
							// Drops the first 8 characters, the length of CellInfo. For example,
							// CellInfoLte becomes Lte.
							if(name.length() > 8) {
								name = name.substring(8);
							}
						}
					}
				}
				// Only the third element, the level, is read again in this method. The name and
				// timestamp are carried in the Triple but not used for the result.
				cellNetwork = level == -1 ? fallbackState :
					new kotlin.Triple<>(
							name == null
									? telephonyManager.getNetworkOperatorName()
									: androidx.activity.f_2.b(name.toLowerCase(Locale.ROOT), ":", telephonyManager.getNetworkOperatorName()),
							timeStamp,
							level);
			} else {
				cellNetwork = null;
			}
		}
		// For example, Wi-Fi level 2 and cell level 4 give 4 and ENABLED. No Wi-Fi manager and a
		// cell level of -1 give -1 and NOT_SUPPORTED.
		final int strength = wifiNetwork != null
			? (cellNetwork != null
			? Math.max(((Number) wifiNetwork.getThird()).intValue(), ((Number) cellNetwork.getThird()).intValue())
			: ((Number) wifiNetwork.getThird()).intValue()
		) : (cellNetwork != null
			? ((Number) cellNetwork.getThird()).intValue()
			: ((Number) fallbackState.getThird()).intValue());
		return strength == 0 ? new kotlin.Pair<>(Availability.DISABLED, Boolean.FALSE) :
				strength == 1 || strength == 2 ? new kotlin.Pair<>(Availability.RESTRICTED, Boolean.TRUE) :
						strength == 3 || strength == 4 ? new kotlin.Pair<>(Availability.ENABLED, Boolean.TRUE) :
								new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.FALSE);
	}

}
