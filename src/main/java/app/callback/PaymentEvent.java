/*
 * Defines the events a payment flow receives: amounts to charge, purchase or refund, lists of card
 * applications, failures and yes/no answers such as prompts, confirmations and cancellations.
 * Amount events copy the minor units out of a Money and pass its currency through
 * CurrencyParser.parse. The yes/no events answer isRequired and print either the flag alone or the
 * flag with its detail. Several classes store one value under two field names; every field is
 * final, so the two stay equal for the life of the object.
 */
package app.callback;

import app.core.ActivityHolder;
import app.flow.FlowElement;
import app.payment2.CurrencyParser;
import app.payment2.Descriptor;
import app.payment3.Money;
import kotlin.text.StringsKt;
import java.util.Collection;
import java.util.Currency;
import java.util.List;

public abstract class PaymentEvent implements Event, FlowElement {

    /**
     * Amount event built from an app.payment3.Money; its text is the currency followed by the
     * minor units, so a currency printing as "EUR" with 1250 gives "EUR 1250".
     */
    public static final class Charge extends PaymentEvent {
        public final long minorUnits;
        public final Currency currency;
        /** minorUnits, under the name the payment flow's steps read it by. */
        public final long amount;

        /**
         * A null Money throws before any field is read; minorUnits and amount always hold the same
         * value.
         */
        public Charge(Money amount) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amount, "amount");
            long value = amount.minorUnits;
            Currency currency = amount.currency;
            this.minorUnits = value;
            this.amount = value;
            // The stored currency is the result of CurrencyParser.parse, not the Money's
            // currency field as read.
            this.currency = CurrencyParser.parse(currency, null);
        }

        public String toString() {
            return this.currency + " " + this.minorUnits;
        }
    }

    /**
     * Yes/no event; its required flag also answers isRequired.
     */
    public static final class Prompt extends PaymentEvent implements Outcome {
        public final boolean required;
        public final String detail;
        /** required, under the name the attesting reducer reads it by: the prompt asks for attestation. */
        public final boolean attesting;

        public Prompt(String detail, boolean required) {
            this.required = required;
            this.detail = detail;
            this.attesting = required;
        }

        @Override
        public boolean isRequired() {
            return this.required;
        }

        public String toString() {
            String str = this.detail;
            // A null or whitespace-only detail prints only the flag, such as "true"; otherwise
            // flag and detail, such as "false: Sign here". Request, Cancellation, Confirmation and
            // Empty print by this same rule.
            return ((str == null || StringsKt.isBlank(str)) ? 1 : 0) != 0 ? String.valueOf(this.required) : this.required + ": " + this.detail;
        }
    }

    /**
     * Same fields and behaviour as Confirmation, so only the class tells a cancellation answer
     * from a confirmation.
     */
    public static final class Cancellation extends PaymentEvent implements Outcome {
        public final boolean required;
        public final String detail;
        /** required and detail under the names the confirmation steps read them by. */
        public final boolean confirmed;
        public final String message;

        /**
         * detail is not checked and may be null; it is stored in both detail and message.
         */
        public Cancellation(String detail, boolean required) {
            this.required = required;
            this.detail = detail;
            this.confirmed = required;
            this.message = detail;
        }

        @Override
        public boolean isRequired() {
            return this.required;
        }

        public String toString() {
            String str = this.detail;
            return ((str == null || StringsKt.isBlank(str)) ? 1 : 0) != 0 ? String.valueOf(this.required) : this.required + ": " + this.detail;
        }
    }

    /**
     * Yes/no confirmation answer, field for field like Cancellation.
     */
    public static final class Confirmation extends PaymentEvent implements Outcome {
        public final boolean required;
        public final String detail;
        /** required and detail under the names the confirmation steps read them by. */
        public final boolean confirmed;
        public final String message;

        public Confirmation(String detail, boolean required) {
            this.required = required;
            this.detail = detail;
            this.confirmed = required;
            this.message = detail;
        }

        @Override
        public boolean isRequired() {
            return this.required;
        }

        public String toString() {
            String str = this.detail;
            return ((str == null || StringsKt.isBlank(str)) ? 1 : 0) != 0 ? String.valueOf(this.required) : this.required + ": " + this.detail;
        }
    }

    /**
     * Not an event: a holder for a requested amount, a final amount and two optional extra
     * amounts.
     */
    public static final class Amounts {
        public final app.payment2.Money amount;
        public final app.payment2.Money amountFinal;
        public final app.payment2.Money extraAmount;
        public final app.payment2.Money additionalAmount;

        /**
         * amount and amountFinal must be non-null. With mask 12 (4 and 8) both optional amounts
         * end as null whatever was passed, with mask 4 only extraAmount does, and with mask 0 both
         * keep the passed values.
         */
        public Amounts(Money amount, Money amountFinal, app.payment2.Money extraAmount, Money additionalAmount, int mask) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amount, "amount");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amountFinal, "amountFinal");
            // Bits 4 and 8 of mask leave the optional amounts at null.
            app.payment2.Money extra = (mask & 4) != 0 ? null : extraAmount;
            Money additional = (mask & 8) != 0 ? null : additionalAmount;
            this.amount = amount;
            this.amountFinal = amountFinal;
            this.extraAmount = extra;
            this.additionalAmount = additional;
        }
    }

    /**
     * Event offering the card applications to choose from; the list passed in is stored as is, so
     * applications and aids are the same object.
     */
    public static final class ApplicationList extends PaymentEvent {
        public final Collection<Descriptor> applications;
        /** applications, under the name the AID selection reducer reads them by. */
        public final Collection<Descriptor> aids;

        public ApplicationList(List applicationIds) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationIds, "applicationIds");
            this.applications = applicationIds;
            this.aids = applicationIds;
        }

        public String toString() {
            // Joins the entries with ", " inside square brackets, each labelled by
            // ApplicationLabel; a limit of -1 means no truncation, so the "..." marker never
            // appears.
            return kotlin.collections.CollectionsKt.joinToString(this.applications, ", ", "[", "]", -1, "...", ApplicationLabel.INSTANCE);
        }
    }

    /**
     * Amount event built from an app.payment2.Money through its getters, with two optional labels
     * that its text leaves out.
     */
    public static final class Purchase extends PaymentEvent {
        public final long minorUnits;
        /** minorUnits, under the name the payment flow's steps read it by. */
        public final long amount;
        public final Currency currency;
        public final String label;
        public final String tag;
        /** label and tag under the names the purchase reducer reads them by. */
        public final String primaryLabel;
        public final String secondaryLabel;

        /**
         * Neither label is checked, so either may be null.
         */
        public Purchase(app.payment2.Money amount, String str, String str2) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amount, "amount");
            long value = amount.getAmount();
            Currency currency = amount.getCurrency();
            this.minorUnits = value;
            this.amount = value;
            this.label = str;
            this.tag = str2;
            this.currency = CurrencyParser.parse(currency, null);
            this.primaryLabel = str;
            this.secondaryLabel = str2;
        }

        public String toString() {
            return this.currency + " " + this.minorUnits;
        }
    }

    /**
     * Amount event built from an app.payment3.Money; label and tag are always null for a refund.
     */
    public static final class Refund extends PaymentEvent {
        public final long minorUnits;
        public final Currency currency;
        public final String label;
        public final String tag;
        /** minorUnits under the name the surcharge step reads it by. */
        public final long amount;

        /**
         * No explicit null check here: a null Money fails with NullPointerException on its first
         * field read.
         */
        public Refund(Money amount) {
            long value = amount.minorUnits;
            Currency currency = amount.currency;
            this.minorUnits = value;
            this.label = null;
            this.tag = null;
            this.currency = CurrencyParser.parse(currency, null);
            this.amount = value;
        }

        public String toString() {
            return this.currency + " " + this.minorUnits;
        }
    }

    /**
     * Yes/no event whose required and confirmed flags are fixed at true; only the detail varies,
     * so it prints "true" or "true: " followed by the detail.
     */
    public static final class Request extends PaymentEvent implements Outcome {
        public final boolean required = true;
        public final String detail;
        /** required and detail under the names the passcode step reads them by. */
        public final boolean confirmed = true;
        public final String message;

        public Request(String str) {
            this.detail = str;
            this.message = str;
        }

        @Override
        public boolean isRequired() {
            return this.required;
        }

        public String toString() {
            String str = this.detail;
            return ((str == null || StringsKt.isBlank(str)) ? 1 : 0) != 0 ? String.valueOf(this.required) : this.required + ": " + this.detail;
        }
    }

    /**
     * Event wrapping an ActivityHolder; its text is the holder's own toString.
     */
    public static final class Failure extends PaymentEvent {
        public final ActivityHolder holder;

        public Failure(ActivityHolder activityHolder) {
            this.holder = activityHolder;
        }

        public String toString() {
            return this.holder.toString();
        }
    }

    /**
     * Yes/no event with no detail: its three flags are true and both texts null, so it always
     * prints "true".
     */
    public static final class Empty extends PaymentEvent implements Outcome {
        public final boolean required = true;
        public final String detail = null;
        /** required and detail under the names the store-card report step reads them by. */
        public final boolean approved = true;
        public final String message = null;
        /** required, under the name the store-card reducer reads it by: the event clears flag 16. */
        public final boolean clearFlag = true;

        public Empty() {
        }

        @Override
        public boolean isRequired() {
            return this.required;
        }

        public String toString() {
            String str = this.detail;
            return ((str == null || StringsKt.isBlank(str)) ? 1 : 0) != 0 ? String.valueOf(this.required) : this.required + ": " + this.detail;
        }
    }
}
