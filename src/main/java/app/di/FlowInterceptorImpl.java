/*
 * Reacts to flow lifecycle callbacks by deciding whether the app should step in with a screen or a
 * notification session. For Processor flows, onStart and onFinish both reset the notification
 * helper, and onStart then runs handleCloudFlow as if the app were in the foreground. isCompleted
 * acts only on mandatory flows. Disallowed ones get a silent logging callback, while payment
 * processors, pipelines and Processor flows open a screen only when no APP-authorized item of that
 * kind exists yet. handleCloudFlow either starts a background notification session or shows the
 * login prompt.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.payment2.Deployment;

import app.flow.FlowListener;
import app.flow.RequirementLevel;
import app.flow.RenbezaFlow;

import app.context.ClientSession;

import app.callback.PaymentApi;
import app.callback.Processor;

import navigation.AppNavigator;
import xe.NotificationHelper;

public final class FlowInterceptorImpl implements FlowListener {
    public final Context context;
    public final AppNavigator uiHelper;
    /**
     * Reset at the start and finish of Processor flows, and used by handleCloudFlow to run the
     * background notification session.
     */
    public final NotificationHelper sessionHelper;

    public FlowInterceptorImpl(Application application, AppNavigator appNavigator, NotificationHelper notificationHelper) {
        this.context = application;
        this.uiHelper = appNavigator;
        this.sessionHelper = notificationHelper;
    }

    @Override // app.flow.FlowListener
    public final void onStart(ClientSession clientSession, RenbezaFlow renbezaFlow, Deployment deployment) {
        if (renbezaFlow instanceof Processor) {
            this.sessionHelper.reset();
            handleCloudFlow(clientSession.getPaymentApi(), (Processor) renbezaFlow, true);
        }
    }

    @Override // app.flow.FlowListener
    public final boolean isCompleted(ClientSession clientSession, RenbezaFlow renbezaFlow) {
        // Only MANDATORY flows are acted on; any other level returns false with no side effect.
        if (renbezaFlow.getRequirement() != RequirementLevel.MANDATORY) {
            return false;
        }
        // A disallowed mandatory flow is not shown; it only gets a callback that logs when it
        // ends, and it counts as handled.
        if (renbezaFlow.getLevel(false) == RequirementLevel.DISALLOWED) {
            renbezaFlow.withCallback(SilentFlowEndLogger.INSTANCE);
            return true;
        } else if (renbezaFlow instanceof payment.flow.Processor) {
            // If even one APP-authorized item already exists, this returns false without opening
            // the mandatory screen; the pipeline branch below follows the same rule.
            if (!clientSession.getFlowFactory().getItems(ApplicationFlowSelector.INSTANCE, false).isEmpty()) {
                return false;
            }
            this.uiHelper.showMandatory(this.context);
            return true;
        } else if (renbezaFlow instanceof transaction2.Pipeline) {
            if (!clientSession.getPipelineFactory().getItems(ApplicationFlowSelector.INSTANCE, false).isEmpty()) {
                return false;
            }
            this.uiHelper.showPendingPayments(this.context);
            return true;
        } else if (!(renbezaFlow instanceof Processor)) {
            return false;
        } else {
            // Only a process lifecycle at RESUMED or later counts as foreground, so a paused or
            // stopped app can take the background path.
            return handleCloudFlow(clientSession.getPaymentApi(), (Processor) renbezaFlow, ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
        }
    }

    @Override // app.flow.FlowListener
    public final void onFinish(ClientSession clientSession, RenbezaFlow renbezaFlow) {
        if (renbezaFlow instanceof Processor) {
            this.sessionHelper.reset();
        }
    }

    public final boolean handleCloudFlow(PaymentApi paymentApi, Processor processor, boolean inForeground) {
        // Returns true when it opened a screen or started a session. The background path needs
        // three things: the app is not in the foreground, the entity is CLOUD and the deployment
        // is BACKEND. If notifications are disabled on that path, it returns false instead of
        // falling back to the login prompt.
        boolean cloudInBackground = !inForeground && processor.getEntity() == Deployment.CLOUD && processor.getDeployment() == Deployment.BACKEND;
        boolean isEnabled = this.sessionHelper.isEnabled();
        if (cloudInBackground && !isEnabled) {
            return false;
        }
        if (cloudInBackground) {
            this.sessionHelper.start(processor.getSnapshot(), this.uiHelper.createCallback(this.context));
        } else if (!paymentApi.getItems(ApplicationFlowSelector.INSTANCE, false).isEmpty()) {
            return false;
        } else {
            this.uiHelper.showLoginPrompt(this.context);
        }
        return true;
    }
}
