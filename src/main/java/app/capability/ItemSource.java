package app.capability;

/**
 * Marker of the models requirement and capability groups expose through getModel: a device
 * monitor serves as its own model, a group without one uses EmptyState.
 */
public interface ItemSource {
}
