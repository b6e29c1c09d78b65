package app.di;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.BaseBundle;

import app.callback.PaymentState;
import app.callback.PaymentType;
import d4.m0_2;
import app.payment.ui.PaymentUtilsKt;
import xe.NotificationHelper;
import io.renbeza.app.R;
import app.parser.ResponseMappers;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts and cancels one cloud notification under the fixed id 1 on CLOUD_CHANNEL, so posting again
 * replaces the one shown.
 */
public final class CloudNotificationHelper implements NotificationHelper {
    public final NotificationManagerCompat notificationManagerCompat;
    public final Context context;

    @Override
    @SuppressLint("MissingPermission")
    public Integer showCloudNotification(PaymentState transactionFlowModel, PendingIntent pendingIntent) {
        Context channelContext = this.context;
        NotificationManagerCompat channelManager = new NotificationManagerCompat(channelContext);
        String name = this.context.getString(R.string.common_cloud_label);
        String description = this.context.getString(R.string.common_cloud_channel_description);

        // Importance 4 is IMPORTANCE_HIGH. Recreating an existing channel id updates its name and
        // description but keeps its importance.
        NotificationChannel channel = new NotificationChannel("CLOUD_CHANNEL", name, 4);
        channel.setDescription(description);
        NotificationManagerCompat.b_2.a(channelManager.a_5, channel);

        Context notifyContext = this.context;
        NotificationManagerCompat notificationManager = new NotificationManagerCompat(notifyContext);
        int titleRes = ResponseMappers.getTransactionType(transactionFlowModel) == PaymentType.PAYMENT ? R.string.common_payment_label : R.string.common_refund_label;

        r2.r_2 builder = new r2.r_2(this.context, "CLOUD_CHANNEL");
        builder.t.icon = R.drawable.ic_cloud_notification;
        builder.e = r2.r_2.b(this.context.getString(titleRes));
        builder.f = r2.r_2.b(PaymentUtilsKt.getDisplayName(transactionFlowModel, transactionFlowModel.getStatus()));
        builder.j = 2;
        builder.g = pendingIntent;
        // Time out after three minutes, converted to whole milliseconds
        long timeout = m0_2.D(3, kotlin.time.DurationUnit.MINUTES);
        builder.r = ((int) timeout & 1) == 1 && !kotlin.time.Duration.b(timeout) ? timeout >> 1 : kotlin.time.Duration.c(timeout, kotlin.time.DurationUnit.MILLISECONDS);
        builder.c(true);
        Notification notification = builder.a();
        // Nothing is posted when notifications are disabled or the permission is missing. The
        // return is null then, and otherwise the id 1.
        if (NotificationManagerCompat.a_2.a(notificationManager.a_5) && this.hasNotificationPermission()) {
            BaseBundle extras = notification.extras;
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotificationManagerCompat.c_2 task = new NotificationManagerCompat.c_2(notifyContext.getPackageName(), notification);
                synchronized(NotificationManagerCompat.e) {
                        if (NotificationManagerCompat.f == null) {
                            NotificationManagerCompat.f = new NotificationManagerCompat.e_2(notifyContext.getApplicationContext());
                        }

                        NotificationManagerCompat.f.b_4.obtainMessage(0, task).sendToTarget();
                }

                notificationManager.a_5.cancel((String)null, 1);
            } else {
                notificationManager.a_5.notify((String)null, 1, notification);
            }

            return 1;
        } else {
            return null;
        }
    }

    @Override
    public String getPermissionName() {
        String permission;
        // Posting notifications is a runtime permission only from API 33, and null means there is
        // nothing to request.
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
        manager.a_5.cancel((String)null, 1);
    }

    @Override
    public boolean hasNotificationPermission() {
        boolean granted;
        // Below API 33 there is no such permission, so whether notifications are enabled decides.
        // A result of 0 is PERMISSION_GRANTED.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            int result = androidx.core.content.ContextCompat.a(this.context, "android.permission.POST_NOTIFICATIONS");
            granted = result == 0;
        } else {
            granted = NotificationManagerCompat.a_2.a(this.notificationManagerCompat.a_5);
        }

        return granted;
    }

    public CloudNotificationHelper(Application context) {
        // The application context keeps no Activity alive for the helper's lifetime.
        this.context = (Context)context;
        this.notificationManagerCompat = new NotificationManagerCompat(this.context);
    }
}
