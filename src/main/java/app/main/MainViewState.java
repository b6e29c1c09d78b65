/*
 * Immutable snapshot of the main screen: four nullable permission flags, a shared id, the active
 * store record, the merchant terminal, the toolbar route and two invalid-trait flags. Changes are
 * made by building a new instance through copy$default with a bit mask, not by mutation. equals,
 * hashCode and toString cover all ten fields in declaration order, so equal snapshots hash alike.
 */
package app.main;

import base.ViewState;
import app.payment2.Record;
import app.payment2.Terminal;
import kotlin.jvm.internal.Intrinsics;
import io.renbeza.ui.main.Route;

public final class MainViewState implements ViewState {

    /**
     * Every field may be null, and both no-argument constructors yield a state where all ten are
     * null.
     */
    public final Boolean isPaymentPermitted;
    public final Boolean isRefundPermitted;
    public final Boolean isCloudPermitted;
    public final Boolean isTransactionsPermitted;
    public final String sharedId;
    public final Record activeStore;
    public final Terminal merchant;
    public final Route toolbarState;
    public final Boolean mandatoryInvalidTraits;
    public final Boolean optionalInvalidTraits;

    public MainViewState() {
        // Delegates to the int constructor, whose argument is never read, so both give the
        // all-null state.
        this(0);
    }

    public MainViewState(int i) {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    public MainViewState(Boolean isPaymentPermitted, Boolean isRefundPermitted, Boolean isCloudPermitted, Boolean isTransactionsPermitted, String sharedId, Record activeStore, Terminal merchant, Route toolbarState, Boolean mandatoryInvalidTraits, Boolean optionalInvalidTraits) {
        this.isPaymentPermitted = isPaymentPermitted;
        this.isRefundPermitted = isRefundPermitted;
        this.isCloudPermitted = isCloudPermitted;
        this.isTransactionsPermitted = isTransactionsPermitted;
        this.sharedId = sharedId;
        this.activeStore = activeStore;
        this.merchant = merchant;
        this.toolbarState = toolbarState;
        this.mandatoryInvalidTraits = mandatoryInvalidTraits;
        this.optionalInvalidTraits = optionalInvalidTraits;
    }

    /**
     * Bit i picks each field in declaration order, 1 for isPaymentPermitted up to 512 for
     * optionalInvalidTraits: a set bit keeps the value from mainViewState, a clear bit takes the
     * argument. For example i = 895, which is 1023 minus 128, keeps nine fields and takes only the
     * toolbar route from destination; i = 0 takes every argument, and i = 1023 gives an equal copy
     * of the source.
     */
    public static MainViewState copy$default(MainViewState mainViewState, Boolean bool, Boolean isRefundPermitted, Boolean isCloudPermitted, Boolean isTransactionsPermitted, String str, Record activeStore, Terminal terminal, Route destination, Boolean bool2, Boolean bool3, int i) {
        Boolean b2 = (i & 1) != 0 ? mainViewState.isPaymentPermitted : bool;
        Boolean bool4 = (i & 2) != 0 ? mainViewState.isRefundPermitted : isRefundPermitted;
        Boolean bool5 = (i & 4) != 0 ? mainViewState.isCloudPermitted : isCloudPermitted;
        Boolean bool6 = (i & 8) != 0 ? mainViewState.isTransactionsPermitted : isTransactionsPermitted;
        String str2 = (i & 16) != 0 ? mainViewState.sharedId : str;
        Record activeStore2 = (i & 32) != 0 ? mainViewState.activeStore : activeStore;
        Terminal terminal2 = (i & 64) != 0 ? mainViewState.merchant : terminal;
        Route toolbarState = (i & 128) != 0 ? mainViewState.toolbarState : destination;
        Boolean mandatoryInvalidTraits = (i & 256) != 0 ? mainViewState.mandatoryInvalidTraits : bool2;
        Boolean optionalInvalidTraits = (i & 512) != 0 ? mainViewState.optionalInvalidTraits : bool3;
        // Dereferencing the source throws NullPointerException for a null state even when every
        // mask bit is clear.
        mainViewState.getClass();
        return new MainViewState(b2, bool4, bool5, bool6, str2, activeStore2, terminal2, toolbarState, mandatoryInvalidTraits, optionalInvalidTraits);
    }

    /**
     * The same as copy$default: a set bit of mask keeps that field from mainViewState.
     */
    public static MainViewState copy(MainViewState mainViewState, Boolean isPaymentPermitted, Boolean isRefundPermitted, Boolean isCloudPermitted, Boolean isTransactionsPermitted, String sharedId, Record activeStore, Terminal merchant, Route toolbarState, Boolean mandatoryInvalidTraits, Boolean optionalInvalidTraits, int mask) {
        return copy$default(mainViewState, isPaymentPermitted, isRefundPermitted, isCloudPermitted, isTransactionsPermitted, sharedId, activeStore, merchant, toolbarState, mandatoryInvalidTraits, optionalInvalidTraits, mask);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainViewState)) {
            return false;
        }
        MainViewState other = (MainViewState) obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so null fields
        // compare without error; the first mismatch returns false.
        if (!Intrinsics.areEqual(this.isPaymentPermitted, other.isPaymentPermitted) || !Intrinsics.areEqual(this.isRefundPermitted, other.isRefundPermitted) || !Intrinsics.areEqual(this.isCloudPermitted, other.isCloudPermitted) || !Intrinsics.areEqual(this.isTransactionsPermitted, other.isTransactionsPermitted) || !Intrinsics.areEqual(this.sharedId, other.sharedId) || !Intrinsics.areEqual(this.activeStore, other.activeStore) || !Intrinsics.areEqual(this.merchant, other.merchant) || !Intrinsics.areEqual(this.toolbarState, other.toolbarState) || !Intrinsics.areEqual(this.mandatoryInvalidTraits, other.mandatoryInvalidTraits) || !Intrinsics.areEqual(this.optionalInvalidTraits, other.optionalInvalidTraits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.isPaymentPermitted;
        int i = 0;
        // Each field adds its hash, or 0 when null, to a base-31 polynomial, and int overflow
        // wraps silently. With only optionalInvalidTraits set to TRUE the result is 1231, the hash
        // of Boolean.TRUE; with only mandatoryInvalidTraits TRUE it is 1231 * 31 = 38161.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Boolean bool2 = this.isRefundPermitted;
        int hashCode2 = (hashCode + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.isCloudPermitted;
        int hashCode3 = (hashCode2 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Boolean bool4 = this.isTransactionsPermitted;
        int hashCode4 = (hashCode3 + (bool4 == null ? 0 : bool4.hashCode())) * 31;
        String str = this.sharedId;
        int hashCode5 = (hashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        Record activeStore2 = this.activeStore;
        int hashCode6 = (hashCode5 + (activeStore2 == null ? 0 : activeStore2.hashCode())) * 31;
        Terminal terminal = this.merchant;
        int hashCode7 = (hashCode6 + (terminal == null ? 0 : terminal.hashCode())) * 31;
        Route route = this.toolbarState;
        int hashCode8 = (hashCode7 + (route == null ? 0 : route.hashCode())) * 31;
        Boolean bool5 = this.mandatoryInvalidTraits;
        int hashCode9 = (hashCode8 + (bool5 == null ? 0 : bool5.hashCode())) * 31;
        Boolean bool6 = this.optionalInvalidTraits;
        if (bool6 != null) {
            i = bool6.hashCode();
        }
        // The last field is added without a final multiply by 31, which ends the chain started
        // above.
        return hashCode9 + i;
    }

    @Override
    public final String toString() {
        Boolean bool = this.isPaymentPermitted;
        Boolean bool2 = this.isRefundPermitted;
        Boolean bool3 = this.isCloudPermitted;
        Boolean bool4 = this.isTransactionsPermitted;
        String str = this.sharedId;
        Record activeStore2 = this.activeStore;
        Terminal terminal = this.merchant;
        Route route = this.toolbarState;
        Boolean bool5 = this.mandatoryInvalidTraits;
        Boolean bool6 = this.optionalInvalidTraits;
        // Null fields print as the text null, because StringBuilder.append writes null references
        // that way.
        StringBuilder sb = new StringBuilder("MainViewState(isPaymentPermitted=");
        sb.append(bool);
        sb.append(", isRefundPermitted=");
        sb.append(bool2);
        sb.append(", isCloudPermitted=");
        sb.append(bool3);
        sb.append(", isTransactionsPermitted=");
        sb.append(bool4);
        sb.append(", sharedId=");
        sb.append(str);
        sb.append(", activeStore=");
        sb.append(activeStore2);
        sb.append(", merchant=");
        sb.append(terminal);
        sb.append(", toolbarState=");
        sb.append(route);
        sb.append(", mandatoryInvalidTraits=");
        sb.append(bool5);
        sb.append(", optionalInvalidTraits=");
        sb.append(bool6);
        sb.append(")");
        return sb.toString();
    }
}
