/*
 * Keeps one default metric plus five named metric channels for a transaction manager, and hands
 * out the right one by name. Each named channel is a LazyInstance whose factory builds a
 * subscription through ResponseMappers.createSubscription, using its channel key and the app of
 * the owning manager. getMetric maps a key string to its channel and falls back to the default
 * metric for any other key. toString lists the default metric and then each channel whose instance
 * passes the isCancelled and not-isEnabled test, so the text shows which channels are in that
 * state.
 */
package transaction;

import app.layout.CoreUtils;
import app.core.LazyInstance;
import app.metrics.Metric;
import app.metrics.MetricRegistry;
import app.parser.ResponseMappers;

/**
 * Implements MetricRegistry, so callers look up metrics through getMetric by string key and never
 * touch the channel fields directly.
 */
public final class BackendRegistry implements MetricRegistry {
    public final TransactionManager transaction;
    public final Metric defaultBackend;
    public final LazyInstance<Metric> flowTxnChannel;
    public final LazyInstance<Metric> kernelChannel;
    public final LazyInstance<Metric> kernelCardChannel;
    public final LazyInstance<Metric> txnBackendChannel;
    public final LazyInstance<Metric> pinChannel;

    public BackendRegistry(TransactionManager transactionManager) {
        // The manager is stored before any LazyInstance is built, so every factory below can read
        // backendRegistry.transaction.app whenever it runs.
        this.transaction = transactionManager;
        // The default metric is taken once from the app at construction; it is what getMetric
        // returns for any unknown key.
        this.defaultBackend = transactionManager.app.defaultMetric();
        this.flowTxnChannel = new LazyInstance<>(Metric.class, 3, new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                return BackendRegistry.flowTxnChannel$lambda$0(BackendRegistry.this);
            }
        });
        this.kernelChannel = new LazyInstance<>(Metric.class, 3, new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                return BackendRegistry.kernelChannel$lambda$1(BackendRegistry.this);
            }
        });
        this.kernelCardChannel = new LazyInstance<>(Metric.class, 3, new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                return BackendRegistry.kernelCardChannel$lambda$2(BackendRegistry.this);
            }
        });
        this.txnBackendChannel = new LazyInstance<>(Metric.class, 3, new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                return BackendRegistry.txnBackendChannel$lambda$3(BackendRegistry.this);
            }
        });
        // The pin channel passes 1 to LazyInstance where the other four pass 3; the code does not
        // say what the value means, so keep each channel's value as it is when adding a channel.
        this.pinChannel = new LazyInstance<>(Metric.class, 1, new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                return BackendRegistry.pinChannel$lambda$4(BackendRegistry.this);
            }
        });
    }

    /**
     * Each factory pairs one key string with CoreUtils.getEnabledOrNull of the manager's app; the
     * key must match the case label in getMetric that returns this channel.
     */
    public static final Metric flowTxnChannel$lambda$0(BackendRegistry backendRegistry) {
        return ResponseMappers.createSubscription("flw_txn", CoreUtils.getEnabledOrNull(backendRegistry.transaction.app));
    }

    public static final Metric kernelCardChannel$lambda$2(BackendRegistry backendRegistry) {
        return ResponseMappers.createSubscription("knl_card", CoreUtils.getEnabledOrNull(backendRegistry.transaction.app));
    }

    public static final Metric kernelChannel$lambda$1(BackendRegistry backendRegistry) {
        return ResponseMappers.createSubscription("knl", CoreUtils.getEnabledOrNull(backendRegistry.transaction.app));
    }

    public static final Metric pinChannel$lambda$4(BackendRegistry backendRegistry) {
        return ResponseMappers.createSubscription("pin", CoreUtils.getEnabledOrNull(backendRegistry.transaction.app));
    }

    public static final Metric txnBackendChannel$lambda$3(BackendRegistry backendRegistry) {
        return ResponseMappers.createSubscription("txn_backend", CoreUtils.getEnabledOrNull(backendRegistry.transaction.app));
    }

    @Override
    public final Metric getMetric(String str) {
        // A null key makes this String switch throw NullPointerException before any case is
        // checked. A key with no matching case, such as "abc", gets defaultBackend and not a new
        // channel.
        switch (str) {
            case "flw_txn":
                return this.flowTxnChannel.getValue();
            case "knl":
                return this.kernelChannel.getValue();
            case "knl_card":
                return this.kernelCardChannel.getValue();
            case "pin":
                return this.pinChannel.getValue();
            case "txn_backend":
                return this.txnBackendChannel.getValue();
            default:
                return this.defaultBackend;
        }
    }

    @Override
    public final String toString() {
        // Output starts with the default metric, then adds "+channel" in the fixed order flw_txn,
        // knl, knl_card, pin, txn_backend. For example, if only knl and pin qualify, the result
        // reads "default+knl+pin" with each part in its own toString form.
        StringBuilder sb = new StringBuilder();
        sb.append(this.defaultBackend);
        LazyInstance<Metric> lazyInstance = this.flowTxnChannel;
        // A channel is printed only when isCancelled is true and isEnabled is false; the same test
        // is repeated for each of the five channels below.
        if (lazyInstance != null && lazyInstance.isCancelled() && !lazyInstance.isEnabled()) {
            Metric m2 = lazyInstance.getValue();
            sb.append('+');
            sb.append(m2);
        }
        LazyInstance<Metric> lazyInstance2 = this.kernelChannel;
        if (lazyInstance2 != null && lazyInstance2.isCancelled() && !lazyInstance2.isEnabled()) {
            Metric m5 = lazyInstance2.getValue();
            sb.append('+');
            sb.append(m5);
        }
        LazyInstance<Metric> lazyInstance3 = this.kernelCardChannel;
        if (lazyInstance3 != null && lazyInstance3.isCancelled() && !lazyInstance3.isEnabled()) {
            Metric m8 = lazyInstance3.getValue();
            sb.append('+');
            sb.append(m8);
        }
        LazyInstance<Metric> lazyInstance4 = this.pinChannel;
        if (lazyInstance4 != null && lazyInstance4.isCancelled() && !lazyInstance4.isEnabled()) {
            Metric m10 = lazyInstance4.getValue();
            sb.append('+');
            sb.append(m10);
        }
        LazyInstance<Metric> lazyInstance5 = this.txnBackendChannel;
        if (lazyInstance5 != null && lazyInstance5.isCancelled() && !lazyInstance5.isEnabled()) {
            Metric m12 = lazyInstance5.getValue();
            sb.append('+');
            sb.append(m12);
        }
        return sb.toString();
    }
}
