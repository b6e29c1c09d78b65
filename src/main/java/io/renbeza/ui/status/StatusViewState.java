/*
 * Holds the state given to StatusScreen: a nullable Status that is either Invalid, carrying seven
 * booleans, or the Valid instance. Equality and hashing are by value down to each boolean, so
 * Compose's changed() check in StatusScreen treats two states with the same flags as unchanged and
 * can skip redrawing. A state built with no arguments has a null status, which equals any other
 * null-status state and hashes to 0.
 */
package io.renbeza.ui.status;

import kotlin.jvm.internal.Intrinsics;

import base.ViewState;

public final class StatusViewState implements ViewState {
    public final Status status;

    /**
     * Two subclasses here: Invalid for the seven-flag case and Valid for the single-instance case.
     */
    public abstract static class Status {

        /**
         * ValidationChecklist receives this type; two instances are equal only when all seven
         * booleans match.
         */
        public static final class Invalid extends Status {
            public final boolean connectivityValid;
            public final boolean nfcValid;
            public final boolean androidBeamEnabled;
            public final boolean timeValid;
            public final boolean notificationPermissionValid;
            public final boolean developerOptionsValid;
            public final boolean accessibilityValid;

            public Invalid(boolean connectivityValid, boolean nfcValid, boolean androidBeamEnabled, boolean timeValid, boolean notificationPermissionValid, boolean developerOptionsValid, boolean accessibilityValid) {
                this.connectivityValid = connectivityValid;
                this.nfcValid = nfcValid;
                this.androidBeamEnabled = androidBeamEnabled;
                this.timeValid = timeValid;
                this.notificationPermissionValid = notificationPermissionValid;
                this.developerOptionsValid = developerOptionsValid;
                this.accessibilityValid = accessibilityValid;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Invalid)) {
                    return false;
                }
                Invalid invalid = (Invalid) obj;
                return this.connectivityValid == invalid.connectivityValid && this.nfcValid == invalid.nfcValid && this.androidBeamEnabled == invalid.androidBeamEnabled && this.timeValid == invalid.timeValid && this.notificationPermissionValid == invalid.notificationPermissionValid && this.developerOptionsValid == invalid.developerOptionsValid && this.accessibilityValid == invalid.accessibilityValid;
            }

            public final int hashCode() {
                // Standard 31-multiplier hash over the seven booleans taken as 0 or 1. Example:
                // only connectivityValid true gives 31^6 = 887503681, only accessibilityValid true
                // gives 1, and all true gives 917087137, which still fits in an int.
                return ((((((((((((this.connectivityValid ? 1 : 0) * 31) + (this.nfcValid ? 1 : 0)) * 31) + (this.androidBeamEnabled ? 1 : 0)) * 31) + (this.timeValid ? 1 : 0)) * 31) + (this.notificationPermissionValid ? 1 : 0)) * 31) + (this.developerOptionsValid ? 1 : 0)) * 31) + (this.accessibilityValid ? 1 : 0);
            }

            public final String toString() {
                return "Invalid(connectivityValid=" + this.connectivityValid + ", nfcValid=" + this.nfcValid + ", androidBeamEnabled=" + this.androidBeamEnabled + ", timeValid=" + this.timeValid + ", notificationPermissionValid=" + this.notificationPermissionValid + ", developerOptionsValid=" + this.developerOptionsValid + ", accessibilityValid=" + this.accessibilityValid + ')';
            }
        }

        public static final class Valid extends Status {
            /**
             * Valid does not override equals, so comparisons match only for the same object, such
             * as INSTANCE.
             */
            public static final Valid INSTANCE = new Valid();
        }
    }

    /**
     * Leaves status null; toString then prints status=null.
     */
    public StatusViewState() {
        this(null);
    }

    public StatusViewState(Status status) {
        this.status = status;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusViewState)) {
            return false;
        }
        // areEqual also handles null, so two states with null status are equal.
        return Intrinsics.areEqual(this.status, ((StatusViewState) obj).status);
    }

    public final int hashCode() {
        Status currentStatus = this.status;
        // A null status hashes to 0, in line with equals treating two null statuses as equal.
        if (currentStatus == null) {
            return 0;
        }
        return currentStatus.hashCode();
    }

    @Override
    public final String toString() {
        return "StatusViewState(status=" + this.status + ')';
    }
}
