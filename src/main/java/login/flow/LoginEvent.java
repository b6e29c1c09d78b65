/*
 * Defines the events of the login flow. The abstract base counts two events equal whenever they
 * share a runtime class. Subclasses carry the data: a credentials request builds a pending state
 * update, an error result or failure wraps an AppError, submitted credentials hold the secret,
 * Started and Success hold a token handle or an operator, and the rest are plain markers or
 * singletons.
 */
package login.flow;

import app.error.AppError;
import app.error.AppErrorBuilder;
import app.error.AppErrorSource;
import app.flow.Flow;
import app.flow2.Condition2;
import app.flow2.DescriptorHolder;
import app.flow2.Marker;
import app.font.FontUtils;
import app.payment2.Tier;
import app.payment3.OperatorImpl;
import app.sam.TokenHandle;
import payment.flow.Fault;
import payment.flow.Problem;
import payment.flow.Transaction2;

public abstract class LoginEvent implements Fault {

    public static final class Cancelled extends LoginEvent implements Marker {
    }

    public static final class CredentialsRequest extends LoginEvent implements DescriptorHolder {
        public final Transaction2.StateUpdate.Pending pending;
        public final boolean problem;
        public final kotlin.reflect.KClass<? extends Flow> problemType;

        @Override
        public final kotlin.reflect.KClass<? extends Flow> getDescriptorType() {
            return this.problemType;
        }

        /**
         * Bit 8 of i2 drops timeout and bit 16 drops pair; i2 = 8, as initialState passes, keeps
         * the pair but nulls the timeout. The pending state is PROCESSING_APP_LOCAL for a local
         * tier and PROCESSING_APP_REMOTE otherwise.
         */
        public CredentialsRequest(kotlin.reflect.KClass type, int i, Tier tier, Long timeout, kotlin.Pair pair, int i2) {
            Long timeoutOrNull = (i2 & 8) != 0 ? null : timeout;
            kotlin.Pair pairOrNull = (i2 & 16) != 0 ? null : pair;
            this.pending = new Transaction2.StateUpdate.Pending(type, i, timeoutOrNull, pairOrNull,
                    tier.getLocal() ? Transaction2.TransactionState2.PROCESSING_APP_LOCAL : Transaction2.TransactionState2.PROCESSING_APP_REMOTE);
            // True when the awaited type is Problem or a subclass such as CharsProblem.
            // ReduceLoginState uses this to choose between moving the machine to this update and
            // handing the update on as pending.
            this.problem = kotlin.reflect.full.KClasses.isSubclassOf(this.pending.awaiting, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.class));
            this.problemType = this.pending.awaiting;
        }

        public CredentialsRequest() {
            throw null;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{this.pending}, false);
        }
    }

    public static final class ErrorResult extends LoginEvent implements Marker, Condition2, AppErrorSource {
        public final AppError error;
        /** The same error, under the name the failure reducer reads it. */
        public final AppError failure;

        @Override
        public final AppError getFailure2() {
            return this.error;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{this.error}, false);
        }

        /**
         * Derives a tier from obj through FontUtils.toTierOrDefault, with Tier.LOCAL as its
         * default, and then builds the error from obj.
         */
        public ErrorResult(Object obj) {
            this(FontUtils.toTierOrDefault(obj, Tier.LOCAL, 2), obj);
        }

        public ErrorResult(Tier tier, Object obj) {
            this(buildError(tier, obj));
        }

        public ErrorResult(AppError appError) {
            this.error = appError;
            this.failure = appError;
        }

        /**
         * The builder comes from obj; a null tier leaves whatever tier the builder already holds.
         */
        private static AppError buildError(Tier tier, Object obj) {
            AppErrorBuilder instance = helpers.LocalError_.toErrorHolder(obj);
            if (tier != null) {
                instance.tier = tier;
            }
            return instance.build();
        }
    }

    public static final class Failure extends LoginEvent implements Flow, Condition2, DescriptorHolder, AppErrorSource {
        public final AppError error;

        @Override
        public final AppError getFailure2() {
            return this.error;
        }

        /**
         * The last argument is true only when an error is present, so a bare Failure() passes
         * false.
         */
        @Override
        public final String toString() {
            Object[] objArr = new Object[1];
            objArr[0] = this.error;
            boolean z = true;
            if (this.error == null) {
                z = false;
            }
            return FontUtils.describeWithArgs(this, objArr, z);
        }

        public Failure() {
            this(null);
        }

        public Failure(AppError appError) {
            this.error = appError;
        }
    }

    public static final class Finished extends LoginEvent {
        public static final Finished INSTANCE = new Finished();
    }

    public static final class Retry extends LoginEvent {
        public static final Retry INSTANCE = new Retry();
    }

    public static final class SubmitCredentials extends LoginEvent {
        public final char[] user;
        public final char[] token;
        public final String unlockToken;
        public final Object secret;
        public final String scheme;

        /**
         * The argument order differs from the field order: the third argument is scheme, the
         * fourth is token and the fifth is unlockToken. secret is typed Object; as BuildFlowStep9
         * fills it, it holds a char[] or a byte[].
         */
        public SubmitCredentials(char[] cArr, Object obj, String str, char[] cArr2, String str2) {
            this.user = cArr;
            this.secret = obj;
            this.scheme = str;
            this.token = cArr2;
            this.unlockToken = str2;
        }
    }

    public static final class Started extends LoginEvent {
        public final TokenHandle token;

        public Started(TokenHandle tokenHandle) {
            this.token = tokenHandle;
        }
    }

    public static final class Success extends LoginEvent implements Marker {
        public final OperatorImpl operator;

        public Success(OperatorImpl operatorImpl) {
            this.operator = operatorImpl;
        }
    }

    /**
     * Fields are ignored, so two SubmitCredentials with different users compare equal, as do two
     * ErrorResults with different errors. hashCode below hashes the same class, which keeps the
     * pair consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass()), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(obj.getClass()));
    }

    @Override
    public final int hashCode() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass()).hashCode();
    }

    /**
     * Subclasses without their own toString describe themselves with no arguments.
     */
    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
