package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.context.TestSessions;
import app.viewmodel.hilt.DelegatingViewModelFactory;
import app.viewmodel.hilt.ViewModelFactories;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The hand-written component graph: an activity's component names 23 view models, and the
 * view-model factory it leads to builds each of them under its own name from the application's
 * session (a supplier id out of step with its key builds another class, or none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class ViewModelGraphTest {

    @After
    public void tearDown() {
        TestSessions.close();
    }

    @Test
    public void everyViewModelTheActivityComponentNamesIsBuilt() throws Exception {
        AppComponent app = TestSessions.freshApp();
        // The device side Robolectric lacks: the app's install source, Android's version name.
        testing.AppUnderTest.session();
        // The arguments the screens start their view models with.
        String id = java.util.UUID.randomUUID().toString();
        android.content.Intent arguments = new android.content.Intent()
                .putExtra("TRANSACTION_ID", id).putExtra("transactionId", id).putExtra("cancellable", true)
                .putExtra("URL", "https://help.staging.example/ch/about").putExtra("batchNumber", "7")
                .putExtra("date", 1L).putExtra("STORE_ID", 3L).putExtra("VARIANT", 0);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class, arguments).create().get();
        ActivityComponent component = new SessionComponent(app).activityComponentBuilder().activity(activity).build();

        ViewModelFactories.FactoryInfo info = component.getFactoryComponent();
        ViewModelProvider.Factory others = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                throw new AssertionError("not routed to the component: " + modelClass);
            }
        };
        ViewModelProvider provider = new ViewModelProvider(activity,
                new DelegatingViewModelFactory(info.privileges, others, info.factoryComponent));

        assertEquals(23, info.privileges.size());
        for (String name : info.privileges) {
            Class<? extends ViewModel> type = Class.forName(name).asSubclass(ViewModel.class);
            ViewModel model = provider.get(type);
            assertTrue(name + " built " + model.getClass().getName(), type.isInstance(model));
        }
    }
}
