/*
 * Lists transactions page by page on SwitchApi. The state triple, replaced through accept, gives
 * the two window values. channel or fallbackChannel decide the switch name and remote filter sent
 * with the tag. Both convertResult overloads bind the returned list through ViewBinder with a
 * TransactionMapper built around this request, so the mapping uses this request's appContext.
 */
package app.mapping;

import retrofit2.Call;

import api.RequestContext;

import app.connect.ConnectionId;
import app.font.FontUtils;
import app.payment.RequestHolder;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.receipt.TransactionMapperKt;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import app.view.ViewBinder;

import java.util.List;

public final class TypedListRequest extends TypedOperation implements app.mapping.Callback {
    public final boolean flag;

    public IntTriple state;

    public TypedListRequest(RequestHolder appContext, ConnectionId action, String searchId, Deployment channel, Tier fallbackChannel) {
        super("lt", appContext, action, searchId, channel, fallbackChannel);
        // Always false, so buildRequest sends the string "false".
        this.flag = false;
        IntTriple state = ViewBinder.EMPTY;
        this.state = state;
    }

    @Override
    public final void accept(IntTriple triple) {
        this.state = triple;
    }

    @Override
    public final Call buildRequest(RequestContext context, Object stub) {
        SwitchApi it = (SwitchApi) stub;
        Deployment deployment = this.channel;
        String toSwitchName = deployment == null ? null : TransactionMapperKt.toSwitchName(deployment);

        // The remote filter is sent only when no switch name is derived. In that case LOCAL gives
        // false, REMOTE gives true, and anything else gives null. For example, a null channel with
        // fallback REMOTE sends a null name and true.
        Boolean remote = null;
        if (toSwitchName == null) {
            Tier fTier = this.fallbackChannel;
            if (fTier == Tier.LOCAL) {
                remote = false;
            } else if (fTier == Tier.REMOTE) {
                remote = true;
            }
        }

        String valueOf = String.valueOf(this.flag);
        IntTriple intTriple = this.state;
        return it.listTransactions(valueOf, intTriple.first, intTriple.second, tag, toSwitchName, remote);
    }

    @Override
    public final Object convertResult(ActionHost host, Object result) {
        RequestContext context = (RequestContext) host;
        List data = (List) result;
        return ViewBinder.bind(state, data, new TransactionMapper(this));
    }

    @Override
    public final String toString() {
        // fallbackChannel is shown only when channel is null, which matches when buildRequest uses
        // it.
        return FontUtils.describeWithArgs(this, new Object[]{appContext, action, tag, channel, channel == null ? fallbackChannel : null, state}, false);
    }

    @Override
    public final Object convertResult(RequestContext context, Object result) {
        List data = (List) result;
        return ViewBinder.bind(state, data, new TransactionMapper(this));
    }
}
