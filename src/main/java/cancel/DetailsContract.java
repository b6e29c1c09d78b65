package cancel;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import io.renbeza.ui.cancellation.CancellationActivity$Companion$MobileCancellationActivity;
import io.renbeza.ui.cancellation.CancellationActivity$Companion$TabletCancellationActivity;

import navigation.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the cancellation screen for one transaction (its UUID, from the details screen) and
 * reports whether it was cancelled.
 */
public final class DetailsContract extends AppNavigator.Contract {
    public final boolean isTablet;

    /**
     * Chooses which activity class the intent opens, the tablet one or the mobile one.
     */
    public DetailsContract(boolean isTablet) {
        this.isTablet = isTablet;
    }

    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intent intent = new Intent(componentActivity, this.isTablet
                ? CancellationActivity$Companion$TabletCancellationActivity.class
                : CancellationActivity$Companion$MobileCancellationActivity.class);
        // CancellationViewModel reads the id back with UUID.fromString.
        intent.putExtra("TRANSACTION_ID", String.valueOf(obj));
        return intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        // Only Activity.RESULT_OK (-1) means the transaction was cancelled.
        return i == -1;
    }
}
