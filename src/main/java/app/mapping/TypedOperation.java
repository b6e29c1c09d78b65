/*
 * Serves as the base for SwitchApi operations whose transaction data results map to a pair of job
 * records and a flag. It takes the integrator info from the request holder and adds a tag, a
 * deployment and a fallback tier.
 */
package app.mapping;

import app.connect.ConnectionId;
import app.font.FontUtils;
import app.payment.RequestHolder;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.payment3.JobRecord;
import io.renbeza.sdk.internal.rest.response.TransactionData;

import java.util.List;

public abstract class TypedOperation extends AbstractOperation<List<? extends TransactionData>, kotlin.Pair<? extends List<? extends JobRecord>, ? extends Boolean>> {
	public final String tag;
	public final Deployment channel;
	public final Tier fallbackChannel;

	public TypedOperation(String str, RequestHolder requestHolder, ConnectionId connectionId, String str2, Deployment deployment, Tier tier) {
		super(str, requestHolder.requireInfo(), connectionId, requestHolder);
		this.tag = str2;
		this.channel = deployment;
		this.fallbackChannel = tier;
	}

	@Override
	public String toString() {
		// The tier appears in the description only when no deployment is set; otherwise its slot
		// is null.
		Object[] args = new Object[]{this.appContext, this.action, this.tag, this.channel, this.channel == null ? this.fallbackChannel : null};
		return FontUtils.describeWithArgs(this, args, false);
	}
}
