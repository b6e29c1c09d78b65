package app.device.check;

/**
 * Where settings requirements are declared (SettingsRequirements).
 */
public interface SettingsSink {
    void requireSetting(String name, kotlin.jvm.functions.Function1<? super HostContext, Boolean> filter);
}
