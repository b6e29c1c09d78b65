/*
 * Immutable key that pairs a package name with a component and a label. Equality and hashing rest
 * on the package name alone, so the key works per package in maps and sets, while toString
 * describes the component and the label.
 */
package app.payment;

import android.content.ComponentName;

import app.common2.Named;
import app.font.FontUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ComponentKey implements Named {
    public final ComponentName component;
    public final String label;
    public final String packageName;

    public ComponentKey(String packageName, ComponentName component, String label) {
        this.packageName = packageName;
        this.component = component;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two keys with the same package but different components or labels compare equal, which
        // matches hashCode hashing only packageName.
        return obj instanceof ComponentKey && (obj == this || Intrinsics.areEqual(this.packageName, ((ComponentKey) obj).packageName));
    }

    @Override
    public final String getName() {
        return this.packageName;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.packageName});
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.component, this.label}, false);
    }
}
