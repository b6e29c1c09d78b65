/*
 * Completes an authorized transaction at the backend when the stored token belongs to the request.
 * invoke logs the tag, request and work, then reads the token from the transaction manager's
 * preference. If the token's id equals the request id and its state is AUTHORIZED, it sends a
 * CompleteTransactionOperation, and the reply goes through a CompletionHandler to a
 * PinOutcomeHandler. In every other case the PinOutcomeHandler is called at once and a no-op
 * handle is returned.
 */
package transaction;

import api.BaseRequest;
import app.core.NoopObserver;
import kotlinx.coroutines.CompletableDeferred;
import app.log.RichLogger;
import app.mapping.CompleteTransactionOperation;
import se.Handle;
import app.payment2.Transaction2.TransactionState2;
import app.payment3.JobRecord;
import app.context.SessionHost;
import app.tag.LanguageTag;
import app.tag.Tag2;
import app.tag.TagGenerator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.UUID;
import preference.PreferenceProperty;
import kotlin.reflect.KProperty;
import kotlin.Pair;

public final class AuthorizationFlowStep extends Lambda implements Function1 {
    /**
     * The captured work supplies the logger and the app. The tag is the session used to derive the
     * language tag, and the request supplies the transaction id.
     */
    public final CompletionWork work;
    public final Tag2 tag;
    public final JobRecord request;

    public AuthorizationFlowStep(CompletionWork work, Tag2 tag, JobRecord request) {
        super(1);
        this.work = work;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public final @androidx.annotation.NonNull Handle invoke(Object obj) {
        // The deferred is not completed here; it is handed to PinOutcomeHandler together with the
        // work, tag and request.
        CompletableDeferred scope = (CompletableDeferred) obj;
        RichLogger logger = this.work.getLogger();
        Object[] args = {this.tag, this.request, this.work};
        logger.logFormat(3, "__61EFCD4CA0B90CEE7ED95757CBC86676DC29583CA1019F0427486B8B3E98CAC6__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", args);
        TransactionManager manager = this.work.app.getTransactionManager();
        Tag2 session = this.tag;
        JobRecord request = this.request;
        UUID id = request.id;
        PinOutcomeHandler handler = new PinOutcomeHandler(this.work, session, request, scope);
        PreferenceProperty tokenProperty = manager.tokenProperty;
        KProperty<Object> property = TransactionManager.delegatedProperties[0];
        DeviceRecord.Token token = (DeviceRecord.Token) tokenProperty.read();
        Handle observer;
        Pair pair;
        // areEqual accepts null, so a missing token compares null against the request id instead
        // of throwing.
        if (Intrinsics.areEqual(token != null ? token.id : null, id)) {
            // Only an authorized transaction with the same id is completed at the backend
            if (token.state == TransactionState2.AUTHORIZED) {
                LanguageTag languageTag = TagGenerator.derive(session, null, 6);
                SessionHost sessionHost = manager.app;
                CompleteTransactionOperation operation = new CompleteTransactionOperation(id, false);
                BaseRequest.attachSession(operation, languageTag);
                // On this path the handler is not called directly. It runs later through
                // CompletionHandler, and the async call's handle is returned.
                observer = sessionHost.executeAsync(operation, new CompletionHandler(handler, token, languageTag, manager));
                manager.app.getTimer().increment("txn_complete_by_id");
                return observer;
            }
            // A token with the same id in any other state is passed to the handler with a null
            // first value. When the ids differ, both values are null.
            pair = new Pair(null, token);
        } else {
            pair = new Pair(null, null);
        }
        handler.invoke(pair, null);
        observer = NoopObserver.INSTANCE;
        return observer;
    }
}
