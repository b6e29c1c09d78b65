/*
 * Logger configuration built from a SessionHost, keeping the host's Application and SettingsStore,
 * a TaggedLogger provider and an enabled flag. Its inner NamedLogger is the LogRequest that
 * FeedbackLogSink reads the Application from. Each NamedLogger builds its formatter map lazily
 * through SerializerMapProvider on its first getSerializers call.
 */
package app.logging2;

import android.app.Application;

import app.common2.Named;
import app.context.SessionHost;
import app.context.SettingsStore;
import app.core.Disposable;
import app.font.FontUtils;
import app.log.LazyLogger;
import app.log.LogRequest;
import app.log.MessageFormatter;
import app.log.TaggedLogger;
import app.log2.LogCatOptions;
import app.payment2.Deployment;
import log.Leveler;

import java.util.Map;

public final class LogConfig extends LazyLogger implements Named {
    public static final Leveler defaultFormat = new Leveler(LogCatOptions.defaultLevels, 2);
    public final SettingsStore settings;
    public final Application application;
    public final kotlin.jvm.functions.Function0<TaggedLogger> providers;
    public final boolean enabled;
    /**
     * Both this toString and NamedLogger's pass it to describeWithArgs, so setting it changes both
     * descriptions.
     */
    public boolean verbose;
    public final Disposable storage;
    public String name;

    public LogConfig(SessionHost storage, kotlin.jvm.internal.PropertyReference0Impl providers, boolean enabled) {
        super();
        Application application = storage.getApplication();
        SettingsStore settings = storage.getSettings();
        this.storage = storage;
        this.providers = providers;
        this.enabled = enabled;
        this.application = application;
        this.settings = settings;
        this.name = "";
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[] { super.toString() }, verbose);
    }

    public final class NamedLogger implements LogRequest, Named, Disposable {

        public boolean errored;
        public final kotlin.Lazy serializers;
        public final Application application;
        public final String name;
        public final LogConfig outer = LogConfig.this;


        public NamedLogger(final String name) {
            super();
            this.name = name;
            this.application = LogConfig.this.application;
            // The map is built once, on first access, with no base map, and it reads the settings
            // at that moment rather than now.
            this.serializers = kotlin.LazyKt.lazy(new SerializerMapProvider(null, LogConfig.this));
            // errored starts as the host's enabled state; once true it keeps isEnabled true
            // whatever the host reports later.
            this.errored = LogConfig.this.storage.isEnabled();
        }

        @Override
        public final boolean isEnabled() {
            return this.errored || LogConfig.this.storage.isEnabled();
        }

        @Override
        public final void dispose(Disposable.DisposeMode mode, Deployment deploy) {
            // Only modes that dispose state latch errored to true; other modes leave it as it was.
            if (mode.disposesState()) {
                this.errored = true;
            }
        }

        @Override
        public final String getName() {
            return this.name;
        }

        public final Map<Class<? extends Object>, MessageFormatter> getSerializers() {
            // Forces the lazy map; the cast relies on SerializerMapProvider returning a map keyed
            // by Class.
            return (Map<Class<? extends Object>, MessageFormatter>) this.serializers.getValue();
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[] { this.getMinLevel() }, LogConfig.this.verbose);
        }

    }

}
