package helpers;

import app.error.AppErrorBuilder;
import app.flow2.TaskRunner;
import app.font.FontUtils;
import app.payment2.Tier;
import config.flow.ConfigStore;
import failure.Failure;

import java.util.Set;

/**
 * The error and routing helpers config.flow.PaymentHandler calls. Those that need only failure
 * and tier types are FontUtils' own (which stays outside the flow classes); the others read the
 * flow's error builder, runner and config store.
 */
public final class LocalError_ {

    private LocalError_() {
    }

    /**
     * A builder holding what the failure source is or holds (category, codes and sub-codes, texts, tier, id;
     * a throwable source as the cause), for the caller to amend and build again. A source with no
     * failure gives a builder with only its cause and its text as message.
     */
    public static AppErrorBuilder toErrorHolder(Object source) {
        AppErrorBuilder builder = new AppErrorBuilder();
        Failure found = FontUtils.failureOf(source);
        if (found != null) {
            builder.category = found.getCategory();
            builder.code = found.getCode();
            builder.detailedCode = found.getDetailedCode();
            builder.details = found.getDetail();
            builder.message = found.getMessage();
            builder.tier = found.getContext();
            builder.setId(found.getId());
            builder.cause = found.getError();
            if (found instanceof app.error.AppError) {
                builder.subCode = ((app.error.AppError) found).subCode;
                builder.subDetailedCode = ((app.error.AppError) found).subDetailedCode;
            }
        }
        if (source instanceof Throwable) {
            if (builder.cause == null) builder.cause = (Throwable) source;
            if (found == null) builder.appendMessage(false, ((Throwable) source).getMessage());
        } else if (found == null && source != null) {
            builder.appendMessage(false, source);
        }
        return builder;
    }

    /**
     * True when the runner runs a login flow (its model is a login context): such runners take
     * login-side events (Abortion, LoginEvent), the others config-side ones (Abort, SessionEvent).
     */
    public static boolean hasRemoteKey(TaskRunner<?, ?, ?> runner) {
        return runner != null && runner.getModel() instanceof payment.flow.Transaction2;
    }

    /**
     * The linked store of the config store's current config (its store record, as the favourite
     * stores read it: storeselection's getRetryOrNull), or null when there is none.
     */
    public static Object getRetryOrNull(ConfigStore store) {
        return store != null ? storeselection.StoreSelectionKt.getRetryOrNull(store) : null;
    }

    public static Tier toTierOrDefault(Object source, Tier fallback, int defaults) {
        return FontUtils.toTierOrDefault(source, fallback, defaults);
    }

    public static boolean hasErrorCode(int code, Object source) {
        return FontUtils.hasErrorCode(code, source);
    }

    public static Set<id.Privilege> filterByTier(id.PrivilegeHolder holder, Tier tier) {
        return FontUtils.filterByTier(holder, tier);
    }

    public static String getTextValue(app.connect.ConnectionId id) {
        return FontUtils.getTextValue(id);
    }

    /** The attestation session of a flow: the token of its token handle (null without one). */
    public static String getPrimaryKey(app.flow2.Context2 context) {
        app.sam.TokenHandle handle = context.getToken();
        return handle != null ? handle.getToken() : null;
    }

    /** The operation (INSTALL or UPDATE) the config session's flow runs. */
    public static transaction2.Operation getCurrentTier(config.flow.Session session) {
        return session.holder.getPrivilegeHolder();
    }
}
