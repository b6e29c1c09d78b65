package app.common2;

/**
 * A value that can describe its whole content for logs and diagnostics (for example an operator
 * with its rules and entries), beyond its name.
 */
public interface Nameable {
    String describe();
}
