/*
 * Launches the config activity for a store and reports whether it finished with an OK result. The
 * tablet or mobile variant is picked by a flag fixed at construction.
 */
package ui.config;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import navigation.AppNavigator;

import io.renbeza.ui.config.ConfigActivity;
import io.renbeza.ui.config.ConfigActivity$Companion$MobileConfigActivity;
import io.renbeza.ui.config.ConfigActivity$Companion$TabletConfigActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigContract extends AppNavigator.Contract {
    public final boolean isTablet;

    public ConfigContract(boolean z) {
        this.isTablet = z;
    }

    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        // The input is a store id and may be null, which then puts a null Long extra.
        Long l = (Long) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        // For example, isTablet true launches the tablet variant.
        Intent intent = new Intent(componentActivity, this.isTablet ? ConfigActivity$Companion$TabletConfigActivity.class : ConfigActivity$Companion$MobileConfigActivity.class);
        intent.putExtra("STORE_ID", l);
        return intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        // -1 is Activity.RESULT_OK, so only an OK result gives true and a cancel (0) gives false.
        return i == -1;
    }
}
