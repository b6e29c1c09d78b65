/*
 * Holds a cached configuration snapshot with a key, metadata, version and an absolute expiry time.
 * It reports itself enabled once it has expired or been marked. The disposable flag is set from
 * the clock at construction and later by dispose, while isEnabled also rechecks the clock, so a
 * snapshot becomes enabled by itself as time passes. Equality and hashing use only tier, kind,
 * key, version and label.
 */
package config.flow;

import android.content.ComponentName;
import app.core.Disposable;
import app.font.FontUtils;
import app.payment2.Deployment;
import transaction2.Operation;

import java.util.Map;
import java.util.Objects;

public final class ExpiringConfig implements Disposable {

    public final Operation kind;
    public final long version;
    /**
     * Mutable, unlike the other fields: it is first set from isExpired in the constructor and
     * overwritten by dispose.
     */
    public boolean disposable;

    /**
     * Absolute wall-clock time in milliseconds, compared against System.currentTimeMillis.
     */
    public final long expiresAtMillis;

    public final ComponentName component;
    public final Deployment tier;

    public final String key;
    public final String label;
    public final Map<String, String> metadata;

    public ExpiringConfig(Operation kind, String key, long version, Map<String, String> metadata, long expiresAtMillis, Deployment tier, ComponentName component, String label) {
        this.kind = kind;
        this.key = key;
        this.version = version;
        this.metadata = metadata;
        this.expiresAtMillis = expiresAtMillis;
        this.tier = tier;
        this.component = component;
        this.label = label;
        // Must stay after the assignment of expiresAtMillis, because isExpired reads that field.
        this.disposable = ExpiringConfig.isExpired(this);

    }

    // Expired once the expiry time lies in the past.
    public static boolean isExpired(ExpiringConfig expiringConfig) {
        long instant = System.currentTimeMillis();
        // The exact expiry instant still counts as valid; with expiresAtMillis 1000, a clock of
        // 1000 is not expired and 1001 is.
        if (expiringConfig.expiresAtMillis >= instant) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        // True if the flag was set or the time has since passed, so clearing the flag through
        // dispose cannot undo an expiry.
        if (!this.disposable && !ExpiringConfig.isExpired(this)) {
            return false;
        }
        return true;
    }

    @Override
    public void dispose(DisposeMode disposeMode, Deployment deployment) {
        // Only the mode decides the flag, and the deployment argument is not read.
        this.disposable = disposeMode.disposesState();
    }

    @Override
    public boolean equals(Object object) {
        boolean res = false;
        if (!(object instanceof ExpiringConfig)) {
            return false;
        }
        if (this == object) {
            return true;
        }

        // Metadata, expiry, component and the disposable flag are left out, so two snapshots that
        // differ only in those fields are equal.
        if (this.tier == ((ExpiringConfig) object).tier && this.kind == ((ExpiringConfig) object).kind && kotlin.jvm.internal.Intrinsics.areEqual(this.key, ((ExpiringConfig) object).key) && this.version == ((ExpiringConfig) object).version && kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((ExpiringConfig) object).label)) {
            res = true;
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps the two consistent.
        return Objects.hash(this.tier, this.kind, this.key, Long.valueOf(this.version), this.label);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(
            this,
            new Object[]{
                this.tier,
                this.tier.getTier(),
                this.kind,
                this.key,
                this.version,
                this.label
            },
            false
        );
    }

}
