/*
 * Static helpers behind the payment screens. They are written as Kotlin extension functions, so
 * the first parameter is the receiver, which the "<this>" null checks guard. The helpers fall into
 * a few groups. Some read flow state: privileges, a disallowed flow, the busy flags, status text
 * and the first flow of a factory. Some format transaction and store fields for display. Some map
 * card scheme text to a drawable through case-insensitive substring tests. The rest map a
 * terminal's label to an AcquirerTheme and reduce a transaction's state flags to a single
 * TransactionStatus. The class has no fields, so each call reads only its arguments.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;

import app.callback.PaymentState;
import app.flow.FlowAction;
import app.flow.FlowContext;
import app.flow.FlowFactory;
import app.flow.FlowOwner;
import app.flow.FlowStateFlags;
import app.flow.RequirementLevel;
import app.flow.RenbezaFlow;
import app.payment2.Descriptor;
import app.payment2.Money;
import app.payment2.Printable;
import app.payment2.ScreenRotation;
import app.payment2.Terminal;
import app.payment2.Transaction2;
import app.payment3.CardScheme;
import app.payment3.OperatorImpl;
import app.payment3.PrintableLine;
import id.AmountFormatter;
import id.LocalPrivilege;
import id.PrivilegeManager;
import io.renbeza.ui.common.R;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.RegexOption;

public final class PaymentUtilsKt {
    /**
     * Answers with a contains lookup on getPrivileges(), so the result reflects the privileges
     * held at the moment of the call.
     */
    public static final boolean hasPrivilege(PrivilegeManager privilegeManager, LocalPrivilege privilege) {
        Intrinsics.checkNotNullParameter(privilegeManager, "<this>");
        Intrinsics.checkNotNullParameter(privilege, "privilege");
        return privilegeManager.getPrivileges().contains(privilege);
    }

    /**
     * findFirstFlow under the name the screens' view models call: the flow of the factory a screen
     * takes over instead of starting another, or null when there is none.
     */
    public static final <O extends FlowOwner, M extends FlowContext, A extends FlowAction, F extends RenbezaFlow<M, A>> F findFirstAction(FlowFactory<O, M, A, F> flowFactory) {
        return findFirstFlow(flowFactory);
    }

    /**
     * Returns true only when a flow exists and getLevel(true) reports DISALLOWED. A null context,
     * or a context without a flow, leaves level null and so yields false rather than an exception.
     */
    public static final boolean isFlowDisallowed(FlowContext flowContext) {
        RenbezaFlow flow;
        RequirementLevel level;
        RequirementLevel requirementLevel = RequirementLevel.DISALLOWED;
        if (flowContext == null || (flow = flowContext.getFlow()) == null) {
            level = null;
        } else {
            level = flow.getLevel(true);
        }
        return level == requirementLevel;
    }

    /**
     * Passes the transaction's timestamp and the locale to DialogUtilsKt.formatDate. formatTime
     * below does the same through DialogUtilsKt.formatTime.
     */
    public static final String formatDate(Transaction2 transaction2, Locale locale) {
        Intrinsics.checkNotNullParameter(transaction2, "<this>");
        Intrinsics.checkNotNullParameter(locale, "locale");
        return DialogUtilsKt.formatDate(transaction2.getTimestamp(), locale);
    }

    /** formatDate under the name the receipt view calls for its date row. */
    public static final String formatAmount(Transaction2 transaction2, Locale locale) {
        return formatDate(transaction2, locale);
    }

    /** formatTime under the name the receipt view calls for its time row. */
    public static final String formatCurrencyAmount(Transaction2 transaction2, Locale locale) {
        return formatTime(transaction2, locale);
    }

    public static final String formatTime(Transaction2 transaction2, Locale locale) {
        Intrinsics.checkNotNullParameter(transaction2, "<this>");
        Intrinsics.checkNotNullParameter(locale, "locale");
        return DialogUtilsKt.formatTime(transaction2.getTimestamp(), locale);
    }

    /**
     * Asks the factory for its items with AlwaysTrue as the filter, so no item is excluded.
     * firstOrNull returns the first one, or null when the factory has none.
     */
    public static final <O extends FlowOwner, M extends FlowContext, A extends FlowAction, F extends RenbezaFlow<M, A>> F findFirstFlow(FlowFactory<O, M, A, F> flowFactory) {
        Intrinsics.checkNotNullParameter(flowFactory, "<this>");
        return (F) CollectionsKt.firstOrNull(flowFactory.getItems(AlwaysTrue.INSTANCE, true));
    }

    /**
     * Casts to PrintableLine, so a Printable of any other class throws ClassCastException. The
     * result is the city, one space, then the zip: city "C" and zip "Z" give "C Z".
     */
    public static final String formatCityAndZip(Printable printable) {
        Intrinsics.checkNotNullParameter(printable, "<this>");
        PrintableLine line = (PrintableLine) printable;
        return line.city + " " + line.zip;
    }

    /** formatCityAndZip under the name the store rows call for their second line. */
    public static final String formatFullName(Printable printable) {
        return formatCityAndZip(printable);
    }

    /** formatNameAndStreet under the name the store rows call for their first line. */
    public static final String formatLastFirstName(Printable printable) {
        return formatNameAndStreet(printable);
    }

    /**
     * Needs the same PrintableLine cast as formatCityAndZip. The street is added after a comma and
     * a space only when it is non-null. Name "N" with street "S" gives "N, S", and with no street
     * gives just "N".
     */
    public static final String formatNameAndStreet(Printable printable) {
        Intrinsics.checkNotNullParameter(printable, "<this>");
        PrintableLine line = (PrintableLine) printable;
        if (line.street != null) {
            return line.name + ", " + line.street;
        }
        return line.name;
    }

    /**
     * Tests the text in a fixed order and the first match wins. When combineDinersDiscover is
     * true, text matching isDiners or isDiscover gets the combined icon before any other test
     * runs. Otherwise isVisa goes first, then isMastercard, isGirocard, isDankort, isBankAxept,
     * isPostcard, isAmex, isDiners and isDiscover, and text that matches none gets
     * ic_default_card. For example, text matching isDiners gives ic_diners when the flag is false
     * and ic_discover_diners when it is true. Text matching both isVisa and isMastercard gives
     * ic_visa.
     */
    public static final int getCardIconRes(String str, boolean combineDinersDiscover) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return !combineDinersDiscover || (!isDiners(str) && !isDiscover(str)) ? isVisa(str) ? R.drawable.ic_visa : isMastercard(str) ? R.drawable.ic_mastercard : isGirocard(str) ? R.drawable.ic_girocard : isDankort(str) ? R.drawable.ic_dankort : isBankAxept(str) ? R.drawable.ic_bankaxept : isPostcard(str) ? R.drawable.ic_postfinance : isAmex(str) ? R.drawable.ic_amex : isDiners(str) ? R.drawable.ic_diners : isDiscover(str) ? R.drawable.ic_discover : R.drawable.ic_default_card : R.drawable.ic_discover_diners;
    }

    public static final ScreenRotation getScreenOrientation(Activity activity) {
        Display display;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Activity.getDisplay exists only from API 30, so older releases read the window manager's
        // default display instead.
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
        } else {
            display = activity.getWindowManager().getDefaultDisplay();
        }
        ScreenRotation.Companion companion = ScreenRotation.Orientations;
        // A missing display counts as rotation 0, so the lookup below always has a key.
        int rotation = 0;
        if (display != null) {
            rotation = display.getRotation();
        }
        companion.getClass();
        // Looks up the Display rotation value in the map held by ScreenRotation. A value with no
        // entry throws IllegalArgumentException carrying that value instead of returning null.
        ScreenRotation screenRotation = (ScreenRotation) ((Map) ScreenRotation.access$getRotation$delegate$cp().getValue()).get(rotation);
        if (screenRotation != null) {
            return screenRotation;
        }
        throw new IllegalArgumentException("!" + rotation);
    }

    /**
     * Uses the same order of tests as getCardIconRes, without the combined icon, applied to the
     * transaction's card scheme. A null scheme falls through every test to ic_default_card. The
     * girocard test is given scheme.getDescription() as a String, while the others take the scheme
     * through their Descriptor overloads.
     */
    public static final int getTransactionCardIconRes(Transaction2 transaction2) {
        Intrinsics.checkNotNullParameter(transaction2, "<this>");
        CardScheme scheme = transaction2.getCardScheme();
        return scheme != null && isVisa(scheme) ? R.drawable.ic_visa : scheme != null && isMastercard(scheme) ? R.drawable.ic_mastercard : scheme != null && isGirocard(scheme.getDescription()) ? R.drawable.ic_girocard : scheme != null && isDankort(scheme) ? R.drawable.ic_dankort : scheme != null && isBankAxept(scheme) ? R.drawable.ic_bankaxept : scheme != null && isPostcard(scheme) ? R.drawable.ic_postfinance : scheme != null && isAmex(scheme) ? R.drawable.ic_amex : scheme != null && isDiners(scheme) ? R.drawable.ic_diners : scheme != null && isDiscover(scheme) ? R.drawable.ic_discover : R.drawable.ic_default_card;
    }

    /**
     * Busy while any of activating, attesting or processing is set. getStatusMessage checks the
     * same three flags to choose its text.
     */
    public static final boolean isBusy(FlowStateFlags flowStateFlags) {
        Intrinsics.checkNotNullParameter(flowStateFlags, "<this>");
        return flowStateFlags.getActivating() || flowStateFlags.getAttesting() || flowStateFlags.getProcessing();
    }

    /**
     * Casts the terminal to OperatorImpl, so any other Terminal throws ClassCastException. The
     * label is compared with each known string by exact, case-sensitive equality.
     * Intrinsics.areEqual accepts a null label, which falls through to DefaultTheme, as does an
     * unlisted or differently cased label. Every branch returns a shared instance rather than a
     * new theme.
     */
    public static final AcquirerTheme getAcquirerTheme(Terminal terminal) {
        String label = ((OperatorImpl) terminal).label;
        if (Intrinsics.areEqual(label, "IKEA")) {
            return AcquirerTheme.IkeaTheme.instance;
        }
        if (Intrinsics.areEqual(label, "NETS")) {
            return AcquirerTheme.NetsTheme.instance;
        }
        if (Intrinsics.areEqual(label, "SWEDBANK")) {
            return AcquirerTheme.SwedbankTheme.instance;
        }
        if (Intrinsics.areEqual(label, "DOTYPAY")) {
            return AcquirerTheme.DotypayTheme.instance;
        }
        if (Intrinsics.areEqual(label, "PEP")) {
            return AcquirerTheme.PepTheme.instance;
        }
        if (Intrinsics.areEqual(label, "ELLY_POS")) {
            return AcquirerTheme.EllyPosTheme.instance;
        }
        if (Intrinsics.areEqual(label, "RAPYD")) {
            return AcquirerTheme.RapydTheme.instance;
        }
        if (Intrinsics.areEqual(label, "MOBMINDER")) {
            return AcquirerTheme.MobminderTheme.instance;
        }
        return AcquirerTheme.DefaultTheme.instance;
    }

    /**
     * Declined and then aborted win over every other flag. When the transaction has not failed,
     * completed equal to TRUE gives PAID for a purchase and REFUNDED for any other type. Otherwise
     * cancelled equal to TRUE gives CANCELLED, and a null or false value in either flag counts as
     * unset, leaving PENDING. When it has failed, only a final failure is FAILED, and a failure
     * that is not yet final still shows PENDING. For example, a transaction that is both declined
     * and completed is DECLINED.
     */
    public static final TransactionStatus getTransactionStatus(Transaction2 transaction2) {
        Intrinsics.checkNotNullParameter(transaction2, "<this>");
        if (transaction2.getState().getDeclined()) {
            return TransactionStatus.DECLINED;
        }
        if (transaction2.getState().getAborted()) {
            return TransactionStatus.ABORTED;
        }
        if (!transaction2.getState().getFailed()) {
            if (Intrinsics.areEqual(transaction2.getState().getCompleted(), Boolean.TRUE)) {
                if (transaction2.getType().getPurchase()) {
                    return TransactionStatus.PAID;
                }
                return TransactionStatus.REFUNDED;
            } else if (Intrinsics.areEqual(transaction2.getState().getCancelled(), Boolean.TRUE)) {
                return TransactionStatus.CANCELLED;
            } else {
                return TransactionStatus.PENDING;
            }
        } else if (transaction2.getState().getFinal()) {
            return TransactionStatus.FAILED;
        } else {
            return TransactionStatus.PENDING;
        }
    }

    public static final boolean isAmex(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        // Follows Kotlin's ensureUnicodeCase rule. IGNORE_CASE carries Pattern.CASE_INSENSITIVE
        // (2), and when that bit is set UNICODE_CASE (0x40) is added, so case is ignored beyond
        // ASCII too. The pattern is compiled again on every call, and each scheme test below has
        // the same shape.
        Pattern pattern = Pattern.compile("AMERICAN EXPRESS", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        // find() succeeds when the phrase occurs anywhere in the input, such as inside a longer
        // scheme description.
        return pattern.matcher(str).find();
    }

    /**
     * Tests the descriptor's description text. Every Descriptor overload below does the same with
     * its own pattern.
     */
    public static final boolean isAmex(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isAmex(descriptor.getDescription());
    }

    public static final boolean isBankAxept(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        // The mixed-case literal makes no difference, because matching ignores case.
        Pattern pattern = Pattern.compile("BankAxept", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isBankAxept(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isBankAxept(descriptor.getDescription());
    }

    public static final boolean isDankort(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("dankort", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isDankort(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isDankort(descriptor.getDescription());
    }

    /**
     * When combineDinersDiscover is true, getCardIconRes consults this test, together with
     * isDiscover, before any other scheme test.
     */
    public static final boolean isDiners(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("Diners", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isDiners(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isDiners(descriptor.getDescription());
    }

    /**
     * getCardIconRes checks this test last, unless the combined-icon flag brings it to the front.
     */
    public static final boolean isDiscover(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("Discover", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isDiscover(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isDiscover(descriptor.getDescription());
    }

    /**
     * Has no Descriptor overload, so getTransactionCardIconRes passes it the description string
     * directly.
     */
    public static final boolean isGirocard(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("girocard", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isMastercard(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("mastercard", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isMastercard(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isMastercard(descriptor.getDescription());
    }

    /**
     * A match selects ic_postfinance in both icon mappers.
     */
    public static final boolean isPostcard(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("postcard", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isPostcard(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isPostcard(descriptor.getDescription());
    }

    /**
     * Checked first by both icon mappers when the combined-icon shortcut does not apply, so its
     * match wins over any later scheme found in the same text.
     */
    public static final boolean isVisa(String str) {
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        Pattern pattern = Pattern.compile("visa", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(str, "input");
        return pattern.matcher(str).find();
    }

    public static final boolean isVisa(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return isVisa(descriptor.getDescription());
    }

    /**
     * Chooses one message by priority: processing over attesting over activating. A state with
     * several of these flags set shows the processing text. A null state, or one with none of the
     * three flags set, gives an empty string, and in that case the context is not read.
     */
    public static final String getStatusMessage(FlowStateFlags flowStateFlags, Context context) {
        if (flowStateFlags != null && flowStateFlags.getProcessing()) {
            String message = context.getString(R.string.common_processing_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…ommon_processing_message)");
            return message;
        } else if (flowStateFlags != null && flowStateFlags.getAttesting()) {
            String message = context.getString(R.string.common_authorizing_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…mmon_authorizing_message)");
            return message;
        } else if (flowStateFlags == null || !flowStateFlags.getActivating()) {
            return "";
        } else {
            String message = context.getString(R.string.common_activating_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…ommon_activating_message)");
            return message;
        }
    }

    public static final String getDisplayName(PaymentState paymentState, Money money) {
        String formatted;
        Intrinsics.checkNotNullParameter(paymentState, "<this>");
        // Formats the amount with the payment state's resources. A null amount, or a null result
        // from AmountFormatter, gives an empty string instead of null.
        return (money == null || (formatted = AmountFormatter.formatAmount(paymentState.getResources(), money)) == null) ? "" : formatted;
    }
}
