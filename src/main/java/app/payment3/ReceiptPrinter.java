/*
 * Fills a receipt's variables with one store's details and renders a ReceiptLayout through those
 * variables into a string. printStore must run with a store whose id equals sessionId before
 * requireStore can return it. print reads the shared VariableMap and stops if that map's version
 * changes during rendering. Rendering walks the layout's lines in order, groups them by the first
 * NamedSet each carries, flushes the handler whenever the group changes and once more at the end,
 * then asks the handler to describe the result.
 */
package app.payment3;

import androidx.activity.f_2;

import dsl.ElementFactory;
import app.error.AppError;
import failure.FailureCategory;
import app.font.FontUtils;
import app.font.ReceiptFormatter;
import util.ReceiptValues;
import app.format.ValueHandler;
import app.format.FormatException;
import app.format.Formatter2;
import app.format.TransactionStatus;
import app.format.VariableMap;
import app.layout.ExpressionGroup;
import app.layout.NamedSet;
import app.layout.RequestDispatcher;
import app.layout.ReceiptLayout;
import app.payment2.Bootstrap;
import app.payment2.Deployment;

import io.renbeza.sdk.R;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class ReceiptPrinter implements Bootstrap
{
    public final Deployment session;
    /**
     * Null until printStore succeeds; requireStore throws while it is null.
     */
    public TerminalInfo store;
    public final long sessionId;
    public final VariableMap formatter;
    public final ReceiptLayout context;
    public final Amount config;
    public final IdentifiedEntry layout;
    public final LocalizedName locale;


    /**
     * The constructor's last statement reads the layout's lazy sections, so computing them
     * happens, and may fail, at construction rather than in print; only forcing the value matters,
     * not the size.
     */
    public ReceiptPrinter(
            Deployment session,
            long sessionId,
            Amount config,
            IdentifiedEntry layout,
            VariableMap formatter,
            ReceiptLayout context,
            LocalizedName formatterLocale)
    {
        this.session = session;
        this.sessionId = sessionId;
        this.config = config;
        this.layout = layout;
        this.formatter = formatter;
        this.context = context;
        this.locale = formatterLocale;
        ((Map) this.context.sections.getValue()).size();
    }


    public final void printStore(TerminalInfo store)
    {
        // A store from another session throws IllegalArgumentException before any variable is
        // written.
        if (this.sessionId != store.id) {
            throw new IllegalArgumentException(this.sessionId + " != " + store.id);
        }
        VariableMap formatter = this.formatter;
        ReceiptValues.setLocalizedValue(formatter, "STORE_NAME", R.string.receipt__STORE_NAME, store.name);

        String value;
        VariableMap formatter2 = this.formatter;
        int addressRes = R.string.receipt__STORE_ADDRESS;
        PrintableLine address = store.location;

        // With a blank name the street is used alone, and a null or blank street gives "". A
        // non-blank name stands alone when the street is blank, e.g. name "Mall" and street " "
        // give "Mall". Otherwise name, a space and street are passed to f_2.b.
        boolean nameBlank = kotlin.text.StringsKt.isBlank(address.name);
        if (nameBlank) {
            String addr = address.street;
            value = (addr == null || kotlin.text.StringsKt.isBlank(addr)) ? "" : address.street;
        } else {
            String addr = address.street;
            value = (addr == null || kotlin.text.StringsKt.isBlank(addr))
                    ? address.name
                    : f_2.b(address.name, " ", address.street);
        }

        ReceiptValues.setLocalizedValue(formatter2, "STORE_ADDRESS", addressRes, value);
        ReceiptValues.setLocalizedValue(this.formatter, "STORE_ZIP", R.string.receipt__STORE_ZIP, address.zip);
        ReceiptValues.setLocalizedValue(this.formatter, "STORE_CITY", R.string.receipt__STORE_CITY, address.city);

        VariableMap formatter3 = this.formatter;
        ReceiptValues.setLocalizedValue(
                formatter3,
                "STORE_COUNTRY",
                R.string.receipt__STORE_COUNTRY,
                address.country.forDisplayCountry(formatter3.context.locale));

        ReceiptValues.setLocalizedValue(this.formatter, "STORE_PHONE", R.string.receipt__STORE_PHONE, store.shortName);
        ReceiptValues.setLocalizedValue(this.formatter, "STORE_BRN", R.string.receipt__STORE_BRN, store.timeZoneId);
        // Set only after every variable is written; if a step throws, store keeps its previous
        // value, while variables set before the failure remain.
        this.store = store;
    }


    /**
     * Returns the store from the last successful printStore, or throws IllegalStateException if
     * there was none.
     */
    public final TerminalInfo requireStore()
    {
        TerminalInfo store = this.store;
        if (store == null) {
            throw new IllegalStateException("!store".toString());
        }
        return store;
    }



    public final String print(Integer lineWidth)
    {
        try {
            ReceiptLayout layout = this.context;
            ReceiptFormatter formatter = new ReceiptFormatter();
            Formatter2 piper = new Formatter2<>(layout, formatter);
            VariableMap map = this.formatter;

            Locale layoutLocale = layout.locale;
            // A layout locale whose text direction differs from the map's rightToLeft flag throws
            // IllegalArgumentException. That is not a FormatException, so it leaves print
            // unwrapped. A null layout locale skips the check.
            if (layoutLocale != null && ElementFactory.isRightToLeft(layoutLocale) != map.rightToLeft) {
                Locale layoutLocale2 = layout.locale;
                Locale mapLocale = map.context.locale;
                throw new IllegalArgumentException(layoutLocale2 + " !~ " + mapLocale);
            }

            // Snapshot of the map version; every line compares against it and throws
            // ConcurrentModificationException once the map has changed mid-render.
            int version = map.version;
            // For example, print(null) on a layout with lineWidth 32 renders at 32, while
            // print(48) renders at 48.
            int width = (lineWidth != null) ? lineWidth : layout.lineWidth;
            ReceiptFormatter.RenderState renderResult;
            // Any other throwable from resolve is wrapped in a FormatException, so the outer catch
            // turns it into an AppError like every format failure.
            try {
                renderResult = formatter.resolve(layout, width);
            } catch (Throwable t) {
                if (t instanceof FormatException) {
                    throw (FormatException) t;
                }
                throw new FormatException(null, null, t, 2);
            }

            // A missing render state is treated as a format failure too.
            if (renderResult == null) {
                throw new FormatException(null, "missing formatter out", null, 5);
            }

            Formatter2.Scope scope = piper.new Scope(map, width, renderResult);
            // Sum of evaluateNumber results for the current group; it is reset to 0 each time a
            // previous group is flushed.
            kotlin.jvm.internal.Ref.IntRef total = new kotlin.jvm.internal.Ref.IntRef();

            // pending output of the scope is always released, also on failure
            try {
                Iterator iterator = layout.lines.iterator();

                boolean flag = false;
                int index = 0;
                NamedSet section = null;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int count = index + 1;
                    // index goes negative only after int overflow, past Integer.MAX_VALUE lines.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ExpressionGroup line = (ExpressionGroup) item;

                    if (map.version != version) {
                        String s = String.valueOf(map);
                        throw new ConcurrentModificationException(s);
                    }

                    // Picks the first NamedSet among the line's items; a line without one leaves
                    // section null and is skipped, since a match needs a section.
                    Iterator required = line.items.iterator();
                    RequestDispatcher proxy;
                    do {
                        if (!required.hasNext()) {
                            proxy = null;
                            break;
                        }
                        proxy = (RequestDispatcher) required.next();
                    } while (!(proxy instanceof NamedSet));

                    section = (proxy instanceof NamedSet) ? (NamedSet) proxy : null;
                    TransactionStatus lastStatus = scope.engine.kind;

                    // A section applies when it lists no statuses, when the scope's status is
                    // null, or when it lists that status; e.g. a section listing one status is
                    // skipped while the scope holds a different non-null status.
                    boolean match = (section != null) && (section.orderedNames.isEmpty() || lastStatus == null || section.orderedNames.contains(lastStatus));
                    if (match) {
                        // Runs only when the group changes. Pending output of the old group is
                        // flushed and the total reset before the new group is set; the very first
                        // group has nothing to flush.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(section, scope.group)) {
                            if (scope.group != null) {
                                scope.fallback = null;
                                ValueHandler pos = piper.handler;

                                try {
                                    pos.flush();
                                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                } catch (Throwable t) {
                                    if (t instanceof FormatException) {
                                        throw (FormatException) t;
                                    }
                                    throw new FormatException(scope, null, t, 2);
                                }
                                total.element = 0;
                            }
                            scope.group = section;
                            // When the new group matches, its nodes are collected from an empty
                            // list and the handler's onDetach runs before the group's first line
                            // is evaluated.
                            if (scope.matchesGroup(null)) {
                                List collected = (List) piper.collectNodes(scope, kotlin.collections.EmptyList.INSTANCE).getFirst();
                                scope.fallback = null;
                                ValueHandler svc = piper.handler;
                                try {
                                    svc.onDetach();
                                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                } catch (Throwable t) {
                                    if (t instanceof FormatException) {
                                        throw (FormatException) t;
                                    }
                                    throw new FormatException(scope, null, t, 2);
                                }
                            }
                        }

                        // index is one-based, so the first line sets 1. fallback points at the
                        // current line while it is evaluated and is cleared before each flush and
                        // onDetach.
                        scope.index = count;
                        scope.fallback = line;
                        if (scope.matchesGroup(null)) {
                            total.element += piper.evaluateNumber(scope);
                        }
                    }
                    index = count;
                }

                // After the loop, only the last line's section decides the final flush. A matching
                // section flushes again, while a last line without a section falls back to flag,
                // which stays false.
                TransactionStatus status = scope.engine.kind;

                boolean emptyOrUnmatched;
                if (section != null) {
                    emptyOrUnmatched = section.orderedNames.isEmpty() || status == null || section.orderedNames.contains(status);
                } else {
                    emptyOrUnmatched = flag;
                }

                if (emptyOrUnmatched && scope.matchesGroup(null)) {
                    scope.fallback = null;
                    ValueHandler svc = piper.handler;

                    try {
                        svc.flush();
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    } catch (Throwable t2) {
                        if (t2 instanceof FormatException) {
                            throw (FormatException) t2;
                        }
                        throw new FormatException(scope, null, t2, 2);
                    }
                }

                // The handler's description of the scope is the returned receipt text.
                ValueHandler service = piper.handler;
                String s;
                try {
                    s = service.describe(scope);
                } catch (Throwable t) {
                    if (t instanceof FormatException) {
                        throw (FormatException) t;
                    }
                    throw new FormatException(scope, null, t, 2);
                }
                return s;
            } finally {
                // Runs on success and on every failure, so pending scope output never outlives the
                // call.
                scope.releasePending();
            }
        } catch (FormatException e) {
            // Every FormatException leaves print as this AppError's exception with category APP;
            // sneakyThrow throws it without a checked-exception declaration.
            AppError appError2 = new AppError(
                    null, null,
                    FailureCategory.APP, 320, 220,
                    0, null, e.getMessage(), null, null, null, e, 7651);
            throw sneakyThrow(appError2.getException());
        }
    }



    /**
     * session is compared by identity and the rest by value. locale, layout and store take no
     * part, so two printers that differ only in those fields are equal.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof ReceiptPrinter)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        Deployment value = this.session;
        Deployment other = ((ReceiptPrinter) obj).session;
        return value == other
               && this.sessionId == ((ReceiptPrinter) obj).sessionId
               && kotlin.jvm.internal.Intrinsics.areEqual(this.config, ((ReceiptPrinter) obj).config)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.formatter.context.locale, ((ReceiptPrinter) obj).formatter.context.locale)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.formatter, ((ReceiptPrinter) obj).formatter)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.context, ((ReceiptPrinter) obj).context);
    }


    @Override
    public final int hashCode()
    {
        // Hashes only fields that equals compares, so equal printers hash alike.
        return Objects.hash(
                this.session,
                this.sessionId,
                this.formatter.context.locale,
                this.config,
                this.formatter,
                this.context);
    }


    @Override
    public final String toString()
    {
        Object[] args = new Object[5];
        args[0] = session;
        args[1] = locale;
        args[2] = formatter.context.locale;
        args[3] = sessionId;
        args[4] = config;
        return FontUtils.describeWithArgs(this, args, false);
    }


    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T erases to Throwable, so the given throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and no
        // value is ever returned.
        throw (T) thrown;
    }
}
