/*
 * Flow factory for payment sessions that also starts asynchronous cancel, card-select, payment,
 * PIN, refund, sign, transfer and verify requests. Each request returns an AsyncHandle and reports
 * its result through a callback object passed in.
 */
package app.callback;

import app.async.AsyncHandle;
import app.flow.FlowFactory;
import java.util.Locale;
import java.util.UUID;

public interface PaymentApi extends FlowFactory<SessionConfig, PaymentState, Event, Processor> {
    AsyncHandle requestCancel(ResumeListCallback resumeListCallback);

    AsyncHandle requestCardSelect(UUID uuid, ResumeResultCallback resumeResultCallback);

    /**
     * Unlike the other requests, payment reports to a plain Function2 rather than one of this
     * package's Resume callback classes.
     */
    AsyncHandle requestPayment(String str, Locale locale, UUID uuid, kotlin.jvm.functions.Function2 function2);

    AsyncHandle requestPin(int i, int i2, ResumeListCallback2 resumeListCallback2);

    AsyncHandle requestRefund(UUID uuid, Locale locale, ResumeNullableCallback resumeNullableCallback);

    AsyncHandle requestSign(ResumeListCallbackB resumeListCallbackB);

    AsyncHandle requestTransfer(String str, ResumeCardCallback resumeCardCallback);

    AsyncHandle requestVerify(UUID uuid, Locale locale, ResumeOnSuccess resumeOnSuccess);
}
