/*
 * Posts and cancels a single high-priority notification for a cloud payment or refund. Show and
 * cancel share notification id 1, so a new notification replaces the previous one and cancel
 * removes whichever is present. A notification is posted only when notifications are enabled and
 * the permission check passes. The result is the posted id, or null when nothing was posted. Below
 * API 33 there is no runtime permission to request, so getPermissionName returns null and the
 * permission check falls back to whether notifications are enabled.
 */
package app.di;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import app.callback.PaymentState;
import app.callback.PaymentType;
import app.payment.ui.PaymentUtilsKt;
import xe.NotificationHelper;
import io.renbeza.app.R;
import app.parser.ResponseMappers;
import androidx.core.app.NotificationManagerCompat;

public final class CloudNotificationHelper implements NotificationHelper {
    public final NotificationManagerCompat notificationManagerCompat;
    public final Context context;

    @Override
    @SuppressLint("MissingPermission")
    public Integer showCloudNotification(PaymentState transactionFlowModel, PendingIntent pendingIntent) {
        Context channelContext = this.context;
        // The channel is created on every call; creating a channel with an id that already exists
        // updates only its name and description, not its importance.
        NotificationManagerCompat channelManager = NotificationManagerCompat.from(channelContext);
        String name = this.context.getString(R.string.common_cloud_label);
        String description = this.context.getString(R.string.common_cloud_channel_description);

        NotificationChannel channel = new NotificationChannel("CLOUD_CHANNEL", name, 4);
        channel.setDescription(description);
        channelManager.createNotificationChannel(channel);

        Context notifyContext = this.context;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notifyContext);
        // Any type other than PAYMENT, refunds included, gets the refund title.
        int titleRes = ResponseMappers.getTransactionType(transactionFlowModel) == PaymentType.PAYMENT ? R.string.common_payment_label : R.string.common_refund_label;

        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this.context, "CLOUD_CHANNEL");
        builder.setSmallIcon(R.drawable.ic_cloud_notification);
        builder.setContentTitle(this.context.getString(titleRes));
        // The body text is the display name worked out from the payment state and its requested
        // amount.
        builder.setContentText(PaymentUtilsKt.getDisplayName(transactionFlowModel, transactionFlowModel.getRequestedAmount()));
        builder.setPriority(2);
        builder.setContentIntent(pendingIntent);
        // Time out after three minutes, converted to whole milliseconds
        builder.setTimeoutAfter(java.util.concurrent.TimeUnit.MINUTES.toMillis(3));
        // Tapping sends pendingIntent and also removes the notification.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // Below API 33 hasNotificationPermission only repeats the areNotificationsEnabled check.
        if (notificationManager.areNotificationsEnabled() && this.hasNotificationPermission()) {
            // NotificationManagerCompat sends through the side channel when the notification asks
            // for it, and posts it directly otherwise.
            notificationManager.notify(1, notification);

            // Returning the id, rather than null, tells the caller that a notification was posted
            // and can later be removed with cancelCloudNotification.
            return 1;
        } else {
            return null;
        }
    }

    @Override
    public String getPermissionName() {
        String permission;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            permission = "android.permission.POST_NOTIFICATIONS";
        } else {
            permission = null;
        }

        return permission;
    }

    @Override
    public void cancelCloudNotification() {
        NotificationManagerCompat manager = this.notificationManagerCompat;
        // Uses the same id 1 as showCloudNotification; cancelling when nothing is shown has no
        // effect.
        manager.cancel(1);
    }

    @Override
    public boolean hasNotificationPermission() {
        boolean granted;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS");
            // Counts as granted only when checkSelfPermission returns 0.
            granted = result == 0;
        } else {
            granted = this.notificationManagerCompat.areNotificationsEnabled();
        }

        return granted;
    }

    /**
     * The manager built once here serves cancel and the permission check, while
     * showCloudNotification builds its own managers from the same context.
     */
    public CloudNotificationHelper(Application context) {
        this.context = (Context)context;
        this.notificationManagerCompat = NotificationManagerCompat.from(this.context);
    }
}
