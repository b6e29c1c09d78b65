/*
 * Reads the lifecycle log level from the session settings. The implementing object must be a
 * SessionContext, or the cast throws ClassCastException.
 */
package app.device.check;

import app.common2.ApplicationProvider;
import app.context.SessionContext;
import app.context.SettingsStore;
import preference.DefaultedProperty;

public interface SdkLevelProvider extends ApplicationProvider {
    default Integer getLifeCycleLogLevel() {
        DefaultedProperty property = ((SessionContext) this).owner.settingsHolder.lifeCycleLogLevel;
        kotlin.reflect.KProperty<Object> propertyReference = SettingsStore.PROPERTIES[28];
        return ((Number) property.getValue()).intValue();
    }

    /** The level lifecycle lines are logged at: the session's lifeCycleLogLevel setting. */
    default int getLogLevel() {
        return getLifeCycleLogLevel();
    }
}
