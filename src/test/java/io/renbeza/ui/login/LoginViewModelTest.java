package io.renbeza.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.renbeza.app.RenbezaApplication;
import login.flow.LoginFlowImpl;
import login.flow.LoginManager;
import payment.flow.Problem;
import testing.AppUnderTest;
import testing.FakeAndroidKeyStore;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login screen's view model starts one login flow and posts the entered credentials to it
 * (ClickHandler, CredentialsFragment): posting hands them to the flow and leaves it running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class LoginViewModelTest {

    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void postingCredentialsLeavesTheLoginFlowRunning() {
        LoginManager manager = AppUnderTest.session().getState();
        LoginViewModel model = new LoginViewModel(manager);
        List<?> flows = manager.getFlows(flow -> true, false);
        assertEquals(1, flows.size());
        LoginFlowImpl flow = (LoginFlowImpl) flows.get(0);
        assertNotNull(flow.machine.currentListener());

        model.getActions().post(new Problem.CharsProblem("merchant".toCharArray(), "secret".toCharArray(), null, null));

        assertNotNull(flow.machine.currentListener());
    }
}
