package mapping;

import api.ApiMarker;

import app.net.ApiError;
import app.tag.Tag2;

import kotlin.jvm.functions.Function0;

/**
 * Makes the ApiError of a failed REST call for one service: the HTTP status of the response
 * (-500 when there is none), the given service code, the service's error domain and the call's
 * tag. RestCallAdapter keeps one per service and also reads its JSON error adapter and logger
 * from it.
 */
public final class RestErrorMapper {

    /** The error domain of the service (RestService.errorDomain). */
    public final String domain;

    /** The SDK environment, whose logger reports unreadable error bodies. */
    public final ApiMarker loggerProvider;

    /** Gives the Moshi adapter of the JSON error body. */
    public final Function0<?> adapter;

    public RestErrorMapper(String domain, ApiMarker loggerProvider, Function0<?> adapter) {
        this.domain = domain;
        this.loggerProvider = loggerProvider;
        this.adapter = adapter;
    }

    /**
     * The error for message and code. A zero status becomes -500; the flag is true for a negative
     * status or a zero code, as in RestCallAdapter.createRequest.
     */
    public ApiError create(String message, int code, Tag2 tag, retrofit2.Response<?> response) {
        int status = response != null ? response.code() : 0;
        if (status == 0) {
            status = -500;
        }
        return new ApiError(status < 0 || code == 0, status, code, this.domain, message, tag);
    }
}
