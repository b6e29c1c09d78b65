package app.flow;

import app.font.FontUtils;
import app.flow2.SubTask;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import kotlin.jvm.functions.Function1;
import id.Privilege;
import id.PrivilegeHolder;

import java.util.Set;
import java.util.UUID;

public interface RenbezaFlow<M extends FlowContext, A extends FlowEntity> extends PrivilegeHolder {
    SubTask withCallback(Function1 callback);


    boolean matches(Object value);

    boolean isEligible(Deployment value);

    Tier getPolicy();

    M getSnapshot();

    FlowOwner getOwner();

    /**
     * The owner hosting this flow, the same object as getOwner.
     */
    default FlowOwner getHost() {
        return getOwner();
    }

    Deployment getEntity();

    Long getAmount(FlowStateFlags state);

    /** getAmount under the name the result screen calls: the time the flow has left, in milliseconds. */
    default Long remainingTimeMillis(FlowStateFlags state) {
        return getAmount(state);
    }

    Deployment getCredentials();

    Tier getTier();

    MerchantAccount getLimits();

    boolean isAuthorizedBy(Deployment value);

    UUID getUuid();

    RequirementLevel getLevel(boolean full);

    String getId();

    /**
     * A renbeza entity gives OPTIONAL and anything else gives MANDATORY. This default never
     * returns DISALLOWED.
     */
    default RequirementLevel getRequirement() {
        return getEntity().getRenbeza()
                ? RequirementLevel.OPTIONAL
                : RequirementLevel.MANDATORY;
    }

    @Override
    default Set<Privilege> getPrivileges() {
        return FontUtils.filterByTier(
                getOwner().getPrivilegeHolder(),
                getPolicy()
        );
    }
}
