package app.device.check;

/**
 * Declares the permission requirements of the runtime group (RuntimePermissions.addChecked).
 */
public interface PermissionSetup extends kotlin.jvm.functions.Function2<FeatureRequirements2, HostContext, kotlin.Unit> {
}
