package app.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.context.ClientSession;
import testing.FakeAndroidKeyStore;
import app.context.SdkContextImpl;

import io.renbeza.app.RenbezaApplication;
import app.logging2.LogHub;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Safe mode of the session's cache: a span (begin ... end, as the SAM and session-key starts use
 * it) begun as often as its limit without being ended puts the session into safe mode, which turns
 * the trace, event and alert logs verbose; ending it leaves safe mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class CacheManagerTest {

    private SdkContextImpl session;
    private CacheManager cache;

    private static final class Source implements CacheSource {
        final boolean allowed;

        Source(boolean allowed) {
            this.allowed = allowed;
        }

        @Override
        public boolean isAllowed() {
            return allowed;
        }

        @Override
        public String getName() {
            return "test";
        }
    }

    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    @Before
    public void setUp() {
        session = SESSION();
        // A cache of its own, built as the session builds its cache: the session outlives a test
        // (SessionRegistry keeps it), so its own cache would carry the records of earlier tests.
        cache = new CacheManager(session);
    }

    private static SdkContextImpl SESSION() {
        return ((ClientSession) ((RenbezaApplication) RuntimeEnvironment.getApplication()).component).session;
    }

    private boolean verboseLogs() {
        LogHub hub = (LogHub) session.getEntryPoint();
        return hub.firstFactory.verbose && hub.secondFactory.verbose && hub.thirdFactory.verbose;
    }

    @Test
    public void spanBegunThriceWithoutEndEntersSafeModeUntilItEnds() {
        Source source = new Source(true);
        assertFalse(CacheOps.begin$default(cache, source, "skm_start", 4).getSafeMode());
        assertFalse(CacheOps.begin$default(cache, source, "skm_start", 4).getSafeMode());
        assertFalse(cache.isSafeModeActive());

        CacheRecord third = CacheOps.begin$default(cache, source, "skm_start", 4);

        assertTrue(third.getSafeMode());
        assertTrue(cache.isSafeModeActive());
        assertTrue(verboseLogs());

        cache.end(source, "skm_start");

        assertFalse(cache.isSafeModeActive());
        assertFalse(verboseLogs());
    }

    @Test
    public void endedSpansNeverCountUp() {
        Source source = new Source(true);
        for (int i = 0; i < 5; i++) {
            assertFalse(CacheOps.begin$default(cache, source, "sam_start", 4).getSafeMode());
            cache.end(source, "sam_start");
        }
        assertFalse(cache.isSafeModeActive());
    }

    @Test
    public void aSourceThatRefusesSafeModeStaysBelowTheLimit() {
        Source source = new Source(false);
        for (int i = 0; i < 5; i++) {
            CacheRecord record = CacheOps.begin$default(cache, source, "sam_token", 4);
            assertFalse(record.getSafeMode());
            assertTrue(record.getPriority() < record.limit);
        }
        assertFalse(cache.isSafeModeActive());
    }
}
