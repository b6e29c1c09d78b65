/*
 * Requests the terminal configuration stored under configKey and pairs the raw response with a
 * flag that tells whether it holds something new. The flag comes from the status returned by
 * context.getPriority(). Only a value of exactly 204 sets the flag to false, and a null status
 * counts as new.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.font.FontUtils;
import app.rest.ConfigApi;
import app.sdk.action.ActionHost;

public final class FetchTerminalConfigOperation extends BaseRequest {

    public final String configKey;
    public final int version;

    public FetchTerminalConfigOperation(String configKey, int version) {
        super("ftc");
        this.configKey = configKey;
        this.version = version;
    }

    @Override
    public final Class<ConfigApi> getResponseClass() {
        return ConfigApi.class;
    }

    @Override
    public final Integer getMinLevel() {
        // A fixed level of 5 is reported for every instance, whatever configKey or version hold.
        return 5;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((ConfigApi) api).getTerminalConfig(this.configKey);
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        RequestContext context = (RequestContext) host;
        Integer status = context.getPriority();
        // A 204 answer carries no new config
        return new kotlin.Pair<>(response, status == null || status.intValue() != 204);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.configKey, this.version}, false);
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        Integer status = context.getPriority();
        // This is the same rule as in parseResponse: a null status or any value other than 204
        // gives true, and 204 gives false.
        return new kotlin.Pair<>(response, status == null || status.intValue() != 204);
    }

}
