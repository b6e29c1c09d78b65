/*
 * Lists the three kinds of payment flow, each pairing a transaction type with the privileges it
 * needs. getLocal and getRemote scan those privileges for one whose tier is local or not local.
 * getPayment separates the two purchase kinds from REFUND, and toString gives the lower-case name.
 */
package app.callback;

import app.flow.PrivilegedFlow;
import app.payment2.Transaction2;
import id.LocalPrivilege;
import id.Privilege;
import id.RemotePrivilege;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public enum PaymentType implements PrivilegedFlow {
    /**
     * PAYMENT_WITH_OPTIONS is the only constant without a LocalPrivilege, and PAYMENT the only one
     * with the POS-link privilege.
     */
    PAYMENT(Transaction2.TransactionType.PURCHASE, LocalPrivilege.PURCHASE, RemotePrivilege.PURCHASE, RemotePrivilege.PURCHASE_LATE_AMOUNT, RemotePrivilege.PURCHASE_POS_LINK),
    PAYMENT_WITH_OPTIONS(Transaction2.TransactionType.PURCHASE, RemotePrivilege.PURCHASE, RemotePrivilege.PURCHASE_LATE_AMOUNT),
    REFUND(Transaction2.TransactionType.REFUND, LocalPrivilege.REFUND, RemotePrivilege.REFUND, RemotePrivilege.REFUND_LATE_AMOUNT);
    
    public final Set<Privilege> privilegeSet;
    public final Transaction2.TransactionType type;

    PaymentType(Transaction2.TransactionType transactionType, Privilege... privilegeArr) {
        this.type = transactionType;
        // The varargs privileges become the set through kotlin.collections.ArraysKt.W.
        this.privilegeSet = kotlin.collections.ArraysKt.toSet(privilegeArr);
    }

    /**
     * Only PAYMENT is the default.
     */
    public boolean getDefault() {
        return this == PAYMENT;
    }

    /**
     * True as soon as one privilege has a local tier; an empty privilege set gives false.
     */
    public boolean getLocal() {
        Iterable privileges = getPrivileges();
        if (!(privileges instanceof Collection) || !((Collection) privileges).isEmpty()) {
            Iterator it = privileges.iterator();
            while (it.hasNext()) {
                if (((Privilege) it.next()).getTier().getLocal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getName() {
        return name();
    }

    public final boolean getPayment() {
        return this != REFUND;
    }

    @Override
    public Set<Privilege> getPrivileges() {
        return this.privilegeSet;
    }

    /**
     * Mirror of getLocal: true as soon as one privilege's tier is not local, false for an empty
     * set.
     */
    public boolean getRemote() {
        Iterable privileges = getPrivileges();
        if ((privileges instanceof Collection) && ((Collection) privileges).isEmpty()) {
            return false;
        }
        Iterator it = privileges.iterator();
        while (it.hasNext()) {
            if (!((Privilege) it.next()).getTier().getLocal()) {
                return true;
            }
        }
        return false;
    }

    public final Transaction2.TransactionType getType() {
        return this.type;
    }

    /**
     * Locale.ROOT keeps the lower-casing the same on every device locale, so PAYMENT_WITH_OPTIONS
     * always prints "payment_with_options".
     */
    public String toString() {
        String name = name();
        Locale locale = Locale.ROOT;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = name.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
