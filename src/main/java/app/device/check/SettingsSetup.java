package app.device.check;

/**
 * Declares the settings requirements of the runtime group (RuntimePermissions.addRequested).
 */
public interface SettingsSetup extends kotlin.jvm.functions.Function2<SettingsSink, HostContext, kotlin.Unit> {
}
