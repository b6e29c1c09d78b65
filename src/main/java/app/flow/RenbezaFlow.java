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

    /** The deployment the flow was started for (its origin), as getCredentials gives it. */
    default Deployment getOrigin() {
        return getCredentials();
    }

    /**
     * Logs message at info level (4) through the logger of the flow's task, when the flow runs as
     * a task that has one.
     */
    default void log(String message) {
        if (this instanceof app.flow2.TaskHolder) {
            app.log.RichLogger logger = ((app.flow2.TaskHolder) this).getTask().getLogger();
            if (logger != null && logger.isLoggable(4)) {
                logger.logMessage(4, "%s", message);
            }
        }
    }

    /** Where the flow is processed (its task's deployment), as getCredentials gives it. */
    default Deployment getDeployment() {
        return getCredentials();
    }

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
