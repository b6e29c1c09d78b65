/*
 * Lists active transactions through SwitchApi, filters them by the channel, fallbackChannel and
 * tag fields, and maps the ones that pass to JobRecord entries. parseTransactions backs both
 * parseResponse and mapResponse and always returns a Pair of the record list and Boolean.TRUE. A
 * transaction counts as pending when its request id is non-null, and that test drives the fallback
 * filter.
 */
package app.mapping;

import api.RequestContext;
import app.connect.ConnectionId;
import app.payment.RequestHolder;
import app.payment.SessionInfoFactory;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.payment3.JobRecord;
import app.receipt.TransactionMapperKt;
import app.sdk.action.ActionHost;
import app.rest.SwitchApi;
import io.renbeza.sdk.internal.rest.response.TransactionData;

import java.util.ArrayList;
import java.util.List;

public final class FetchTransactionsOperation extends TypedOperation {
    public FetchTransactionsOperation(RequestHolder requestHolder, ConnectionId parentId, String str, Deployment deployment, Tier tier) {
        super("lat", requestHolder, parentId, str, deployment, tier);
    }

    public final kotlin.Pair parseTransactions(List response) {
        // The list is sized to the response length as a capacity hint; a null response gives an
        // empty list.
        ArrayList arrayList = new ArrayList(response != null ? response.size() : 0);
        if (response != null) {
            for (TransactionData data : (List<TransactionData>) response) {
                boolean isPending = data.getRequestId() != null;
                boolean matched = true;

                // A set channel takes priority: only transactions whose sourceType is the same
                // object as channel pass, and fallbackChannel is then ignored.
                if (channel != null) {
                    if (TransactionMapperKt.sourceType(data) != this.channel) {
                        matched = false;
                    }
                } else {
                    Tier fallback = this.fallbackChannel;
                    // With no channel, LOCAL drops pending transactions, REMOTE keeps only pending
                    // ones, and any other fallback value, null included, keeps all of them.
                    if (fallback == Tier.LOCAL) {
                        if (isPending) {
                            matched = false;
                        }
                    } else if (fallback == Tier.REMOTE) {
                        matched = isPending;
                    }
                }
                if (matched) {
                    String str = this.tag;
                    // With a tag set, a transaction that fails the kotlin.jvm.internal.Intrinsics.b check is skipped. A
                    // null tag turns this filter off.
                    if (str != null && !kotlin.jvm.internal.Intrinsics.areEqual(str, data.getReferenceNumber())) {
                        continue;
                    }
                    RequestHolder holder = this.appContext;
                    // The record's source comes from appContext cast to SessionInfo, or is null
                    // when there is no appContext. Records that map to null are dropped.
                    JobRecord record = TransactionMapperKt.toRecord(data, holder != null ? ((SessionInfoFactory.SessionInfo) holder).source : null, null, 2);

                    if (record != null) {
                        arrayList.add(record);
                    }
                }
            }
        }
        return new kotlin.Pair<>(arrayList, Boolean.TRUE);
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((SwitchApi) api).getActiveTransactions();
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        return parseTransactions((List) response);
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return parseTransactions((List) response);
    }

}
