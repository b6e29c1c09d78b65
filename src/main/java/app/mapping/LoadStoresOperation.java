/*
 * Serves two requests through SwitchApi, chosen by kind: kind 0 fetches end-of-day report entries
 * and kind 1 fetches linked stores. Every method switches on kind, so execute, parseResponse and
 * mapResponse must agree on it. Report data goes through parseReportEntries, and linked-store data
 * goes through parseLinkedStores. For kind 1, error code 4041207 gives an empty list on both error
 * paths instead of an error, and both kinds allow three retries through stage.
 */
package app.mapping;

import api.ErrorInfo;
import api.RequestContext;
import app.connect.ConnectionId;
import app.font.FontUtils;
import app.parser.ResponseMappers;
import app.payment.RequestHolder;
import app.payment3.Reading;
import app.payment3.TerminalInfo;
import app.rest.SwitchApi;
import app.receipt.TransactionMapperKt;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.response.EndOfDayReportEntryData;
import io.renbeza.sdk.internal.rest.response.LinkedStores;
import io.renbeza.sdk.internal.rest.response.Store;

import java.util.ArrayList;
import java.util.List;

public final class LoadStoresOperation extends AbstractOperation {

    public final int kind;
    public final int stage;

    public LoadStoresOperation(RequestHolder requestHolder, ConnectionId parentId, int kind) {
        // The action name follows kind: 1 gives lls, and any other value gives lb.
        super(kind != 1 ? "lb" : "lls", requestHolder.requireInfo(), parentId, requestHolder);
        this.kind = kind;
        this.stage = 3;
    }

    /**
     * A null response or a null store list gives kotlin.collections.EmptyList.INSTANCE. Stores that map to null are dropped.
     */
    public final List parseLinkedStores(LinkedStores response) {
        if (response != null) {
            // The linked field holds the store list, and a missing list is treated like a missing
            // response.
            Iterable stores = response.linked;
            if (stores != null) {
                ArrayList arrayList = new ArrayList();
                for (Store store : (Iterable<Store>) stores) {
                    TerminalInfo info = ResponseMappers.toStoreInfo(store);
                    if (info != null) {
                        arrayList.add(info);
                    }
                }
                return arrayList;
            }
        }
        return kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final Object onError(ActionHost host, ActionState state, Object error) {
        // Only kind 1 has its own rule here; other kinds fall back to the inherited onError.
        switch (this.kind) {
            case 1:
                RequestContext context = (RequestContext) host;
                ErrorInfo errorInfo = (ErrorInfo) error;
                // For linked stores, code 4041207 gives kotlin.collections.EmptyList.INSTANCE instead of raising.
                if (errorInfo.getCode() == 4041207L) {
                    return kotlin.collections.EmptyList.INSTANCE;
                } else {
                    FontUtils.raiseError(context, errorInfo, null);
                    throw null;
                }
            default:
                // processRequest raises every error for kinds other than 1, but this path leaves
                // the decision to the superclass.
                return super.onError(host, state, error);
        }
    }

    /**
     * A null response gives kotlin.collections.EmptyList.INSTANCE. Entries that map to null are dropped.
     */
    public final List parseReportEntries(RequestContext context, List response) {
        if (response != null) {
            ArrayList arrayList = new ArrayList();
            for (EndOfDayReportEntryData data : (Iterable<EndOfDayReportEntryData>) response) {
                // Each EndOfDayReportEntryData becomes a Reading through
                // TransactionMapperKt.toEndOfDayEntry, and the response order is kept.
                Reading reading = TransactionMapperKt.toEndOfDayEntry(data);
                if (reading != null) {
                    arrayList.add(reading);
                }
            }
            return arrayList;
        }
        return kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final Integer getMaxRetries() {
        switch (this.kind) {
            case 0:
                return stage;
            default:
                return stage;
        }
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        final retrofit2.Call apiResponse;
        // Kind 0 asks for end-of-day reports; every other kind, not just 1, asks for linked
        // stores.
        switch (this.kind) {
            case 0:
                apiResponse = ((SwitchApi) api).getEndOfDayReports();
                break;
            default:
                apiResponse = ((SwitchApi) api).getLinkedStores();
                break;
        }
        return apiResponse;
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        // For kind 1 this mirrors onError. For any other kind the error is always raised, and
        // throw null makes sure the method cannot return normally.
        switch (this.kind) {
            case 1:
                if (error.getCode() == 4041207L) {
                    return kotlin.collections.EmptyList.INSTANCE;
                } else {
                    FontUtils.raiseError(context, error, null);
                    throw null;
                }
            default:
                FontUtils.raiseError(context, error, null);
                throw null;
        }
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        // This must match execute: kind 0 responses are report lists, and all others are a
        // LinkedStores object.
        switch (this.kind) {
            case 0:
                return parseReportEntries((RequestContext) host, (List) response);
            default:
                return parseLinkedStores((LinkedStores) response);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // The description logs the context and the action; the kind itself is not
                // included.
                return FontUtils.describeWithArgs(this, new Object[]{this.appContext, this.action}, false);
            default:
                return FontUtils.describeWithArgs(this, new Object[]{this.appContext, this.action}, false);
        }
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        // Uses the same dispatch as parseResponse, so both paths give the same result for a
        // response.
        switch (this.kind) {
            case 0:
                return parseReportEntries(context, (List) response);
            default:
                return parseLinkedStores((LinkedStores) response);
        }
    }

}
