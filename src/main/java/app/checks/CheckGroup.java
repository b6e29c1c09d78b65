package app.checks;

import java.util.List;

/**
 * A group of checks, in order.
 */
public interface CheckGroup<C extends Check> {
    List<C> getChecks();
}
