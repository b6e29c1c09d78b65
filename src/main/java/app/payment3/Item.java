/*
 * Default item behaviour: compareIdentity gives null when equal and -1 otherwise, and the label
 * joins the item, its revision's label (getRevision must be non-null) and, when pending, an
 * asterisk.
 */
package app.payment3;

import app.context.Named;
import app.payment2.PaymentInfo;

public interface Item extends PaymentInfo, Named {
    default Integer compareIdentity(Item other) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this, other) ? null : Integer.valueOf(-1);
    }
    Revision getRevision();
    default Item withRevision(Revision revision) {
        return this;
    }
    @Override
    default String getLabel() {
        return this.isPending() ?
                this + ": " + this.getRevision().getLabel() + "*" :
                this + ": " + this.getRevision().getLabel();
    }
    default boolean isPending() {
        return false;
    }
}
