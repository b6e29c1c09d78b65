/*
 * One request class covers two calls, chosen by the constructor. An OperatorImpl payload sets mode
 * 0, which fetches active transactions from TransactionApi and maps each to a JobRecord. A String
 * payload sets mode 1, which registers a push device on AdminApi. Every override switches on mode
 * and casts payload to the type that mode implies, so the two must not be mixed.
 */
package app.mapping;

import retrofit2.Call;

import api.BaseRequest;
import api.RequestContext;

import app.font.FontUtils;
import app.payment3.JobRecord;
import app.payment3.OperatorImpl;
import app.receipt.TransactionMapperKt;
import app.rest.AdminApi;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;

import io.renbeza.sdk.internal.rest.request.PushRegistrationRequest;
import io.renbeza.sdk.internal.rest.response.TransactionData;

import java.util.ArrayList;
import java.util.List;

public final class TransactionListRequest extends BaseRequest {

    // 0: fetch active transactions, 1: register for push messages
    public final int mode;

    /**
     * Holds an OperatorImpl in mode 0 and a String in mode 1. The casts in buildRequest and
     * mapTransactions rely on this.
     */
    public final Object payload;

    /**
     * Set by the constructor to TransactionApi for mode 0 and AdminApi for mode 1. Both branches
     * of responseClass return it.
     */
    public final Class responseType;

    public TransactionListRequest(String payload) {
        super("pr");
        mode = 1;
        this.payload = payload;
        responseType = AdminApi.class;
    }

    public TransactionListRequest(OperatorImpl payload) {
        super("fat");
        mode = 0;
        this.payload = payload;
        responseType = TransactionApi.class;
    }

    @Override
    public final Class responseClass() {
        switch (mode) {
            case 0: {
                return responseType;
            }
            default: {
                return responseType;
            }
        }
    }

    @Override
    public final Object convertResult(ActionHost host, Object obj) {
        switch (mode) {
            case 0: {
                RequestContext context = (RequestContext) host;
                // In mode 0 the result must be a List or null, since mapTransactions turns null
                // into an empty list.
                return this.mapTransactions(context, (List) obj);
            }
            default: {
                // Mode 1 defers to BaseRequest's conversion here, while the RequestContext
                // overload returns the data unchanged.
                return super.convertResult(host, obj);
            }
        }
    }

    /**
     * Only valid in mode 0, because payload is cast to OperatorImpl. A null list gives kotlin.collections.EmptyList.INSTANCE.
     * Elements that toRecord maps to null are dropped, and the rest keep their order.
     */
    public final List mapTransactions(final RequestContext context, List data) {
        List result;
        if (data != null) {
            ArrayList res = new ArrayList<>();
            result = res;
            for (Object element : data) {
                final JobRecord record = TransactionMapperKt.toRecord((TransactionData) element, (OperatorImpl) payload, null, 6);
                if (record != null) {
                    res.add(record);
                }
            }
        } else {
            result = kotlin.collections.EmptyList.INSTANCE;
        }
        return result;
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0: {
                return FontUtils.describeWithArgs(this, new Object[0], false);
            }
            default: {
                return FontUtils.describeWithArgs(this, new Object[0], false);
            }
        }
    }

    @Override
    public final Call buildRequest(RequestContext context, Object stub) {
        switch (mode) {
            case 0: {
                return ((TransactionApi) stub).getActiveTransactions();
            }
            default: {
                // The String payload becomes the PushRegistrationRequest argument. A payload of
                // another type throws ClassCastException.
                return ((AdminApi) stub).registerPushDevice(new PushRegistrationRequest((String) payload));
            }
        }
    }

    @Override
    public final Object convertResult(RequestContext context, Object data) {
        switch (mode) {
            case 0: {
                return this.mapTransactions(context, (List) data);
            }
            default: {
                return data;
            }
        }
    }
}
