package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppComponent;
import app.payment2.Record;
import config.flow.ConfigStore;
import config.flow.Session;
import config.flow.SessionHandle;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.config.ConfigViewModel;
import io.renbeza.ui.config.stores.StoresSupportKt;
import result.AsyncResult;
import transaction2.Outcome;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;

/**
 * The config screen (ConfigActivity) as the user works it on the app under test: its view model
 * opens the config flow, the store list loads the merchant's stores (StoresFragment.loadStores)
 * and the user taps one (StoresFragment.onStoreClick). With the backend's answers for the link of
 * the merchant's store 7 (routes, keyed as testing.Backend.routes keys them).
 */
public final class ConfigScreen {
    public final ConfigViewModel model;
    public final SessionHandle flow;

    public ConfigScreen() {
        RenbezaApplication app = (RenbezaApplication) RuntimeEnvironment.getApplication();
        model = new ConfigViewModel(new SavedStateHandle(), (ConfigStore) app.configManager,
                AppComponent.getReceiptRepo((AppComponent) app.generatedComponent()));
        flow = (SessionHandle) model.installJob;
    }

    /** A phone the app supports (DeviceFeatures: an OpenGL ES version and a touchscreen), which Robolectric's default device is not. */
    public static void supportedPhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.touchscreen", true);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /**
     * The merchant's stores (store 7 at its address), none linked yet, the link of store 7 (its
     * terminal config tc-7) and that config: the terminal's id, the store's merchant id, its
     * currency and the kernel's keys and data (base64).
     */
    public static Map<String, String> routes() {
        Map<String, String> routes = new LinkedHashMap<>();
        routes.put("GET stores", "[{\"id\":7,\"onlineMerchantId\":\"M7\",\"name\":\"Shop 7\",\"address1\":\"Hauptstr. 1\",\"zip\":\"10115\",\"city\":\"Berlin\",\"countryCode\":\"DE\"}]");
        routes.put("GET stores/linked", "{\"linked\":[]}");
        routes.put("POST stores/7/link", "{\"storeId\":7,\"terminalConfigId\":\"tc-7\"}");
        routes.put("GET terminal-config/tc-7", "{\"terminalIdentification\":\"T0000001\",\"merchantId\":\"M7\",\"defaultCurrencyCode\":\"EUR\","
                + "\"kpMac\":\"00\",\"terminalPublicKeys\":\"AQID\",\"cardTypeData\":\"BAUG\",\"kernelData\":\"BwgJ\"}");
        return routes;
    }

    /** The flow's current model. */
    public Session session() {
        return (Session) flow.getTask().getSnapshot();
    }

    /** Waits until the flow asks for the store (its model awaits the screen's navigation). */
    public void awaitStoreChoice() {
        ScreenHarness.await(() -> flow.getSnapshot().isAt(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Outcome.Navigation.class)), () -> session() + ": " + session().getFailure());
    }

    /** Waits until the flow ended. */
    public void awaitEnd() {
        ScreenHarness.await(() -> flow.getSnapshot().state.getFinal(), () -> session() + ": " + session().getFailure());
    }

    /** The stores the list loads (on the view model's scope, as loadStores runs fetchStores); null for a failed load. */
    public List<Record> loadStores() {
        Thread load = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> StoresSupportKt.fetchStores(model, cont));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        load.start();
        ScreenHarness.await(() -> !load.isAlive());
        AsyncResult<List<Record>> stores = model.state.getValue().storesResult;
        return stores instanceof AsyncResult.Success ? ((AsyncResult.Success<List<Record>>) stores).value : null;
    }

    /** The user taps the store; true when the flow took it. */
    public boolean pick(Record store) {
        return StoresSupportKt.dispatch(StoresSupportKt.getOutcomes(model), new Outcome.Navigation.Stored(store));
    }

    /** The screen lets go of its flow (the session outlives the test). */
    public void close() {
        model.onCleared();
    }
}
