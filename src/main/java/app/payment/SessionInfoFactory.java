/*
 * Builds a session snapshot from a service request. It gathers the requesting component's key, a
 * merchant account assembled from a nested bundle, device details, and the operator's remote-tier
 * privileges. create reads the request and SessionInfo holds the result, whose valid flag tells
 * whether each required piece was present and not a placeholder. Missing strings become "N/A" and
 * a missing array becomes empty rather than failing, so an account can exist yet still be invalid.
 */
package app.payment;

import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.connect.TypedKey;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.payment3.OperatorImpl;
import id.Privilege;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class SessionInfoFactory {
    public final BundleCodec reader;

    /**
     * Result of create. Equality and hashing use only the account, device details and component
     * key, so infos that differ only in operator, privileges or validity compare equal.
     */
    public static final class SessionInfo implements RequestHolder {
        public final MerchantAccount card;
        public final OperatorImpl source;
        public final ComponentKey account;
        public final ErrorDetails merchant;
        public final boolean valid;
        public final Set<Privilege> privileges;

        public SessionInfo(OperatorImpl operator, MerchantAccount merchantAccount, ErrorDetails deviceDetails, ComponentKey requestInfo, boolean valid) {
            this.source = operator;
            this.card = merchantAccount;
            this.merchant = deviceDetails;
            this.account = requestInfo;
            // Validity needs the caller's flag plus both an account and details, so passing true
            // with null details still gives false.
            this.valid = valid && merchantAccount != null && deviceDetails != null;
            // Only privileges at the remote tier are kept; with no operator the set is empty.
            this.privileges = operator != null ? FontUtils.filterByTier(operator, Tier.REMOTE) : EmptySet.INSTANCE;
        }

        @Override
        public boolean equals(Object sessionInfo) {
            if (!(sessionInfo instanceof SessionInfo)) {
                return false;
            }
            if (this == sessionInfo) {
                return true;
            }
            return Intrinsics.areEqual(this.card, ((SessionInfo) sessionInfo).card) && Intrinsics.areEqual(this.merchant, ((SessionInfo) sessionInfo).merchant) && Intrinsics.areEqual(this.account, ((SessionInfo) sessionInfo).account);
        }

        @Override
        public Set<Privilege> getPrivileges() {
            return this.privileges;
        }

        @Override
        public MerchantAccount requireInfo() {
            if (this.card == null) {
                throw new IllegalStateException("no merchant account: " + this);
            }
            return this.card;
        }

        /**
         * The device details of the connecting POS app (its name and version), which a valid info
         * always has.
         */
        public ErrorDetails requireDetails() {
            if (this.merchant == null) {
                throw new IllegalStateException("no device details: " + this);
            }
            return this.merchant;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, keeping the two consistent.
            return Objects.hash(new Object[]{this.card, this.merchant, this.account});
        }

        @Override
        public String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{this.merchant, this.card, this.account}, false);
        }
    }

    public SessionInfoFactory(BundleCodec codec) {
        this.reader = codec;
    }

    public final SessionInfo create(ServiceRequest session, OperatorImpl operator) {
        this.reader.getClass();
        ComponentKey requestInfo = BundleCodec.readRequestInfo(session);
        this.reader.getClass();
        BundleAccessors.instance.getClass();
        TypedKey primaryKey = BundleAccessors.BundleKeys.primaryKey;
        TypedKey primaryKeyG = Keys.PrimaryKeys.primaryKeyG;
        MerchantAccount merchantAccount = null;
        if (session != null) {
            // combine looks up the nested bundle under the two keys; a null result leaves the
            // account null.
            Object obj = session.combine(primaryKey, primaryKeyG);
            if (obj != null) {
                try {
                    session.getState();
                    // A wrong type for any field throws ClassCastException, which the catch turns
                    // into a null account.
                    PersistableBundle persistableBundle = (PersistableBundle) obj;
                    String listKeyA = (String) FontUtils.getTypedValue(persistableBundle, Keys.PrimaryKeys.ListKeys.listKeyA);
                    int[] listKeyC = (int[]) FontUtils.getTypedValue(persistableBundle, Keys.PrimaryKeys.ListKeys.listKeyC);
                    String listKeyB = (String) FontUtils.getTypedValue(persistableBundle, Keys.PrimaryKeys.ListKeys.listKeyB);
                    String listKeyD = (String) FontUtils.getTypedValue(persistableBundle, Keys.PrimaryKeys.ListKeys.listKeyD);
                    // Missing strings fall back to "N/A" and a missing int array to an empty one,
                    // so the account is still built. listKeyD gets no fallback and may stay null.
                    if (listKeyA == null) {
                        listKeyA = "N/A";
                    }
                    if (listKeyB == null) {
                        listKeyB = "N/A";
                    }
                    if (listKeyC == null) {
                        listKeyC = new int[0];
                    }
                    String packageName;
                    // A missing component key, or one without a package name, also yields "N/A"
                    // here.
                    if (requestInfo == null || (packageName = requestInfo.packageName) == null) {
                        packageName = "N/A";
                    }
                    // Each account built here is tagged with the POS deployment.
                    Deployment deployment = Deployment.POS;
                    merchantAccount = new MerchantAccount(listKeyA, listKeyB, listKeyC, deployment, listKeyD, packageName);
                } catch (Exception e) {
                    merchantAccount = null;
                }
            }
        }
        this.reader.getClass();
        ErrorDetails deviceDetails = BundleCodec.readDeviceDetails(session);
        // Valid only when all of these hold: the account exists, its id is not "N/A", and its
        // credentials are non-empty. Device details must also exist, and the component key must
        // have a package name other than "N/A". For example, a request without a component key
        // gives the account packageName "N/A" and valid false.
        return new SessionInfo(operator, merchantAccount, deviceDetails, requestInfo, (merchantAccount == null || Intrinsics.areEqual(merchantAccount.id, "N/A") || merchantAccount.credentials.length == 0 || deviceDetails == null || requestInfo == null || Intrinsics.areEqual(requestInfo.packageName, "N/A")) ? false : true);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
