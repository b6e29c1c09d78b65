/*
 * The base for runtime requirements; getType is final, so every subclass reports type 2.
 */
package app.device.check;

import app.capability.ItemSource;

public abstract class RuntimeRequirement<M extends ItemSource> extends Requirement<M> {
    @Override
    public final int getType() {
        return 2;
    }
}
