package app.resources;

/**
 * A named resource of the application that a component (e.g. the session key manager) is handed.
 */
public interface Resource {
}
