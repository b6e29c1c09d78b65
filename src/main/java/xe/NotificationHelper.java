package xe;

import android.app.PendingIntent;

import app.callback.PaymentState;

/**
 * The cloud-payment notification: shown while a cloud payment waits in the background, cancelled
 * when its flow starts or ends. CloudNotificationHelper implements it.
 */
public interface NotificationHelper {

    /** Shows the notification for the payment; 1 (its id) when shown, null when it cannot be. */
    Integer showCloudNotification(PaymentState payment, PendingIntent pendingIntent);

    /** The runtime permission notifications need, or null below API 33. */
    String getPermissionName();

    void cancelCloudNotification();

    boolean hasNotificationPermission();

    /** The flow interceptor's name: takes the notification down. */
    default void reset() {
        cancelCloudNotification();
    }

    /** The flow interceptor's name: whether a notification can be shown. */
    default boolean isEnabled() {
        return hasNotificationPermission();
    }

    /** The flow interceptor's name: shows the notification for the payment. */
    default Integer start(PaymentState payment, PendingIntent pendingIntent) {
        return showCloudNotification(payment, pendingIntent);
    }
}
