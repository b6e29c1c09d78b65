/*
 * Activity-result contract that launches the login screen and reports whether it finished with
 * RESULT_OK. The tablet flag picks which LoginActivity variant to start.
 */
package app.login;

import android.content.Intent;

import androidx.activity.ComponentActivity;


import io.renbeza.ui.login.LoginActivity$Companion$MobileLoginActivity;
import io.renbeza.ui.login.LoginActivity$Companion$TabletLoginActivity;


import navigation.AppNavigator;

public final class LoginContract extends AppNavigator.ResultContract<kotlin.Unit, Boolean> {
    public final boolean tablet;

    public LoginContract(boolean tablet) {
        this.tablet = tablet;
    }

    @Override
    public final Intent createIntent(ComponentActivity context, kotlin.Unit input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        // Both parameters are checked for null first, so a null argument throws before any Intent
        // is built.
        return new Intent(context, this.tablet ? LoginActivity$Companion$TabletLoginActivity.class : LoginActivity$Companion$MobileLoginActivity.class);
    }

    /**
     * Any other result code, such as a cancel, maps to false, and the returned Intent is ignored.
     */
    @Override
    public final Boolean parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK
        return Boolean.valueOf(resultCode == -1);
    }
}
