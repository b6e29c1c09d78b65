/*
 * Declares the steps the configuration flow needs from a session. They check the terminal config
 * response and build the cache, limits, transaction config and operator. They also split the
 * candidate terminal infos for a range into one entry and two lists.
 */
package config.flow;

import app.connect.ReadOnlyList;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.TerminalInfo;
import app.payment3.Transaction2;
import io.renbeza.sdk.internal.rest.response.TerminalConfigResponse;

import java.util.List;

public interface FlowOperations {

    kotlin.Pair<TerminalConfigResponse, Boolean> checkResponse(Session session);
    ExpiringConfig buildCache(Session session);
    PropsSettings buildLimits(Session session);
    Transaction2 buildConfig(Session session);
    OperatorImpl buildTerminal(Session session);
    kotlin.Triple<TerminalInfo, List<TerminalInfo>, List<TerminalInfo>> filterCandidates(Session session, ReadOnlyList.Range range);

}
