package login.flow;

import app.connect.ConnectionId;
import app.flow2.Listener;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import payment.flow.Resolution;

/**
 * The login flows of one LoginManager, created lazily (StateFactory): one factory starts them,
 * and its shared AlreadyProcessingCheck, which every flow reports to, lists the live ones.
 */
public final class LoginFlowHolder {
    public final LoginFlowFactory factory;
    public final LoginFlowFactory.AlreadyProcessingCheck flows;

    public LoginFlowHolder(Object marker) {
        this.factory = new LoginFlowFactory(marker);
        this.flows = this.factory.check;
    }

    public final LoginFlowImpl createFlow(LoginManager manager, MerchantAccount merchant, Deployment deployment,
                                          ConnectionId connection, Tier tier, Long defaultId, Resolution target,
                                          Listener scope) {
        return this.factory.startFlow(manager, merchant, deployment, connection, tier, defaultId, target, scope);
    }

    /** createFlow, under the name the config flow's POS login (config.flow.PaymentHandler) calls it. */
    public final LoginFlowImpl create(LoginManager manager, MerchantAccount merchant, Deployment deployment,
                                      ConnectionId connection, Tier tier, Long defaultId, Resolution target,
                                      Listener scope) {
        return createFlow(manager, merchant, deployment, connection, tier, defaultId, target, scope);
    }

    @Override
    public final String toString() {
        return this.factory.toString();
    }
}
