package lambdas;

import app.format.VariableMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * R8's merged lambda class: one class for several lambdas, the id choosing the body and owner
 * holding what it captured. id 10 is VariableMap's value formatter, (value, key) -> the map's
 * formatValue(value, key), which ValueSupplier builds lazily for the map.
 */
public final class LambdaGroup extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final Object owner;
    public final int id;

    public LambdaGroup(Object owner, int id) {
        super(2);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object invoke(Object value, Object key) {
        switch (this.id) {
            case 10:
                return ((VariableMap) this.owner).formatValue(value, (String) key);
            default:
                throw new IllegalStateException("no lambda " + this.id);
        }
    }
}
