package profile;

import app.payment3.OperatorImpl;

/**
 * The merchant profile the terminal was configured with, seen through its details. The merchant is stored as
 * app.payment3.OperatorImpl, which ResponseMapper builds with the merchant's appSwitchEnabled, cloudSwitchEnabled and
 * deepLinkEnabled flags in its pinRequired, signatureRequired and local fields.
 */
public final class Profile {
    public final OperatorImpl merchant;
    public final Details details;

    public Profile(OperatorImpl merchant) {
        this.merchant = merchant;
        this.details = new Details(new Permissions(merchant.pinRequired, merchant.signatureRequired, merchant.local));
    }

    /** The profile of the given merchant, or null when no merchant is configured. */
    public static Profile of(OperatorImpl merchant) {
        return merchant == null ? null : new Profile(merchant);
    }

    /** The profile's details; permissions is null when the profile carries no permission block. */
    public static final class Details {
        public final Permissions permissions;

        public Details(Permissions permissions) {
            this.permissions = permissions;
        }
    }

    @Override
    public String toString() {
        return "Profile(" + merchant.name + ", " + details.permissions + ")";
    }
}
