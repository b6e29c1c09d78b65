package app.error;

import java.util.UUID;

import app.payment2.Deployment;
import app.payment2.Tier;

import failure.FailureCategory;
import failure.FailureDetail;

/**
 * Mutable builder. Unset fields get defaults in getFailure2: category UNSPECIFIED, code 1,
 * detailedCode 0, subCode 0, context "N/A", tier LOCAL.
 */
public final class AppErrorBuilder implements AppErrorSource {
    public FailureCategory category;
    public Integer code;
    public Integer detailedCode;
    public Integer subCode;
    public Integer subDetailedCode;
    public FailureDetail details;
    public String context;
    public String message;
    public Object payload;
    public Deployment origin;
    public Tier tier;
    public Throwable cause;
    public String id;
    public UUID uuid;

    /**
     * A null value is ignored. With keepExisting, a non-zero current value stays; 0 counts as
     * unset.
     */
    public final void setDetailedCode(Integer detailedCode, boolean keepExisting) {
        if (detailedCode == null) return;
        if (keepExisting) {
            if (this.detailedCode != null && this.detailedCode != 0) return;
        }
        this.detailedCode = detailedCode;
    }

    /**
     * A null id, or one for which kotlin.text.StringsKt.Q holds, leaves the current id.
     */
    public final void setId(String id) {
        if (id != null && !kotlin.text.StringsKt.isBlank(id)) {
            this.id = id;
        }
    }

    /**
     * A null value changes nothing. With merge, texts are joined by ": ", so "A" then "B" gives
     * "A: B"; without it the new text replaces the old.
     */
    public final void appendMessage(boolean merge, Object value) {
        String text;
        String message;
        if (value != null && (text = value.toString()) != null) {
            message = kotlin.text.StringsKt.trim(text).toString();
        } else {
            message = null;
        }
        if (message != null) {
            this.message = this.message == null || !merge ? message : this.message + ": " + message;
        }
    }

    /**
     * The sub-code, like setDetailedCode: a null value is ignored, and with keepExisting a non-zero
     * current sub-code stays (0 counts as unset).
     */
    public final void setSubCode(Integer subCode, boolean keepExisting) {
        if (subCode == null) return;
        if (keepExisting) {
            if (this.subCode != null && this.subCode != 0) return;
        }
        this.subCode = subCode;
    }

    /** appendMessage under the name the payment context calls it by. */
    public final void addMessage(boolean merge, String text) {
        appendMessage(merge, text);
    }

    /** The source of the error (the tag of the component that made it) is the error's id: setId. */
    public final void setSource(String source) {
        setId(source);
    }

    /** setDetailedCode under the name the config flow's store step calls it by. */
    public final void setKey(Integer detailedCode, boolean keepExisting) {
        setDetailedCode(detailedCode, keepExisting);
    }

    /** appendMessage under the name the config flow's store step calls it by. */
    public final void setDetailedCodeKey(boolean merge, Object value) {
        appendMessage(merge, value);
    }

    @Override
    public String toString() {
        return getFailure2().toString();
    }

    /** The AppError of the values set so far (same as getFailure2). */
    public final AppError build() {
        return getFailure2();
    }

    /** The AppError of the values set so far, as the kernel result reducer takes it (build). */
    public final AppError toError() {
        return build();
    }

    /**
     * Builds a new AppError on every call, toString included.
     */
    @Override
    public AppError getFailure2() {
        return new AppError(
                id,
                uuid,
                category == null ? FailureCategory.UNSPECIFIED : category,
                code == null ? 1 : code,
                detailedCode == null ? 0 : detailedCode,
                details,
                subCode == null ? 0 : subCode,
                subDetailedCode,
                context == null ? "N/A" : context,
                message,
                payload,
                origin,
                tier == null ? Tier.LOCAL : tier,
                cause
        );
    }
}
