/*
 * Uploads a batch of log lines under a log id through AdminApi, wrapping the lines in a StringList
 * inside an UploadLogBody. It allows two retries, and getMinLevel reports Integer.MIN_VALUE
 * through the sequence field.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.font.FontUtils;
import app.model.StringList;
import app.rest.AdminApi;
import io.renbeza.sdk.internal.rest.request.UploadLogBody;

import java.util.ArrayList;
import java.util.List;

public final class UploadLogOperation extends BaseRequest {

    public final String logId;
    public final List<String> lines;
    public final int sequence;

    public UploadLogOperation(String logId, ArrayList lines) {
        super("ul");
        this.logId = logId;
        this.lines = lines;
        // sequence is fixed at Integer.MIN_VALUE and only feeds getMinLevel.
        this.sequence = Integer.MIN_VALUE;
    }

    @Override
    public final Class<AdminApi> getResponseClass() {
        return AdminApi.class;
    }

    @Override
    public final Integer getMaxRetries() {
        return 2;
    }

    @Override
    public final Integer getMinLevel() {
        return sequence;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        String logId = this.logId;
        List<String> lines = this.lines;
        return ((AdminApi) api).uploadLog(
                new UploadLogBody(logId, new StringList(lines))
        );
    }

    @Override
    public final String toString() {
        // Only the line count is logged, not the log lines themselves.
        return FontUtils.describeWithArgs(this, new Object[]{this.lines.size()}, false);
    }

}
