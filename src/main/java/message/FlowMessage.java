package message;

import app.flow.FlowEvent;

/**
 * An event a task runner hands to its task (TransactionDataProvider.convert): the transaction flow's
 * events are such messages.
 */
public interface FlowMessage extends FlowEvent {
}
