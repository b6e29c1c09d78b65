/*
 * Fans each metric write out to two metrics that share a name, so several backends record the same
 * event. Calling combine on any metric builds one, and repeated combining nests them:
 * a.combine(b).combine(c) gives a composite of (a+b) and c, printed as a+b+c. Writes are wrapped
 * in actions handed with this metric to ResponseMappers.runIfActive, and each action calls first
 * and then second. Enabling and the enabled check lock the composite and reach both parts.
 */
package app.metrics;

import app.parser.ResponseMappers;
import kotlin.Unit;

public final class CompositeMetric implements Metric {

    public final String name;
    public final Metric first;
    public final Metric second;

    public CompositeMetric(Metric first, Metric second) {
        this.first = first;
        this.second = second;
        // Names are compared null-safely; joining metrics named "login" and "pay" throws
        // IllegalArgumentException here, so only same-named metrics can be combined.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(first.getName(), second.getName())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.name = first.getName();
    }

    @Override
    public void setString(String name, String value) {
        ResponseMappers.runIfActive(this, new CompositeStringAction(value, this, name));
    }

    @Override
    public Metric combine(Metric other) {
        // An equal or null partner returns this metric unchanged, so combining a metric with
        // itself never doubles its writes.
        return kotlin.jvm.internal.Intrinsics.areEqual(this, other) || other == null
                ? this
                : new CompositeMetric(this, other);
    }

    @Override
    public void setLong(String name, Long value) {
        ResponseMappers.runIfActive(this, new CompositeLongAction(value, this, name));
    }

    @Override
    public void setEnabled(boolean enabled) {
        synchronized (this) {
            first.setEnabled(enabled);
            second.setEnabled(enabled);
        }
    }

    @Override
    public String toString() {
        return first + "+" + second;
    }

    @Override
    public boolean isEnabled() {
        synchronized (this) {
            // The composite counts as enabled when either part is, so after one part is stopped on
            // its own it still reports true.
            return first.isEnabled() || second.isEnabled();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void increment(String key) {
        final class IncrementAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            IncrementAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                // first is written before second; an exception from first leaves second unwritten.
                CompositeMetric.this.first.increment(key);
                CompositeMetric.this.second.increment(key);
                return Unit.INSTANCE;
            }
        }
        ResponseMappers.runIfActive(this, new IncrementAction());
    }

    public static final class CompositeStringAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        public final String value;
        public final CompositeMetric owner;
        public final String key;

        public CompositeStringAction(String value, CompositeMetric owner, String key) {
            super(1);
            this.value = value;
            this.owner = owner;
            this.key = key;
        }

        @Override
        public Object invoke(Object it) {
            String value = this.value;
            // Null or blank strings reach neither part; otherwise both get the same key and value.
            if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
                owner.first.setString(key, this.value);
                owner.second.setString(key, this.value);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class CompositeLongAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        public final Long value;
        public final CompositeMetric owner;
        public final String key;

        public CompositeLongAction(Long value, CompositeMetric owner, String key) {
            super(1);
            this.value = value;
            this.owner = owner;
            this.key = key;
        }

        @Override
        public Object invoke(Object it) {
            Long value = this.value;
            // Null values are dropped before either part is written.
            if (value != null) {
                owner.first.setLong(key, value);
                owner.second.setLong(key, this.value);
            }
            return Unit.INSTANCE;
        }
    }
}
