package app.context;

/**
 * Anything with a name; Describable.getDisplayName reads it.
 */
public interface NameProvider {
    String getName();
}
