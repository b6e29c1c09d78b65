package app.context;

import login.flow.LoginManager;

import config.flow.ConfigStore;

import id.AppContext;
import id.ConfigProvider;

import app.payment2.Deployment;

import transaction.TransactionManager;

import app.font.FontUtils;

public final class ClientSession implements ConfigProvider {

    public final AppContext application;
    public final long createdAt;
    public final SdkContextImpl session;

    public ClientSession(AppContext application, Deployment deployment) {
        // application and createdAt are assigned before SdkContextImpl receives this, so they are
        // readable during its construction; session is still null then.
        this.application = application;
        this.createdAt = System.currentTimeMillis();
        this.session = new SdkContextImpl(this);
        // Runs once per ClientSession with a null intent, right after the session exists.
        this.session.handleIntent(deployment, null);
    }

    public final ConfigStore getConfig() {
        return session.getAppState();
    }

    public final LoginManager getState() {
        return session.getAuthState();
    }

    public final TransactionManager getTerminalConfig() {
        return session.getCaptureSettings();
    }

    /** The application component's name for the transaction manager. */
    public final TransactionManager getTransactionManager() {
        return getTerminalConfig();
    }

    /** The config flows of the session (the flow interceptor asks it for APP-authorised ones). */
    public final ConfigStore getFlowFactory() {
        return session.getAppState();
    }

    /** The payment flows of the session (the flow interceptor's cloud check): the transaction manager. */
    public final app.callback.PaymentApi getPaymentApi() {
        return getTerminalConfig();
    }

    /** The config pipelines of the session (transaction2.Pipeline): the config store. */
    public final transaction2.Client2 getPipelineFactory() {
        return session.getAppState();
    }

    /** The application component's name for the login manager. */
    public final LoginManager getComponents() {
        return getState();
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{session.describe(null)}, false);
    }
}
