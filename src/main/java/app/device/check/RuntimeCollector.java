/*
 * The lazy initializer for RuntimeGroup's children: it collects capabilities from the
 * RuntimePermissions group into a new list, passing AlwaysTrue so that the filter rejects none of
 * them.
 */
package app.device.check;

import java.util.ArrayList;

import app.capability.Capability;

public final class RuntimeCollector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RuntimePermissions permissions;

    public RuntimeCollector(RuntimePermissions permissions) {
        super(0);
        this.permissions = permissions;
    }

    @Override
    public final Object invoke() {
        FeatureGroup group = this.permissions;
        AlwaysTrue filter = AlwaysTrue.INSTANCE;
        ArrayList<Capability> list = new ArrayList<>();
        group.collect(list, filter);
        return list;
    }
}
