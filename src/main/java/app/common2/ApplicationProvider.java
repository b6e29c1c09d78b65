/*
 * Exposes the Android Application to code that also supplies a logger.
 */
package app.common2;

import android.app.Application;

import app.log.LoggerProvider;

public interface ApplicationProvider extends LoggerProvider {
    Application getApplication();
    
}
