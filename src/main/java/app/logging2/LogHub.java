package app.logging2;

import java.io.Flushable;

import app.common2.ServerTime;
import app.context.ClientInfo;
import app.context.SessionHost;
import app.context.SettingsStore;
import app.font.FontUtils;
import app.log.LogInfo;
import app.log.LogSink;
import app.log.RichLogger;
import app.log.TaggedLogger;
import app.log2.CachedLogCatOptions;
import app.log2.FileLogOptions;
import app.log2.LogCatLogger;
import app.log2.LogCatOptions;
import app.payment2.Tier;
import app.work.WorkScheduler;
import rd.SessionLogSink;

/**
 * Holds one factory per log (trace, event, alert, pos, app, lib), each built from the host's
 * settings. Each has a matching LogConfig entry that reaches it through a property reference.
 */
public final class LogHub implements FlushableSink, Flushable {

    /**
     * The host context.
     */
    public final SessionHost context;

    /**
     * The same session as context, as the logcat sinks read it.
     */
    public final SessionHost session;

    /**
     * Supplies the server-adjusted time, if known, paired with the local time in milliseconds.
     */
    public final kotlin.jvm.functions.Function0 flushTime;

    /**
     * Builds the trace logger: the "trace" file, a session sink and, when the cloud switch is on,
     * a logcat sink.
     */
    public final kotlin.Lazy logFactory;

    /**
     * Builds the event logger: the "event" file, plus logcat only when both switches are on.
     */
    public final kotlin.Lazy eventLogFactory;

    /**
     * Builds the alert logger, whose level comes from the alert level setting.
     */
    public final kotlin.Lazy alertLogFactory;

    /**
     * Builds the pos logger: the "pos" file only, with no logcat sink.
     */
    public final kotlin.Lazy posLogFactory;

    public final kotlin.Lazy appLogFactory;

    public final kotlin.Lazy libLogFactory;

    /**
     * Only the trace entry is built with true; the others pass false.
     */
    public final LogConfig logFactoryLazy;

    public final LogConfig eventLogFactoryLazy;

    public final LogConfig alertLogFactoryLazy;

    public final LogConfig posLogFactoryLazy;

    public final LogConfig appLogFactoryLazy;

    public final LogConfig libLogFactoryLazy;

    /**
     * The trace, event and alert configs, which safe mode switches to verbose together
     * (CacheManager.applySafeMode).
     */
    public final LogConfig firstFactory;

    public final LogConfig secondFactory;

    public final LogConfig thirdFactory;

    /**
     * Creates a new log hub for the given context.
     */
    public LogHub(SessionHost context) {
        this.context = context;
        this.session = context;
        // Pairs are (server time or null, local time), both taken from the same local reading.
        flushTime = new kotlin.jvm.functions.Function0() {

            /**
             * Returns the server-adjusted time, or null if unknown, paired with the local time.
             */
            @Override
            public Object invoke() {
                long currentTime = System.currentTimeMillis();
                ServerTime updates = LogHub.this.context.getUpdates();
                // With no update source the server half is null, but the local time is still
                // given.
                Long serverTime = updates != null ? updates.toServerTime(currentTime) : null;
                return new kotlin.Pair<>(serverTime, currentTime);
            }
        };

        logFactory = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {

            /**
             * Creates and returns the file-backed logger.
             */
            @Override
            public Object invoke() {
                boolean appSwitch = LogHub.this.context.getSettings().isAppSwitchEnabled();
                boolean cloudSwitch = LogHub.this.context.getSettings().isCloudSwitchEnabled();
                // A set trace level wins; otherwise the level is 2 with the cloud switch on and 5
                // with it off.
                Integer fileLevel = LogHub.this.context.getSettings().getTraceLevel();

                TraceLogSpec spec = new TraceLogSpec(appSwitch, fileLevel != null
                        ? fileLevel
                        : (cloudSwitch ? 2 : 5), LogHub.this.flushTime);

                LogInfo logInfo = new TraceLogConfig(spec, cloudSwitch);

                LogSink logFile = new JsonErrorWriter(LogHub.this.context, new FileLogOptions("trace", 0, 0, false, logInfo, 251));

                // The session sink always runs at level 4. The spec is reused when its level is
                // already 4; otherwise a copy is made at level 4 that keeps the tag and time
                // provider.
                logFile = logFile.combineWith(new SessionLogSink(LogHub.this.context, 4 == spec.level ? spec : new CachedLogCatOptions(spec, 4, spec.tag, spec.timeProvider)));

                // The logcat sink keeps the spec's own level, not the session sink's 4.
                if (cloudSwitch) {
                    logFile = logFile.combineWith(new LogWrapper(spec));
                }

                return new TaggedLogger(logFile, null, 6);
            }
        });

        eventLogFactory = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {

            /**
             * Creates and returns a new file-backed log.
             */
            @Override
            public Object invoke() {
                kotlin.jvm.functions.Function0 timestampSupplier = LogHub.this.flushTime;
                LogCatOptions logInfo = new EventLogConfig(timestampSupplier);
                LogSink writer = new JsonErrorWriter(LogHub.this.context, new FileLogOptions("event", 1, 0, false, logInfo, 243));

                SettingsStore providers = LogHub.this.context.getSettings();

                // Logcat output for events needs both switches on, and it runs at level 3.
                if (providers.isAppSwitchEnabled() && providers.isCloudSwitchEnabled()) {
                    writer = writer.combineWith(new LogWrapper(3 == logInfo.level
                            ? logInfo
                            : new CachedLogCatOptions(logInfo, 3, logInfo.tag, logInfo.timeProvider)));
                }
                return new TaggedLogger(writer, "vendor@event", 4);
            }
        });

        alertLogFactory = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {

            /**
             * Creates and returns a new sink-based log.
             */
            @Override
            public Object invoke() {
                // Throws ClassCastException if the state owner is not a ClientInfo.
                FeedbackLogSink logger = new FeedbackLogSink(((ClientInfo) LogHub.this.context.getStateOwner()).getAppTitle(), new ChannelLog(LogHub.this.context.getSettings().getAlertLevel()), LogHub.this.context.getSettings());

                return new TaggedLogger(logger, null, 6);
            }
        });

        posLogFactory = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {

            /**
             * Creates and returns a new file-backed log.
             */
            @Override
            public Object invoke() {
                LogInfo config = new PosLogConfig();
                LogSink writerSink = new JsonErrorWriter(LogHub.this.context, new FileLogOptions("pos", 100, 0, true, config, 115));

                return new TaggedLogger(writerSink, "vendor@client", 4);
            }
        });

        appLogFactory = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            /**
             * Creates and returns a new sink-based log.
             */
            @Override
            public Object invoke() {
                SettingsStore providers = LogHub.this.context.getSettings();
                // Either switch turns filtering on; only the cloud switch adds logcat output.
                boolean filter = providers.isAppSwitchEnabled() || providers.isCloudSwitchEnabled();
                boolean useSuper = LogHub.this.context.getSettings().isCloudSwitchEnabled();

                LocalLogConfig options = new LocalLogConfig(LogHub.this.flushTime, filter);
                LogInfo config = new PlainLogConfig(options);

                LogSink sink = new JsonErrorWriter(LogHub.this.context, new FileLogOptions("app", 0, 0, false, config, 251));

                if (useSuper) {
                    sink = sink.combineWith(new LogWrapper(options));
                }

                return new TaggedLogger(sink, "vendor@app", 4);
            }
        });

        libLogFactory = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {

            /**
             * Creates and returns a new sink-based log.
             */
            @Override
            public Object invoke() {
                LibLogConfig options = new LibLogConfig();
                LogSink sink = new JsonErrorWriter(LogHub.this.context, new FileLogOptions("lib", 100, 50, false, options, 99));
                if (LogHub.this.context.getSettings().isCloudSwitchEnabled()) {
                    sink = sink.combineWith(new LogWrapper(options));
                }
                return new TaggedLogger(sink, "vendor@lib", 4);
            }
        });

        // Each provider reads its factory by field name, so renaming a factory field means
        // updating its provider too.
        logFactoryLazy = new LogConfig(context, new LogProvider(this), true);
        eventLogFactoryLazy = new LogConfig(context, new EventLogProvider(this), false);
        alertLogFactoryLazy = new LogConfig(context, new AlertLogProvider(this), false);
        posLogFactoryLazy = new LogConfig(context, new PosLogProvider(this), false);
        appLogFactoryLazy = new LogConfig(context, new AppLogProvider(this), false);
        libLogFactoryLazy = new LogConfig(context, new LibLogProvider(this), false);
        firstFactory = logFactoryLazy;
        secondFactory = eventLogFactoryLazy;
        thirdFactory = alertLogFactoryLazy;
    }

    /**
     * Flushes the file-based loggers and, if requested, schedules log upload workers for their storages.
     *
     * @param clear        {@code true} to enqueue the upload workers from the context; {@code false} otherwise.
     * @param tenantConfig decides which storages are uploaded, or {@code null} for all of them.
     */
    public void clearLogs(boolean clear, final Tier tenantConfig) {
        ((TaggedLogger) eventLogFactory.getValue()).flush();
        ((TaggedLogger) logFactory.getValue()).flush();
        ((TaggedLogger) posLogFactory.getValue()).flush();
        ((TaggedLogger) libLogFactory.getValue()).flush();

        // Flushing comes before queueing, so lines written so far reach the files first. Without a
        // scheduler the loggers are flushed but nothing is queued.
        if (clear) {
            final WorkScheduler payments = context.getOverlayState();

            if (payments != null) {
                // A null tier queues all four storages. A local tier queues event, trace and lib;
                // a non-local tier queues only pos.
                if (tenantConfig == null || tenantConfig.getLocal()) {
                    WorkScheduler.enqueueWithDefaults(payments, 600, null, "event", 0, EventTagSetter.INSTANCE, 26);
                    WorkScheduler.enqueueWithDefaults(payments, 600, null, "trace", 0, TraceTagSetter.INSTANCE, 26);
                    WorkScheduler.enqueueWithDefaults(payments, 600, null, "lib", 0, LibTagSetter.INSTANCE, 26);
                }
                if (tenantConfig == null || !tenantConfig.getLocal()) {
                    WorkScheduler.enqueueWithDefaults(payments, 600, null, "pos", 0, PosTagSetter.INSTANCE, 26);
                }
            }
        }
    }

    /**
     * Gets the logger primarily responsible for the tracing output.
     */
    @Override
    public RichLogger getLogger() {
        // Goes through the trace entry of LogConfig rather than reading logFactory directly.
        return logFactoryLazy.getLogger();
    }

    /**
     * Describes the hub by its trace, event, lib and alert loggers.
     */
    @Override
    public String toString() {
        // The pos and app loggers are left out of the description.
        return FontUtils.describeWithArgs(this, new Object[]{
                (TaggedLogger) logFactory.getValue(),
                (TaggedLogger) eventLogFactory.getValue(),
                (TaggedLogger) libLogFactory.getValue(),
                (TaggedLogger) alertLogFactory.getValue()}, false);
    }

    /**
     * Logcat sink for the given options.
     */
    public final class LogWrapper extends LogCatLogger {

        /**
         * Creates a new log base using the given options.
         */
        /**
         * The hub this sink belongs to; its session decides the visibility prefix.
         */
        public final LogHub owner = LogHub.this;

        public LogWrapper(LogCatOptions options) {
            // Only passes the options on; the level and time source come from whichever options
            // object is given.
            super(options);
        }
    }
}
