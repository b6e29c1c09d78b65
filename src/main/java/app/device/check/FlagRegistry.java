/*
 * Receives feature entries of three kinds, each with an optional condition on the host context;
 * the static add helper routes to addOptional with no condition.
 */
package app.device.check;

public interface FlagRegistry {

    /**
     * Example: mask 6 forces hideError to false, while mask 4 passes optional through unchanged.
     */
    static void add(FlagRegistry registry, String feature, boolean optional, int mask) {
        // Bit 2 of the mask selects the default value for the flag.
        registry.addOptional(feature, (mask & 2) != 0 ? false : optional, null);
    }

    void addOptional(String feature, boolean hideError, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);

    void addRuntime(String feature, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);

    void addSystem(String feature, boolean hideError, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);
}
