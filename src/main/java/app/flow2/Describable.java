package app.flow2;

import app.flow.FlowEntity;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public interface Describable extends FlowEntity {

    /**
     * Uses the runtime class, so each implementation is described by its own class.
     */
    default KClass<? extends FlowEntity> getDescriptorType() {
        return Reflection.getOrCreateKotlinClass(this.getClass());
    }

    /** The type of event this entity stands for, under the name the transaction events use. */
    default KClass<? extends FlowEntity> getEventType() {
        return getDescriptorType();
    }

}
