package app.flow2;

import app.flow.Flow;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * A Describable login event whose descriptor is a Flow type: by default its own runtime class,
 * and for a credentials request the type the pending update awaits.
 */
public interface DescriptorHolder extends Describable {

    @Override
    default KClass<? extends Flow> getDescriptorType() {
        return (KClass) Reflection.getOrCreateKotlinClass(this.getClass());
    }
}
