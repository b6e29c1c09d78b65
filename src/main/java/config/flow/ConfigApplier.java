/*
 * Applies a loaded terminal configuration to the session. It compares the store id with the
 * current policy tag and logs a mismatch without stopping. It then works out the terminal id and
 * gathers the snapshot's key and metadata, the key material and the currency into a new
 * Transaction2. Next it resolves the next state from PROCESSING_SDK and disposes the old snapshot.
 * The copied session it returns carries the new transaction and the resolved state.
 */
package config.flow;

import app.codec.Decoder;
import app.core.Disposable;
import app.payment2.CurrencyParser;
import app.payment3.OperatorImpl;
import app.payment3.Revision;
import app.payment3.TerminalInfo;
import app.payment3.Transaction2;
import io.renbeza.sdk.internal.rest.response.TerminalConfigResponse;
import transaction2.Transaction2.Record;
import transaction2.Transaction2.State;
import v0.m_2;

import java.nio.charset.Charset;
import java.util.Currency;
import java.util.Map;

public final class ConfigApplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final static ConfigApplier INSTANCE = new ConfigApplier();

    public ConfigApplier() {
        super(2);
    }

    @Override
    public Object invoke(Object  s, Object  e) {
        Object rawString;
        Session session = (Session) s;
        SessionEvent.ConfigLoadedEvent event = (SessionEvent.ConfigLoadedEvent) e;

        OperatorImpl configuration = session.wrapper;
        TerminalInfo policy = session.policy;

        // A mismatch is only logged, together with the policy, the received config and the session
        // description, and processing goes on with the received config.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(session.policy.tag, event.terminalConfig.getAcquirerStoreId())) {
            session.sink.log(
                6,
                "__9B74B1D7B9044AB3A8C378DD4C770154F5B2612CE08C93E74DA5AFF742445838BD3FE58BB3FAAED30584FC1788E1C575__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                session.policy, event.terminalConfig, session.describe()
            );
        }

        // The plain terminal id is used when present, and the hex-coded form is read only when it
        // is null.
        String inputSource = event.terminalConfig.getTerminalId();

        // Fall back to decoding the encoded terminal id.
        if (inputSource == null) {
            String encodedId = event.terminalConfig.getTerminalIdHex();

            Charset charset = kotlin.text.Charsets.UTF_8;

            if (encodedId != null) {
                // If either the encoded id or its decoded bytes are null, the terminal id stays
                // null and is passed on as null.
                byte[] bytes = Decoder.decode(encodedId);
                if (bytes != null) {
                    // The decoded bytes are read as UTF-8 text.
                    rawString = new String(bytes, charset);
                } else {
                    rawString = null;
                }
            } else {
                rawString = null;
            }
            inputSource = (String) rawString;
        }

        // Key and metadata are read from the snapshot here, ahead of its disposal further down.
        ExpiringConfig cache = session.snapshot;

        String metadata = cache.key;
        Map<String, String> outs = cache.metadata;

        String kpMac = event.terminalConfig.getKpMac();

        byte[] kernelData = event.terminalConfig.getKernelData();

        byte[] cardData = event.terminalConfig.getCardData();

        byte[] keyData = event.terminalConfig.getKeyData();

        // The currency code is parsed by CurrencyParser together with an object built from the
        // policy.
        Currency currency = CurrencyParser.parse(event.terminalConfig.getCurrencyCode(), new m_2(policy, 17));

        // Arguments follow the constructor order: terminal id, policy, metadata, operator wrapper,
        // cache key, currency, MAC, the three byte blocks, and Revision.DEFAULT.
        Transaction2 data2 = new Transaction2(
            inputSource,
            policy,
            outs,
            configuration,
            metadata,
            currency,
            kpMac,
            kernelData,
            cardData,
            keyData,
            Revision.DEFAULT
        );

        kotlin.Pair authState = ConfigFlowKt.resolveAuthState(
            session,
            State.PROCESSING_SDK,
            null
        );

        State c2 = (State) authState.getFirst();
        Record.Pending scheduler = (Record.Pending) authState.getSecond();

        // The old snapshot is disposed only after its key and metadata have been copied into the
        // new transaction.
        Disposable.disposeDefault(
            session.snapshot,
            null,
            null,
            3
        );

        // The last arguments are the default-argument masks.
        return Session.copyWith(
            session, FlowContext.copy(
                session.config,
                c2,
                false,
                false,
                1,
                scheduler,
                false,
                null,
                null,
                null,
                null,
                4045
            ),
            null,
            false,
            null,
            0,
            0,
            null,
            null,
            false,
            data2,
            null,
            null,
            0,
            212989
        );
    }

}
