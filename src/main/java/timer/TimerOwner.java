package timer;

import app.core.HandlerProvider;

/**
 * The owner of the timer a repeated poll runs on (TransactionManager's cancellation poll): it
 * provides the handler the ticks are posted to.
 */
public interface TimerOwner extends HandlerProvider {
}
