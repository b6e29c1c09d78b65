package app.payment3;

import app.common2.ServerTime;
import app.connect.ConnectionId;
import app.callback.StoreCard;
import app.font.FontUtils;
import app.payment2.MerchantAccount;
import app.payment2.Tier;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Immutable parameters of one transaction report, spanning startTime to endTime in epoch
 * milliseconds.
 */
public final class ReportParams
{
    public final MerchantAccount session;
    public final Long limit;
    public final StoreCard zone;
    public final TransactionKind kind;
    public final String currency;
    public final Character separator;
    public final Boolean flagB;
    public final Boolean flagA;
    public final long startTime;
    public final long endTime;
    public final Amount sortOrder;
    public final Tier mode;
    public final String label;
    public final kotlin.Pair<String, String> extras;
    public final ConnectionId store;
    public final Money terminal;
    public final Locale locale;


    public ReportParams(
            MerchantAccount session,
            ConnectionId store,
            TransactionKind kind,
            long startTime,
            long endTime,
            Money terminal,
            Character separator,
            Amount sortOrder,
            String label,
            StoreCard zone,
            String currency,
            Long limit,
            Locale locale,
            Boolean flagB,
            Tier mode,
            Boolean flagA,
            kotlin.Pair<String, String> extras)
    {
        this.session = session;
        this.store = store;
        this.kind = kind;
        this.startTime = startTime;
        this.endTime = endTime;
        this.terminal = terminal;
        this.separator = separator;
        this.sortOrder = sortOrder;
        this.label = label;
        this.zone = zone;
        this.currency = currency;
        this.limit = limit;
        this.locale = locale;
        this.flagB = flagB;
        this.mode = mode;
        this.flagA = flagA;
        this.extras = extras;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof ReportParams)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ConnectionId value = this.store;
        ConnectionId other = ((ReportParams) obj).store;
        // limit, zone and currency are not compared. Params that differ only in those fields are
        // equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(value, other)
               && this.startTime == ((ReportParams) obj).startTime
               && this.endTime == ((ReportParams) obj).endTime
               && kotlin.jvm.internal.Intrinsics.areEqual(this.session, ((ReportParams) obj).session)
               && this.kind == ((ReportParams) obj).kind
               && kotlin.jvm.internal.Intrinsics.areEqual(this.terminal, ((ReportParams) obj).terminal)
               && this.mode == ((ReportParams) obj).mode
               && kotlin.jvm.internal.Intrinsics.areEqual(this.locale, ((ReportParams) obj).locale)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.separator, ((ReportParams) obj).separator)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.sortOrder, ((ReportParams) obj).sortOrder)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((ReportParams) obj).label)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.flagB, ((ReportParams) obj).flagB)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.flagA, ((ReportParams) obj).flagA)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.extras, ((ReportParams) obj).extras);
    }


    @Override
    public final int hashCode()
    {
        // Hashes store alone, which stays consistent with equals because equals compares store.
        // All params for one store share a hash.
        return Objects.hash(this.store);
    }


    @Override
    public final String toString()
    {
        // True once the end time has passed, so the same instance can print differently before and
        // after endTime.
        boolean showDetail = (endTime <= System.currentTimeMillis());

        // Only these seven fields appear, with both times passed through ServerTime.DateFormatter.
        Object[] args = new Object[7];
        args[0] = session;
        args[1] = kind;
        args[2] = store;
        args[3] = terminal;
        args[4] = flagA;
        SimpleDateFormat dateFormat = ServerTime.ISO_FORMAT;
        args[5] = ServerTime.DateFormatter.format(startTime);
        args[6] = ServerTime.DateFormatter.format(endTime);

        return FontUtils.describeWithArgs(this, args, showDetail);
    }


    public enum TransactionKind
    {

        PAYMENT, REFUND
    }
}
