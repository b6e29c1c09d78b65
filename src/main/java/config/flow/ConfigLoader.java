/*
 * Lazy producer that asks the host's preferences to load the config for the owner's locale,
 * passing null as the second argument. Reading getLocale may first resolve the owner's locale
 * Lazy.
 */
package config.flow;

public final class ConfigLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ConfigFlow owner;

    public ConfigLoader(ConfigFlow configFlow) {
        super(0);
        this.owner = configFlow;
    }

    @Override
    public final Object invoke() {
        return this.owner.sdkContext.getPreferences().loadConfig(this.owner.getLocale(),
                null);
    }
}
