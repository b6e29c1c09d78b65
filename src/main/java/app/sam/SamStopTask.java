/*
 * Zero-argument task that stops a SamSession's client and returns a SamStatus. A missing client
 * gives SC_LC_NO_CLIENT and a session that is not running gives OkStatus, and neither touches
 * metrics or logs. Otherwise the stop outcome is converted, recorded on the "sam" metric as
 * "sam_stop" along with the running flag, and logged at level 4 on success or level 6 on error.
 */
package app.sam;

import app.metrics.Metric;
import app.tag.Tag2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SamStopTask extends Lambda implements Function0 {

    public final SamSession service;
    public final Tag2 context;

    public SamStopTask(SamSession samService, Tag2 context) {
        super(0);
        this.service = samService;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        SamSession svc = this.service;
        Object any;
        if (svc.client == null) {
            any = ClientStatus.SC_LC_NO_CLIENT;
        } else if (!svc.isRunning()) {
            any = OkStatus.INSTANCE;
        } else {
            SamSession svc2 = this.service;
            Tag2 ctx = this.context;
            Object payload;
            try {
                // isRunning is checked again inside the try. If it has turned false since the
                // outer check, the payload becomes NONE and is converted like any other library
                // status.
                if (svc2.isRunning()) {
                    // Before stopping, the session's retries counter is reset and the caller's tag
                    // is stored as stopTag.
                    svc2.retries = 0;
                    svc2.stopTag = ctx;
                    payload = svc2.client.stop();
                } else {
                    payload = io.renbeza.sam.Status.NONE;
                }
            } catch (Throwable e) {
                // The caught Throwable becomes the payload, so it both maps to
                // SC_LC_STOP_EXCEPTION below and appears in the error log.
                payload = e;
                svc2.errorLogger.logThrowable(6, e,
                        "__80189F9CA33AF5011677908B5C2BDC463B1C120228234EFDB9E93A663E94DA0ADC185EB8884AF5AA810C196713EC4748__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        ctx, svc2);
            }
            SamStatus status;
            if (payload instanceof io.renbeza.sam.Status) {
                status = SamStatus.Companion.of((io.renbeza.sam.Status) payload);
            } else {
                status = ClientStatus.SC_LC_STOP_EXCEPTION;
            }
            Throwable throwable;
            if (payload instanceof Throwable) {
                throwable = (Throwable) payload;
            } else {
                throwable = null;
            }
            Metric defaultMetric = svc2.metrics.getMetric("sam");
            defaultMetric.setNamed("sam_stop", status);
            // The enabled flag reflects isRunning after the stop call, not before it.
            defaultMetric.setEnabled(svc2.isRunning());
            // Example: a status without an error and no throwable takes the level-4 branch, while
            // a thrown exception always takes level 6 with the exception as the second argument.
            if (!status.getError() && throwable == null) {
                svc2.logger.logFormatted(4,
                        "__2F895DE5EE8F9BBAFA73253923D1615A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        status, ctx, svc2);
            } else {
                svc2.logger.logFormatted(6,
                        "__DA4E793639D2AA188B9AF8E0ACD955474C75C265E19B65383833C1DF63AC255D__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        status, throwable == null ? "no failure" : throwable, ctx, svc2);
            }
            any = status;
        }
        return any;
    }
}
