/*
 * Reports whether location is on by testing each LocationManager provider whenever a
 * providers-changed broadcast triggers compute. Any enabled provider other than passive gives
 * ENABLED, none gives DISABLED, and a missing manager gives NOT_SUPPORTED. The second value of the
 * pair is always true.
 */
package app.device.check;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import app.capability.CapabilityProvider.Availability;
import app.layout.CoreUtils;

import java.util.Iterator;

public final class LocationCheck extends BroadcastRequirement<Availability> {

	public final LocationManager locationManager;
	public final int type = 9;

	@Override
	public final int getType() {
		return type;
	}

	public LocationCheck(HostContext host, String... actions) {
		super(host, PackageManager.FEATURE_LOCATION, actions);
		locationManager = (LocationManager) CoreUtils.getSystemServiceIfPermitted(host, Context.LOCATION_SERVICE, null);
	}

	@Override
	public final kotlin.Pair compute(Intent intent) {
		LocationManager locationManager = this.locationManager;
		if (locationManager != null) {
			// getAllProviders lists providers whether they are enabled or not, so each one is
			// tested. For example, providers passive and gps with only passive enabled give
			// DISABLED.
			Iterator<String> iterator = locationManager.getAllProviders().iterator();
			while (iterator.hasNext()) {
				String provider = iterator.next();
				// The passive provider is passed through kotlin.jvm.internal.Intrinsics.b so it cannot make location count
				// as enabled by itself.
				if (!kotlin.jvm.internal.Intrinsics.areEqual(provider, LocationManager.PASSIVE_PROVIDER) && locationManager.isProviderEnabled(provider)) {
					return new kotlin.Pair<>(Availability.ENABLED, Boolean.TRUE);
				}
			}
			return new kotlin.Pair<>(Availability.DISABLED, Boolean.TRUE);
		}
		return new kotlin.Pair<>(Availability.NOT_SUPPORTED, Boolean.TRUE);
	}

}
