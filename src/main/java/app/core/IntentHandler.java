/*
 * Callback that takes a Deployment and an Android Intent to handle.
 */
package app.core;

import android.content.Intent;
import app.payment2.Deployment;

public interface IntentHandler {
    void handleIntent(Deployment deployment, Intent intent);
}
