/*
 * Each test takes the application session's ApiClient and rebuilds its OkHttp client with one more
 * interceptor. That interceptor records every request in sent and answers it from the answers
 * queue; an unexpected call fails the test. Retrofit is rebuilt over that client, and the
 * TransactionApi and AdminApi adapters in the client's serializers are replaced, so mapping
 * operations reach the fake server through all the real interceptors and the retry handler.
 * execute runs each call on a worker thread and rethrows the real cause, and error pulls the
 * ErrorInfo out of an ApiErrorException.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.ApiErrorException;
import api.ApiException;
import api.BaseRequest;
import api.ErrorInfo;

import app.context.ClientSession;
import testing.FakeAndroidKeyStore;
import app.context.SdkContextImpl;

import io.renbeza.app.RenbezaApplication;
import app.mapping.CancelOrPingOperation;
import app.mapping.FetchStatusOperation;
import app.mapping.MultiModeOperation;
import app.rest.AdminApi;
import app.rest.TransactionApi;

import io.renbeza.sdk.internal.rest.request.PingRequest;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/**
 * Operations of app/mapping run through the session's ApiClient as the app runs them: its Retrofit
 * services, its interceptors (session, request headers, timeouts, metrics) and its retry handler.
 * Only the server is replaced: a last OkHttp interceptor answers each call from a queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class RestClientTest {

    /**
     * Requests in the order they reached the fake server; JUnit creates a new test object per
     * test, so this list starts empty each time.
     */
    private final List<Request> sent = new ArrayList<>();
    /**
     * A FIFO queue: poll takes from the head, so answers are consumed in the order the test added
     * them.
     */
    private final Deque<Answer> answers = new ArrayDeque<>();

    /** One answer of the fake server. */
    private interface Answer {
        /**
         * May throw instead of returning, which stands for a network failure on that attempt.
         */
        Response to(Request request) throws IOException;
    }
    private ApiClient client;

    @BeforeClass
    public static void deviceKeystore() {
        // Installed once per class, before any session reads keys from the keystore.
        FakeAndroidKeyStore.install();
    }

    @Before
    public void setUp() {
        SdkContextImpl session = SESSION();
        client = session.apiClient.getValue();
        // The interceptor is appended after the client's existing ones, so the request it records
        // already carries the session and header interceptors' changes.
        OkHttpClient http = ((OkHttpClient) client.client.callFactory()).newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            Answer answer = answers.poll();
            // Running out of answers means an extra attempt, which fails the test rather than
            // hanging.
            if (answer == null) {
                throw new AssertionError("unexpected call " + chain.request());
            }
            return answer.to(chain.request());
        }).build();
        // The Retrofit builder keeps the client's existing setup and only swaps in the
        // intercepting OkHttp client.
        Retrofit retrofit = client.client.newBuilder().client(http).build();
        // Replacing the adapters keyed by service class makes operations that resolve these
        // services use the new Retrofit.
        client.serializers.put(TransactionApi.class, new RestCallAdapter<>(TransactionApi.class, retrofit, session));
        client.serializers.put(AdminApi.class, new RestCallAdapter<>(AdminApi.class, retrofit, session));
    }

    private static SdkContextImpl SESSION() {
        return ((ClientSession) ((RenbezaApplication) RuntimeEnvironment.getApplication()).component).session;
    }

    /** A server answer that echoes the call's request id, as the gateway does. */
    private static Answer reply(int code, String json) {
        // The request id is echoed in a header and substituted for $ID in the body, so a test can
        // make the error body match the call or, by writing another id, not match it.
        return request -> new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m" + code)
                .header("api-request-id", request.header("api-request-id"))
                .header("Date", "Tue, 15 Dec 2026 10:00:00 GMT")
                .body(ResponseBody.create(json.replace("$ID", request.header("api-request-id")), MediaType.get("application/json")))
                .build();
    }

    /**
     * Each call throws the same exception object.
     */
    private static Answer failWith(IOException e) {
        return request -> {
            throw e;
        };
    }

    /** ApiClient.execute refuses the main thread, so calls run on a worker as in the app. */
    private Object execute(BaseRequest request) throws Throwable {
        try {
            // get blocks until the worker finishes, so the test stays sequential even though the
            // call runs off the main thread.
            return Executors.newSingleThreadExecutor().submit(() -> client.execute(request, null)).get();
        } catch (ExecutionException e) {
            // Unwrapping lets callers catch ApiErrorException or ApiException directly instead of
            // ExecutionException.
            throw e.getCause();
        }
    }

    private ErrorInfo error(BaseRequest request) throws Throwable {
        try {
            execute(request);
        } catch (ApiErrorException e) {
            // Any other throwable propagates unchanged.
            return e.error;
        }
        // Reaching this point means the call succeeded, which these tests treat as a failure; the
        // return is never reached.
        fail("no error");
        return null;
    }

    private long errorCode(BaseRequest request) throws Throwable {
        return error(request).getCode();
    }

    @Test
    public void statusOfATransactionIsReadWithTheClientHeaders() throws Throwable {
        UUID id = UUID.randomUUID();
        answers.add(reply(200, "{\"transactionId\":\"" + id + "\",\"state\":\"AUTHORIZED\"}"));

        Object status = execute(new FetchStatusOperation(id, false));

        // The status object's string form is the state taken from the body.
        assertEquals("AUTHORIZED", String.valueOf(status));
        Request request = sent.get(0);
        assertEquals("GET", request.method());
        assertTrue(request.url().toString(), request.url().encodedPath().endsWith("/api-gateway/transactions/" + id));
        assertTrue(request.header("api-request-id"), request.header("api-request-id").length() > 0);
        // The User-Agent is only checked for containing a slash.
        assertTrue(request.header("User-Agent"), request.header("User-Agent").contains("/"));
        assertTrue(request.header("x-os-sdk-version") != null);
    }

    @Test
    public void errorBodyCodeJoinsTheHttpStatus() throws Throwable {
        answers.add(reply(404, "{\"errorCode\":2101,\"errorDomain\":\"TRANSACTION\",\"message\":\"unknown\",\"requestId\":\"$ID\"}"));
        // With the operation's flag true, a 404 with a matching request id gives null rather than
        // an error.
        assertNull(execute(new FetchStatusOperation(UUID.randomUUID(), true)));

        answers.add(reply(404, "{\"errorCode\":2101,\"requestId\":\"$ID\"}"));
        // With the flag false, the status and the body's code combine: 404 * 10000 + 2101 =
        // 4042101.
        assertEquals(4042101L, errorCode(new FetchStatusOperation(UUID.randomUUID(), false)));
    }

    @Test
    public void errorBodyOfAnotherRequestOrUnreadableGivesItsOwnCodes() throws Throwable {
        answers.add(reply(409, "{\"errorCode\":2101,\"requestId\":\"someone-else\"}"));
        ErrorInfo mismatch = error(new FetchStatusOperation(UUID.randomUUID(), false));
        // the status is negated and the code becomes 10 (the joined code of such a pair reads as invalid)
        assertEquals(-409, mismatch.getErrorType());
        assertEquals(10, mismatch.getSeverity());

        answers.add(reply(500, "{not json"));
        // An unparseable body yields 500143: the status 500 followed by 143.
        assertEquals(500143L, errorCode(new FetchStatusOperation(UUID.randomUUID(), false)));
    }

    @Test
    public void optionsNotReadyYetAnswer204() throws Throwable {
        answers.add(reply(204, ""));
        // A 204 with an empty body maps to the triple (null, false, "not ready").
        Object result = execute(new MultiModeOperation(null, 1));
        assertEquals(new kotlin.Triple<>(null, Boolean.FALSE, "not ready"), result);
    }

    @Test
    public void networkFailureIsRetriedUpToTheOperationsAttempts() throws Throwable {
        // The first attempt throws and the second gets a 200, so exactly two requests are sent.
        answers.add(failWith(new IOException("reset")));
        answers.add(reply(200, ""));
        execute(new CancelOrPingOperation("t-1", new PingRequest()));
        assertEquals(2, sent.size());

        // Cleared so that only the attempts of the second call are counted.
        sent.clear();
        // Three failing answers: a fourth attempt would find the queue empty and fail with
        // AssertionError, so a count of 3 shows the operation stops there.
        for (int i = 0; i < 3; i++) {
            answers.add(failWith(new UnknownHostException("gw")));
        }
        try {
            execute(new CancelOrPingOperation("t-1", new PingRequest()));
            fail();
        } catch (ApiException e) {
            assertEquals(3, sent.size());
            assertEquals(500, e.response.getCode());
            // After the attempts run out, the error reports status 500 with detailed code 300.
            assertEquals(Integer.valueOf(300), e.response.getDetailedCode());
        }
    }
}
