/*
 * Builds the ordered list of listeners for a transaction flow on each invocation. The state
 * factory comes first, then the optional extended-flow listeners, the secondary job, six
 * ThresholdQuery listeners over the host's channels, the optional primary job and the state change
 * handler. The extra elements are appended last.
 */
package transaction;

import app.flow2.Listener;
import app.device.check.FeatureConfig;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.layout.CoreUtils;

public final class TransactionElementsProvider extends Lambda<java.util.List<? extends app.flow2.Listener<? extends Event>>> implements Function0<List<? extends Listener<? extends Event>>> {
    public final TransactionFlow components;

    public final Listener<? extends Event>[] extraElements;

    public TransactionElementsProvider(TransactionFlow components, Listener<? extends Event>[] extraElements) {
        super(0);
        this.components = components;
        this.extraElements = extraElements;
    }

    @Override
    public final List<? extends Listener<? extends Event>> invoke() {
        // The FeatureConfig is fetched once per call and supplies the queue, reader, accessor and
        // loader channels.
        FeatureConfig channel = (FeatureConfig) this.components.hostConfig.getPermissionRequester().getValue();
        LinkedList steps = new LinkedList();
        steps.add(TransactionStateFactory.INSTANCE);
        if (this.components.hostConfig.getSettings().isExtendedFlow()) {
            steps.add(new ExtendedFlowListener());
            // The flow cache listener is added only within the extended flow, and only when the
            // delegate has any flag.
            if (CoreUtils.hasAnyFlag(this.components.delegate)) {
                steps.add(this.components.flowCache.create());
            }
        }
        steps.add(this.components.secondaryJob.create());
        steps.add(new ThresholdQuery(this.components.eventChannel, null, 0, Integer.valueOf(810), 62));
        steps.add(new ThresholdQuery(channel.getQueue(), null, 0, Integer.valueOf(830), 62));
        steps.add(new ThresholdQuery(channel.getReader(), null, 2, Integer.valueOf(820), 30));
        // This query uses a different constructor, taking 1000L and NullResultFunction.
        steps.add(new ThresholdQuery(this.components.accessibilityChannel, 1000L, null, 1, true, 0, NullResultFunction.INSTANCE));
        steps.add(new ThresholdQuery(channel.getAccessor(), Integer.valueOf(2), 0, Integer.valueOf(840), 28));
        steps.add(new ThresholdQuery(channel.getLoader(), null, 0, Integer.valueOf(850), 30));
        if (this.components.hostConfig.getSettings().isPrimaryJobEnabled()) {
            steps.add(this.components.primaryJob.create());
        }
        steps.add(StateChangeHandler.INSTANCE);
        Listener[] listenerArr = this.extraElements;
        Intrinsics.checkNotNullParameter(listenerArr, "elements");
        // The ArrayList is sized for both parts, so the appends never resize it, and the listener
        // order is the order of addition.
        ArrayList result = new ArrayList(steps.size() + listenerArr.length);
        result.addAll(steps);
        CollectionsKt.addAll(result, listenerArr);
        return result;
    }
}
