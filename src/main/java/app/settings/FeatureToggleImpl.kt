package app.settings

import app.context.SettingsStore
import app.feature.FeatureMonitor

/** The POS-link feature switch: the app-switch setting that lets POS apps reach the terminal. */
class FeatureToggleImpl(private val settings: SettingsStore) {
    fun isEnabled(): Boolean = settings.isAppSwitchEnabled()

    fun monitor(): FeatureMonitor = FeatureMonitor({ settings.isAppSwitchEnabled() })
}
