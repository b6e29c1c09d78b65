package app.model;

/**
 * The filter of a registration query of {@link app.config2.ApiDependencies}: what a query of that kind is
 * run with. The queries are passed around as types only, so the filter has no members of its own.
 */
public interface RegistrationFilter {
}
