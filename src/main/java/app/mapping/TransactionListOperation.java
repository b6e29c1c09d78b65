/*
 * Fetches one page of transactions through TransactionApi by offset and limit. Each
 * TransactionData is mapped to a JobRecord with the OperatorImpl filter given at construction.
 * parseTransactions backs both parseResponse and mapResponse.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.font.FontUtils;
import app.payment3.JobRecord;
import app.payment3.OperatorImpl;
import app.receipt.TransactionMapperKt;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.response.TransactionData;

import java.util.ArrayList;
import java.util.List;

public final class TransactionListOperation extends BaseRequest {

    public final OperatorImpl filter;

    /**
     * limit and offset are kept as given; nothing here checks for negative values.
     */
    public final int limit;
    public final int offset;
    public final boolean reversed;

    /**
     * The constructor takes offset before limit, and reversed is always false here.
     */
    public TransactionListOperation(OperatorImpl filter, int offset, int limit) {
        super("fts");
        this.filter = filter;
        this.offset = offset;
        this.limit = limit;
        this.reversed = false;
    }

    @Override
    public final Class<TransactionApi> getResponseClass() {
        return TransactionApi.class;
    }

    public final List<JobRecord> parseTransactions(RequestContext context,
                                                   List<TransactionData> response) {
        if (response != null) {
            ArrayList arrayList = new ArrayList();
            for (TransactionData data : response) {
                // Transactions that map to null are dropped. A null response gives kotlin.collections.EmptyList.INSTANCE.
                JobRecord record = TransactionMapperKt.toRecord(data, this.filter, null, 6);
                if (record != null) {
                    arrayList.add(record);
                }
            }
            return arrayList;
        }
        return kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        // reversed is sent as the string "false"; offset and limit pass through unchanged in that
        // order.
        String boolStr = String.valueOf(reversed);
        int offset = this.offset;
        int limit = this.limit;
        return ((TransactionApi) api).listTransactions(boolStr, offset, limit);
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        return parseTransactions((RequestContext) host, (List) response);
    }

    @Override
    public final String toString() {
        // The description shows offset and limit but not the filter.
        return FontUtils.describeWithArgs(this, new Object[]{this.offset, this.limit}, false);
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return parseTransactions(context, (List) response);
    }
}
