/*
 * A shared filter, passed to item queries, that casts its argument to RenbezaFlow and returns
 * whether that flow is authorized by Deployment.APP.
 */
package app.di;

import app.payment2.Deployment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.flow.RenbezaFlow;

public final class ApplicationFlowSelector extends Lambda implements Function1 {
    public static final ApplicationFlowSelector INSTANCE = new ApplicationFlowSelector();

    public ApplicationFlowSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        RenbezaFlow renbezaFlow = (RenbezaFlow) obj;
        return renbezaFlow.isAuthorizedBy(Deployment.APP);
    }
}
