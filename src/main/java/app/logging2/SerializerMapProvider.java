/*
 * Builds the formatter map for a NamedLogger when its lazy value is first read. A fresh
 * LinkedHashMap gets the base map's entries, if any, then a LogFormatter for TransactionResult2
 * when the settings prefs are enabled and a ValueFormatter for Named when named logging is
 * enabled.
 */
package app.logging2;

import app.context.Named;
import app.log.MessageFormatter;
import nfc.TransactionResult2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 Message formatters.
 */
public final class SerializerMapProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Map<Class<?>, MessageFormatter> serializers;
    public final LogConfig config;

    public SerializerMapProvider(Map<Class<?>, ? extends MessageFormatter> serializers, LogConfig config) {
        super(0);
        this.serializers = (Map<Class<?>, MessageFormatter>) serializers;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        final Map<Class<?>, MessageFormatter> serializers = new LinkedHashMap<Class<?>, MessageFormatter>();
        if (this.serializers != null) {
            serializers.putAll(this.serializers);
        }
        // Later puts replace base entries for the same class, so these settings-driven formatters
        // take precedence over the base map.
        if (config.settings.prefs.isEnabled()) {
            serializers.put(TransactionResult2.class, new LogFormatter());
        }
        if (config.settings.isNamedLoggingEnabled()) {
            serializers.put(Named.class, new ValueFormatter());
        }
        return serializers;
    }

}
