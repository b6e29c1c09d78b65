package context;

import app.payment3.Revision;

/**
 * The app and device a session runs in, as the config flow logs it when a session starts:
 * the app version and the device model.
 */
public interface Environment {

    Revision getVersion();

    /** The device model (Build.MODEL). */
    String getModel();
}
