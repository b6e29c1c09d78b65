/*
 * Fetches this application's own PackageInfo with flags chosen by the caller. It uses the
 * PackageInfoFlags overload from API 33 on and the int-flag overload before that.
 */
package app.common2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfos {

    public static final PackageInfo getPackageInfo2(ApplicationProvider provider, int i) throws PackageManager.NameNotFoundException {
        return Build.VERSION.SDK_INT >= 33 ? provider.getApplication().getPackageManager().getPackageInfo(provider.getApplication().getPackageName(), PackageManager.PackageInfoFlags.of(i)) : provider.getApplication().getPackageManager().getPackageInfo(provider.getApplication().getPackageName(), i);
    }
}
