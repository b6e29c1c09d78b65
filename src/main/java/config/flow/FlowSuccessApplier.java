/*
 * Finishes a successful configuration flow. It counts the success and records the SUCCEEDED result
 * on the flow span if that span is still enabled. It returns a copied session in SUCCEEDED state
 * with a Finished record that holds the transaction record and a summary flag.
 */
package config.flow;

import app.metrics.Metric;
import app.payment3.Transaction2;
import app.payment3.TransactionRecord;
import transaction2.Transaction2.Record;
import transaction2.Transaction2.State;

public final class FlowSuccessApplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final static FlowSuccessApplier INSTANCE = new FlowSuccessApplier();

    public FlowSuccessApplier() {
        super(2);
    }

    @Override
    public Object invoke(Object  s, Object  e) {
        Session session = (Session) s;

        session.getMetric("session").increment("flw_cfg_succeeded");
        Metric span = session.getMetric("flw_cfg");

        boolean flag = false;

        // The span is written only while it is present and enabled, and the finally block disables
        // it even if setObject throws.
        if (span != null && span.isEnabled()) {
            flag = true;
        }
        if (flag) {
            try {
                span.setObject(State.SUCCEEDED, "cfg_result");

                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            } finally {
                span.setEnabled(false);
            }
        }

        Transaction2 transaction = session.scheduler;

        TransactionRecord tx;
        // With no transaction the record is null, and that null goes into both the Finished record
        // and the context.
        if (transaction != null) {
            tx = transaction.record;
        } else {
            tx = null;
        }

        // Summary flag requires both bits of 0x44 in the mode.
        Boolean summary = null;
        // Summary stays null while the holder is inactive; for example, mode 0x4C gives true,
        // because 0x4C & 0x44 is 0x44, and mode 0x40 gives false.
        if (session.holder.isActive()) {
            if (session.config.mode == 0 || (session.config.mode & 0x44) != 68) {
                summary = false;
            } else {
                summary = true;
            }
        }

        return Session.copyWith(
            session,
            FlowContext.copy(
                session.config,
                State.SUCCEEDED,
                false,
                false,
                0,
                new Record.Finished(
                    tx, summary
                ),
                false,
                null,
                null,
                tx,
                null,
                3549
            ),
            null,
            false,
            null,
            0,
            0,
            null,
            null,
            false,
            null,
            null,
            null,
            0,
            262141
        );
    }

}
