/*
 * Models an application failure as fixed codes, category, tier, detail, context, message, payload
 * and cause, plus an id and uuid that can change later. The main constructor builds a message from
 * the codes when none is given. The bit-flag constructor and the Failure copy constructor both
 * pass their values on to it. Factory.wrap turns any thrown or reported object into an AppError by
 * its type, then fills in a missing id and uuid from the caller's UUID. An instance also renders
 * itself as log fields, a short summary code, a description built once, and a cached
 * FailureException that getEmptyValue throws.
 */
package app.error;

import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import app.connect.InvalidArgumentException;
import app.connect.NetworkException;
import app.connect.TimeoutResult;
import app.bravilin.ProducerTimeoutException;
import kotlinx.coroutines.TimeoutCancellationException;
import app.font.FontUtils;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.sam.SizeProvider;

import failure.Failure;
import failure.FailureCategory;
import failure.FailureDetail;
import failure.FailureException;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;

public final class AppError implements Failure, FieldMapper, SizeProvider {
    /**
     * id and uuid are the only non-final fields, because Factory.wrap fills them in after
     * construction, possibly on an AppError it was handed rather than one it built.
     */
    public String id;
    public UUID uuid;
    public final int code;
    public final Integer detailedCode;
    public final FailureCategory category;
    public final Tier tier;
    public final FailureDetail details;
    public final String context;
    public final String message;
    public final Object payload;
    public final Throwable cause;

    public final int subCode;
    public final Integer subDetailedCode;
    public final Deployment origin;

    static {
        new Factory();
    }

    public AppError(String id, UUID uuid, FailureCategory category, int code, Integer detailedCode, FailureDetail details, int subCode, Integer subDetailedCode, String context, String message, Object payload, Deployment origin, Tier tier, Throwable cause) {
        this.category = category;
        this.code = code;
        this.detailedCode = detailedCode;
        this.details = details;
        this.subCode = subCode;
        this.subDetailedCode = subDetailedCode;
        this.context = context;
        this.payload = payload;
        this.origin = origin;
        this.tier = tier;
        this.cause = cause;

        // Without a message, build one from the tier, category, codes, detail and id
        if (message == null || kotlin.text.StringsKt.isBlank(message)) {
            String text;
            // The eight branches cover every mix of id, detailedCode and details being null or
            // not; code is a primitive int, so it is always printed.
            if (id != null && detailedCode != null && details != null) {
                text = code + "." + detailedCode + " " + details.getValue() + " " + id;
            } else if (id != null && detailedCode != null) {
                text = code + "." + detailedCode + " " + id;
            } else if (id != null && details != null) {
                text = code + " " + details.getValue() + " " + id;
            } else if (id != null) {
                text = code + " " + id;
            } else if (detailedCode != null && details != null) {
                text = code + "." + detailedCode + " " + details.getValue();
            } else if (detailedCode != null) {
                text = code + "." + detailedCode;
            } else if (details != null) {
                text = code + " " + details.getValue();
            } else {
                text = String.valueOf(code);
            }
            // The category prefix is added first and the tier prefix second, so the tier ends up
            // leftmost: code 470, detailedCode 561, no detail and no id give
            // "<tier>:<category>.470.561".
            message = category + "." + text;
            message = tier + ":" + message;
        }

        this.message = message;

        this.id = id;
        this.uuid = uuid;

    }

    /**
     * No id or uuid, category UNSPECIFIED, code 1, context "N/A" and tier LOCAL; the message is
     * then built and ends in ".1".
     */
    public AppError() {
        this(null, null, FailureCategory.UNSPECIFIED, 1, null, null, 0, null, "N/A", null, null, null, Tier.LOCAL, null);
    }

    // Each set bit of defaults replaces the matching argument with its default value
    public AppError(String id, UUID uuid, FailureCategory category, int code, Integer detailedCode, int subCode, Integer subDetailedCode, String message, Object payload, Deployment origin, Tier tier, Throwable cause, int defaults) {
        // Bits: 0x1 id, 0x2 uuid, 0x4 category (UNSPECIFIED), 0x8 code (1), 0x10 detailedCode,
        // 0x40 subCode (0), 0x80 subDetailedCode, 0x200 message, 0x400 payload, 0x800 origin,
        // 0x1000 tier, 0x2000 cause. details is always passed as null, and 0x20 selects nothing.
        // context has no parameter: it is "N/A" when 0x100 is set and null otherwise. The default
        // tier comes from the origin after the origin bit is applied, so with 0x800 also set it is
        // LOCAL.
        this(
                (defaults & 0x1) != 0 ? null : id,
                (defaults & 0x2) != 0 ? null : uuid,
                (defaults & 0x4) != 0 ? FailureCategory.UNSPECIFIED : category,
                (defaults & 0x8) != 0 ? 1 : code,
                (defaults & 0x10) != 0 ? null : detailedCode,
                null,
                (defaults & 0x40) != 0 ? 0 : subCode,
                (defaults & 0x80) != 0 ? null : subDetailedCode,
                (defaults & 0x100) != 0 ? "N/A" : null,
                (defaults & 0x200) != 0 ? null : message,
                (defaults & 0x400) != 0 ? null : payload,
                (defaults & 0x800) != 0 ? null : origin,
                (defaults & 0x1000) != 0 ? tierOf((defaults & 0x800) != 0 ? null : origin) : tier,
                (defaults & 0x2000) != 0 ? null : cause
        );
    }

    // Default tier: the origin's tier, else local
    private static Tier tierOf(Deployment origin) {
        Tier tier;
        // getTier is read once inside the condition; a null tier counts the same as a null origin.
        if (origin == null || (tier = origin.getTier()) == null) {
            tier = Tier.LOCAL;
        }
        return tier;
    }

    /**
     * getDescription becomes context, getContext becomes tier, getError becomes cause and
     * extract(Object.class) becomes payload. uuid, subCode, subDetailedCode and origin come only
     * from another AppError; any other failure gets null, 0, null and null. A non-blank message is
     * kept unchanged.
     */
    public AppError(Failure it) {
        this(
                it.getId(),
                (it instanceof AppError) ? ((AppError)it).uuid : null,
                it.getCategory(),
                it.getCode(),
                it.getDetailedCode(),
                it.getDetail(),
                (it instanceof AppError) ? ((AppError)it).subCode : 0,
                (it instanceof AppError) ? ((AppError)it).subDetailedCode : null,
                it.getDescription(),
                it.getMessage(),
                it.extract(Object.class),
                (it instanceof AppError) ? ((AppError)it).origin : null,
                it.getContext(),
                it.getError()
        );
    }

    /**
     * Set on the first getException call, so every later call returns the same instance.
     */
    public FailureException exception;
    @Override public FailureException getException() {
        if (exception != null) return exception;
        var e = cause;
        // The cause is reused only when it is a FailureException wrapping this very instance
        // (identity, not equals); any other cause gets a new FailureException(this), and the cause
        // field is left unchanged.
        if (!(e instanceof FailureException) || ((FailureException)e).failure != this) {
            e = new FailureException(this);
        }
        return (FailureException)(exception = (FailureException)e);
    }
    /**
     * Five entries under fixed keys: code, detailedCode, the summary, tier, and the detail's
     * value, which is null without a detail. Because getSummary is called, a category outside its
     * switch makes this throw.
     */
    @Override public Map<String, Object> toFields(LogRequest logRequest, CallerInfo callerInfo) {
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {
                new kotlin.Pair<>("__DCA9162ABF5FD118131F73D7DB2E4CC9__", code),
                new kotlin.Pair<>("__F7FA1DCDF0A048E65E6AA69398EF832BDF5EA5CA1E7024C892A4CEEF436D5633__", detailedCode),
                new kotlin.Pair<>("__F68D8B7B339ABC0A76AA88E182DDC5F7DBB76DD436DEC71051A6D83B7E9519FD__", getSummary()),
                new kotlin.Pair<>("__45EF19B5205925F2DC95B29FD05A1C96__", tier),
                new kotlin.Pair<>("__EF23D41A0D3F05418B1DACDC3CE3FE77EEA5D1EA89B83336DAB14F1BF51B31FB__", details == null ? null : details.getValue())
        });
    }
    @Override public Integer getCount() {
        return subDetailedCode;
    }
    @Override public FailureCategory getCategory() {
        return category;
    }

    @Override public int getCode() {
        return code;
    }
    @Override public Integer getDetailedCode() {
        return detailedCode;
    }
    @Override public FailureDetail getDetail() {
        return details;
    }
    /**
     * Interface names differ from the fields: getDescription returns context and getContext
     * returns tier, and the copy constructor maps them back the same way.
     */
    @Override public String getDescription() {
        return context;
    }
    @Override public Tier getContext() {
        return tier;
    }
    /** The error's cause (getError), as the abort step asks whether one is set. */
    public Throwable getCause() {
        return getError();
    }

    @Override public Throwable getError() {
        return cause;
    }
    @Override public String getId() {
        return id;
    }
    @Override public String getMessage() {
        return message;
    }
    /**
     * Category APP, code 310 and no detailed code give "A.310.0". A category not listed here
     * throws kotlin.NoWhenBranchMatchedException.
     */
    @Override public String getSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append(switch (category) {
            case UNSPECIFIED -> "U";
            case APP -> "A";
            case PIN -> "P";
            case LOGIN -> "L";
            case TRANSACTION -> "T";
            case ATTESTATION -> "V";
            case BACKEND -> "B";
            case CONFIG -> "C";
            case KERNEL -> "K";
            default -> throw new kotlin.NoWhenBranchMatchedException();
        });
        sb.append(".");
        sb.append(code);
        sb.append(".");
        sb.append(detailedCode == null ? 0 : detailedCode);
        return sb.toString();
    }

    /**
     * Returns the payload when it has the type. For a kotlin.Pair payload, a is tried first, then b.
     * Anything else, including a null payload, gives null.
     */
    @Override
    public <R> R extract(Class<R> type) {
        Object x;
        if (!type.isInstance(payload)) {
            if (payload instanceof kotlin.Pair<?, ?>) {
                var p = (kotlin.Pair<?, ?>)payload;
                x = type.isInstance(x = p.getFirst()) ? x : null;
                if (!type.isInstance(x)) {
                    x = type.isInstance(x = p.getSecond()) ? x : null;
                }
                return type.isInstance(x) ? type.cast(x) : null;
            } else {
                return null;
            }
        } else {
            // A Pair payload requested as Object or Pair matches here and is returned whole, not
            // split into a or b.
            return type.cast(payload);
        }
    }
    @Override
    public boolean equals(Object o) {
        // Compares id, code, detailedCode, details, category, tier and context. uuid, message,
        // payload, cause, the sub-codes and origin are ignored, so two errors that differ only in
        // cause are equal; hashCode uses the same seven fields.
        if (!(o instanceof AppError)) return false;
        if (o == this) return true;
        return Objects.equals(id, ((AppError)o).id)
                && code == ((AppError)o).code
                && Objects.equals(detailedCode, ((AppError)o).detailedCode)
                && Objects.equals(details, ((AppError)o).details)
                && category == ((AppError)o).category
                && tier == ((AppError)o).tier
                && Objects.equals(context, ((AppError)o).context);
    }
    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                code,
                detailedCode,
                details,
                category,
                tier,
                context
        );
    }
    /**
     * Never returns normally. It throws the cached FailureException, which must be unchecked
     * because no throws clause is declared.
     */
    @Override public Void getEmptyValue() {
        throw getException();
    }

    /**
     * Built on the first toString and then kept, so later changes to id or uuid do not show. The
     * uuid is given as null when its string equals id, as it does after wrap fills the id from
     * that uuid.
     */
    public final kotlin.Lazy description = kotlin.LazyKt.lazy(()->{
        AppError self = this;
        return FontUtils.describeWithArgs(
                this,
                new Object[] {
                        id,
                        Objects.equals((uuid == null ? null : uuid.toString()), id) ? null : uuid,
                        self.code,
                        self.detailedCode,
                        self.details,
                        self.message,
                        self.cause,
                        self.tier,
                        self.origin
                }, true
        );
    });

    @Override public String toString() {
        return (String) description.getValue();
    }

    public static final class Factory {
        /** wrap with no id and flags 6, as the coroutine job runners call it for a thrown error. */
        public static AppError wrap(Object it) {
            // Flags 6 have bit value 4 set, so the result keeps whatever id and uuid the wrapped
            // error already had.
            return wrap(it, null, 6);
        }

        // Converts any error object into an AppError and fills in a missing id and uuid
        public static AppError wrap(Object it, UUID id, int flags) {
            // Only bit value 4 of flags is read: when it is set, the given UUID is discarded and
            // nothing is filled in below.
            var uuid = (flags & (1 << 2)) != 0 ? null : id;
            // Results as code.detailedCode: RemoteException 480.564 REMOTE; TimeoutResult 600.560;
            // InvalidArgumentException 470.563 REMOTE; NetworkException 470.562 when a
            // TransactionTooLargeException is among its causes, else 470.561. The two network
            // cases take their tier from the remote flag and pick origin SDK or POS from it.
            // Timeouts give 600.1001 LOCAL, cancellation 900.1001 LOCAL with a built message,
            // UnsupportedOperationException APP 310.400 REMOTE, and other Throwables 1.123 LOCAL
            // (0x8 turns code 0 into 1). Other objects give code 1 with their toString as the
            // message. Every branch gets context "N/A" and no payload.
            AppError error;
            // The first match wins, in this order: an AppError is returned as is; an
            // AppErrorSource with a non-null getFailure2 gives that result, fetched by a second
            // call; a FailureException gives its failure, copied unless already an AppError; then
            // the typed cases; then any other Throwable; then any object. An AppErrorSource whose
            // getFailure2 is null falls through to the later tests. TimeoutCancellationException
            // is tested before CancellationException because it is a subclass of it. A null
            // argument matches nothing and reaches it.toString().
            error = !(it instanceof AppError) ? !(it instanceof AppErrorSource) || (((AppErrorSource)it).getFailure2() == null) ? !(it instanceof FailureException) ? (it instanceof RemoteException) ? new AppError(
                    null, null,
                    FailureCategory.UNSPECIFIED,
                    480,
                    564,
                    0,
                    null,
                    ((RemoteException)it).getMessage(),
                    null,
                    Deployment.POS,
                    Tier.REMOTE,
                    (Throwable) it,
                    0x5E7
             ) : (it instanceof TimeoutResult) ? new AppError(
                    null, null,
                    FailureCategory.UNSPECIFIED,
                    600,
                    560,
                    0,
                    null,
                    ((NetworkException)it).getMessage(),
                    null,
                    (((NetworkException)it).remote ? Tier.REMOTE : Tier.LOCAL).getLocal() ? Deployment.SDK : Deployment.POS,
                    (((NetworkException)it).remote ? Tier.REMOTE : Tier.LOCAL),
                    (Throwable) it,
                    0x5E7
            ) : (it instanceof InvalidArgumentException) ? new AppError(
                    null, null,
                    FailureCategory.UNSPECIFIED,
                    470,
                    563,
                    0,
                    null,
                    ((InvalidArgumentException)it).getMessage(),
                    null,
                    Deployment.POS,
                    Tier.REMOTE,
                    (Throwable) it,
                    0x5E7
            ) : (it instanceof NetworkException) ? new AppError(
                    null, null,
                    FailureCategory.UNSPECIFIED,
                    470,
                    FontUtils.findCauseOfType((Throwable) it, TransactionTooLargeException.class) != null ? 562 : 561,
                    0,
                    null,
                    ((NetworkException)it).getMessage(),
                    null,
                    (((NetworkException)it).remote ? Tier.REMOTE : Tier.LOCAL).getLocal() ? Deployment.SDK : Deployment.POS,
                    (((NetworkException)it).remote ? Tier.REMOTE : Tier.LOCAL),
                    (Throwable) it,
                    0x5E7
            ) : (it instanceof TimeoutCancellationException || it instanceof ProducerTimeoutException)  ? new AppError(
                    null, null,
                    FailureCategory.UNSPECIFIED,
                    600,
                    1001,
                    0,
                    null,
                    ((Exception)it).getMessage(),
                    null,
                    null,
                    null,
                    (Throwable) it,
                    0x1DE7
            )  : (it instanceof CancellationException) ? new AppError(
                    null, null, null, 900, 1001, 0, null, null, null, null, null, (Throwable) it,  0x1FE7
            ) : (it instanceof UnsupportedOperationException) ? new AppError(
                    null, null,
                    FailureCategory.APP,
                    310,
                    400,
                    0,
                    null,
                    ((UnsupportedOperationException)it).getMessage(),
                    null,
                    null,
                    Tier.REMOTE,
                    (Throwable) it,
                    0xDE3
            ) : (it instanceof Throwable) ? new AppError(
                    null, null, FailureCategory.UNSPECIFIED, 0, 123,  0, null, ((Throwable) it).getMessage(), null, null, null, (Throwable) it, 0x1DEF

            ) : new AppError(
                    null, null, FailureCategory.UNSPECIFIED, 0, null, 0, null, it.toString(), null, null, null, null,  0x3DFF
            ) : ((FailureException)it).failure instanceof AppError ? (AppError)((FailureException)it).failure : new AppError(((FailureException)it).failure) : ((AppErrorSource)it).getFailure2() != null ? ((AppErrorSource)it).getFailure2() : new AppError(((AppErrorSource)it).getFailure2()) : (AppError)it;
            // id gets the UUID's string and uuid gets the UUID only while they are still null; an
            // AppError passed in is returned itself, so these writes change the caller's instance.
            error.id = (error.id ==  null) ? uuid == null ? null : uuid.toString() : error.id;
            error.uuid = (error.uuid == null) ? uuid : error.uuid;
            return error;
        }
    }
}
