package transaction;

import id.TerminalState;

/**
 * The session states in which the completion work may fetch the stored transaction: the session
 * is ready or only busy with work (as CompletionWork's own check takes them), and no payment of
 * the transaction manager holds the terminal.
 */
public final class ManagerCheck extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<TerminalState, Boolean> {

    public final TransactionManager manager;

    public ManagerCheck(TransactionManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Boolean invoke(TerminalState state) {
        return (state.getReady() || state == TerminalState.WORKING) && !manager.isRunning();
    }
}
