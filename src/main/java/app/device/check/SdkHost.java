package app.device.check;

/**
 * Marks the Android components through which the SDK is reached from outside the app (the POS
 * service, the push service, the intent routers); they look their session up through
 * SessionRegistry.resolveSession.
 */
public interface SdkHost {
}
