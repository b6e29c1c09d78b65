package core;

import android.content.Context;
import android.content.Intent;

import app.log.RichLogger;
import app.payment2.Deployment;

/**
 * Sends result intents to the apps that asked for them: a broadcast to the component the intent
 * names, logged with the party (deployment) and channel label it is meant for.
 */
public final class IntentSender {
    public final Context context;
    public final RichLogger logger;

    public IntentSender(Context context, RichLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /** Broadcasts intent for deployment over the channel named label. */
    public final void send(Intent intent, Deployment deployment, String label) {
        if (this.logger != null) {
            this.logger.logFormatted(4, "send %s to %s (%s)", intent, deployment, label);
        }
        this.context.sendBroadcast(intent);
    }
}
