/*
 * Declares the app facts and counters a diagnostics provider exposes: version, package, hashes,
 * signature, abort counts and totals. @Keep stops the shrinker from removing or renaming these
 * members and the nested Abortion class.
 */
package io.renbeza.sam;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface DiagnosticsCallbacks {

	@Nullable
	String getVersionName();

	@Nullable
	String getPackageName();

	@Nullable
	byte[] getVersionHistoryHash();

	@Nullable
	byte[] getSignature();

	@Nullable
	byte[] getBinaryHash();

	@Nullable
	byte[] getEventHistoryHash();

	@Nullable
	Abortion[] getAbortions();

	int getSuccessCount();

	int getFailureCount();

	int getEventCount();

	long getAppTime();

	@Keep
	class Abortion{
		public int type;
		public int count;

		public Abortion(int type, int count) {
			this.type = type;
			this.count = count;
		}
	}

}
