package app.device.check;

/**
 * Where permission requirements are declared (PermissionRequirements).
 */
public interface FeatureRequirements2 {
    void addRuntimePermission(String feature, boolean optional, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);

    void addVersionedPermission(String feature, boolean optional, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);

    void checkRuntimePermission(String feature, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);
}
