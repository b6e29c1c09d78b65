package app.checks;

/**
 * One check of the session's requirement tree: satisfied when what it checks is available.
 */
public interface Check {
    boolean isSatisfied();
}
