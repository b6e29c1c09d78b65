package io.renbeza.ui;

import testing.FakeAndroidKeyStore;
import app.context.TestSessions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.context.SdkContextImpl;
import app.di.AppComponent;
import io.renbeza.app.RenbezaApplication;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.Request;

/**
 * The app as the screens' view models see it (tests run with
 * {@code @Config(application = RenbezaApplication.class)} and call {@link #deviceKeystore()} in
 * {@code @BeforeClass}): the application's component and the SDK session it opens, with the backend answered through
 * testing.Backend (the only outside part faked).
 */
public final class ScreenHarness {

    /** Answers calls by "METHOD path" (path below the API base, without query); logs every call. */
    public static final class Backend {
        public final Map<String, String> bodies = new LinkedHashMap<>();
        public final Map<String, Integer> codes = new LinkedHashMap<>();
        public final List<Request> calls = new ArrayList<>();

        public Backend on(String methodAndPath, String json) {
            bodies.put(methodAndPath, json);
            codes.remove(methodAndPath);
            return this;
        }

        public Backend fail(String methodAndPath, int code) {
            codes.put(methodAndPath, code);
            return this;
        }

        public synchronized List<Request> calls(String pathEnd) {
            List<Request> out = new ArrayList<>();
            for (Request r : calls) {
                if (r.url().encodedPath().endsWith(pathEnd)) out.add(r);
            }
            return out;
        }

        /** The status and JSON body for a call, as testing.Backend answers it. */
        Object[] reply(Request request) {
            synchronized (this) {
                calls.add(request);
            }
            String path = request.url().encodedPath();
            String key = null;
            for (String k : bodies.keySet()) {
                String[] parts = k.split(" ", 2);
                if (parts[0].equals(request.method()) && path.endsWith("/" + parts[1])) key = k;
            }
            for (String k : codes.keySet()) {
                String[] parts = k.split(" ", 2);
                if (parts[0].equals(request.method()) && path.endsWith("/" + parts[1])) key = k;
            }
            int code = key == null ? 404 : codes.getOrDefault(key, 200);
            String body = key == null || code != 200 ? "{}" : bodies.get(key);
            return new Object[]{code, body};
        }
    }

    public final AppComponent component;
    public final SdkContextImpl session;
    public final Backend backend = new Backend();

    private ScreenHarness(AppComponent component) {
        this.component = component;
        this.session = component.getRenbezaComponent().session;
        try {
            testing.Backend.answer(session, backend::reply);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** EncryptedSharedPreferences (the session's settings) needs the device keystore. */
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    /**
     * The SDK session is process-wide while Robolectric gives each test a new application: drops
     * what an earlier test left open and injects this test's application again.
     */
    public static ScreenHarness start() {
        return new ScreenHarness(TestSessions.freshApp());
    }

    public static void close() {
        TestSessions.close();
    }

    /** Runs work on a worker thread, as the app's flows do (requests refuse the main looper). */
    public static void offMain(Runnable work) {
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            executor.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            executor.shutdown();
        }
    }

    /** Runs the main looper until the condition holds (requests finish on the session's threads). */
    public static void await(BooleanSupplier condition) {
        await(condition, () -> "");
    }

    /** As await, the failure naming what stands (the view state, say). */
    public static void await(BooleanSupplier condition, java.util.function.Supplier<Object> state) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + state.get());
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
