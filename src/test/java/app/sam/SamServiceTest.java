package app.sam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.context.ClientSession;
import app.context.SdkContextImpl;
import app.context.TestSessions;
import app.jwt.ParsedJwt;
import app.tag.LanguageTag;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.sam.Status;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testing.AppUnderTest;
import testing.Backend;
import testing.SamDevice;

/**
 * The SDK session the app starts carries its SAM session; the native SAM library is a device's,
 * so under Robolectric a token request ends in the client's INIT_ERROR, as the SamException its
 * requesting flow fails with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class SamServiceTest {

    @After
    public void tearDown() {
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
        TestSessions.freshApp();
        SdkContextImpl sdk = AppUnderTest.session().session;
        Backend.answer(sdk, request -> {
            Object[] key = SamDevice.keyReply(request);
            return key != null ? key : new Object[]{404, "{}"};
        });
        SamSession sam = (SamSession) sdk.getScheduler();
        LanguageTag user = new LanguageTag("Test-Sam");
        TokenHandle handle = (TokenHandle) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> sam.requestToken(user, 60_000L, cont));
        // The handle hands out the device's token for the requestor's nonce.
        ParsedJwt token = new ParsedJwt(handle.getToken());
        assertEquals(user.getName(), token.getClaim("nonce").asString());
        assertTrue(sam.isStarted());
    }
}
