/*
 * A KeyedBase that also carries a non-null id object, kept as key; kind and params go to the
 * superclass.
 */
package app.layout.constraint;

import java.util.ArrayList;

public final class KeyedNode extends KeyedBase {
    public final Object key;

    public KeyedNode(int kind, Object id, ArrayList params) {
        super(kind, params);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        key = id;
    }
}
