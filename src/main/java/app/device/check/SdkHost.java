package app.device.check;

/**
 * Marks the Android components through which the outside reaches the SDK: the intent routers
 * (deep link, cloud switch), the POS server service and the push service. Each resolves its own
 * session through SessionRegistry.
 */
public interface SdkHost {
}
