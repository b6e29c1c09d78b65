package app.sam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.context.ClientSession;
import app.context.SdkContextImpl;
import app.context.TestSessions;
import app.jwt.ParsedJwt;
import app.tag.LanguageTag;
import failure.FailureCategory;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.sam.Status;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import okhttp3.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testing.AppUnderTest;
import testing.Backend;
import testing.SamDevice;

/**
 * The SDK session the app starts carries its SAM session; the native SAM library is a device's,
 * so under Robolectric a token request ends in the client's INIT_ERROR, as the SamException its
 * requesting flow fails with. With the device's library (testing.SamDevice) it gives the device's
 * token, and the SAM rules around it: shared requests, failed starts, refusals, stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class SamServiceTest {

    @After
    public void tearDown() {
        SamDevice.ANSWERS.clear();
        TestSessions.close();
    }

    @Test
    public void aTokenRequestEndsInTheSamError() throws Exception {
        TestSessions.freshApp();
        ClientSession app = AppUnderTest.session();
        SdkContextImpl sdk = app.session;
        SamSession sam = (SamSession) sdk.getScheduler();
        assertSame(sam, sdk.getSamProvider());
        assertEquals(sam.getSamVersion(), sam.client.getSamClientVersion());
        // A flow model handed over at its end (Context2.refresh) no longer meets a null scheduler.
        sam.attach(null);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> sam.requestToken(new LanguageTag("Test-Sam"), 60_000L, cont));
            fail("a token without the native SAM library");
        } catch (SamException e) {
            assertTrue(e.status.getError());
            assertSame(SamStatus.Companion.of(Status.INIT_ERROR), e.status);
        }
        assertTrue(sam.callbacks.isEmpty());
        assertEquals(false, sam.flush());
    }

    @Test
    @Config(shadows = SamDevice.class)
    public void aTokenRequestGivesTheDevicesToken() throws Exception {
        SamSession sam = samWithDevice(request -> null);
        LanguageTag user = new LanguageTag("Test-Sam");
        TokenHandle handle = (TokenHandle) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> sam.requestToken(user, 60_000L, cont));
        // The handle hands out the device's token for the requestor's nonce.
        ParsedJwt token = new ParsedJwt(handle.getToken());
        assertEquals(user.getName(), token.getClaim("nonce").asString());
        assertTrue(sam.isStarted());
    }

    /** Requests made while one is in flight share its one token, each with its own use of it. */
    @Test
    @Config(shadows = SamDevice.class)
    public void requestsInFlightShareOneToken() throws Exception {
        CountDownLatch keyServed = new CountDownLatch(1);
        SamSession sam = samWithDevice(request -> {
            // The result waits for the key, so the second request meets the first in flight.
            await(keyServed);
            return null;
        });
        LanguageTag user = new LanguageTag("Test-Sam");
        CompletableFuture<Object> first = request(sam, user);
        CompletableFuture<Object> second = request(sam, user);
        keyServed.countDown();
        TokenHandle one = (TokenHandle) first.get(20, TimeUnit.SECONDS);
        TokenHandle two = (TokenHandle) second.get(20, TimeUnit.SECONDS);
        assertEquals(one.getToken(), two.getToken());
        TokenEntry shared = ((TokenRef) two).entry;
        assertEquals(Integer.valueOf(2), shared.useCount);
        // The token stays until its last use is given back.
        one.release();
        assertFalse(two.isEnabled());
        two.release();
        assertEquals(null, shared.data);
        assertTrue(sam.callbacks.isEmpty());
    }

    /** A start the device fails ends the request in its status; the next request starts again. */
    @Test
    @Config(shadows = SamDevice.class)
    public void aFailedStartEndsTheRequestAndTheNextStartsAgain() throws Exception {
        SamSession sam = samWithDevice(request -> null);
        LanguageTag user = new LanguageTag("Test-Sam");
        SamDevice.ANSWERS.add(Status.KEY_GENERATION_FAILED);
        SamException failure = failure(request(sam, user));
        assertSame(SamStatus.Companion.of(Status.KEY_GENERATION_FAILED), failure.status);
        assertSame(FailureCategory.ATTESTATION, failure.failure.category);
        assertFalse(sam.isStarted());
        assertTrue(((TokenHandle) request(sam, user).get(20, TimeUnit.SECONDS)).getToken().length() > 0);
        assertTrue(sam.isStarted());
    }

    /** A token the server refuses is asked for once more; a second refusal ends the request. */
    @Test
    @Config(shadows = SamDevice.class)
    public void aRefusedTokenIsAskedForOnceMore() throws Exception {
        SamSession sam = samWithDevice(request -> null);
        LanguageTag user = new LanguageTag("Test-Sam");
        SamDevice.ANSWERS.addAll(Arrays.asList(Status.NONE, Status.NOT_ALLOWED));
        assertTrue(((TokenHandle) request(sam, user).get(20, TimeUnit.SECONDS)).getToken().length() > 0);
        SamDevice.ANSWERS.addAll(Arrays.asList(Status.NOT_ALLOWED, Status.NOT_ALLOWED));
        assertSame(SamStatus.Companion.of(Status.NOT_ALLOWED), failure(request(sam, user)).status);
        assertTrue(SamDevice.ANSWERS.isEmpty());
    }

    /** Closing the user's session stops the device session; the next request opens a new one. */
    @Test
    @Config(shadows = SamDevice.class)
    public void closingTheSessionStopsTheClientUntilTheNextRequest() throws Exception {
        SamSession sam = samWithDevice(request -> null);
        LanguageTag user = new LanguageTag("Test-Sam");
        request(sam, user).get(20, TimeUnit.SECONDS);
        String opened = sam.sessionId;
        sam.closeSession(user);
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while ((sam.isStarted() || sam.sessionId != null) && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertFalse(sam.isStarted());
        assertEquals(null, sam.sessionId);
        assertSame(user, sam.stopTag);
        TokenHandle handle = (TokenHandle) request(sam, user).get(20, TimeUnit.SECONDS);
        assertTrue(sam.isStarted());
        assertFalse(opened.equals(new ParsedJwt(handle.getToken()).getClaim("sid").asString()));
    }

    /** The app's session with the device stand-in and a backend serving the attestation key. */
    private static SamSession samWithDevice(Function<Request, Object[]> beforeKey) throws Exception {
        SamDevice.ANSWERS.clear();
        TestSessions.freshApp();
        SdkContextImpl sdk = AppUnderTest.session().session;
        Backend.answer(sdk, request -> {
            beforeKey.apply(request);
            Object[] key = SamDevice.keyReply(request);
            return key != null ? key : new Object[]{404, "{}"};
        });
        return (SamSession) sdk.getScheduler();
    }

    /** A token request as a flow's coroutine makes it: its result, as the session resumes it. */
    private static CompletableFuture<Object> request(SamSession sam, LanguageTag user) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        Object now = sam.requestToken(user, 60_000L, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object outcome) {
                if (outcome instanceof Result.Failure) {
                    result.completeExceptionally(((Result.Failure) outcome).exception);
                } else {
                    result.complete(outcome);
                }
            }
        });
        if (now != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result.complete(now);
        }
        return result;
    }

    private static SamException failure(CompletableFuture<Object> request) throws Exception {
        try {
            request.get(20, TimeUnit.SECONDS);
            throw new AssertionError("a token");
        } catch (ExecutionException e) {
            return (SamException) e.getCause();
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
