/*
 * Builds the member list of a MergedRequirement. Each primary child is paired with the first still
 * unused secondary child of the same name and wrapped in a CombinedRequirement; a primary child
 * with no match passes through alone. The result puts the leftover secondary children first, then
 * the paired or lone primary children in primary order.
 */
package app.device.check;

import java.util.ArrayList;
import java.util.ListIterator;

import app.capability.Capability;
import app.capability.ItemSource;

public final class MergeRequirements extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MergedRequirement<ItemSource> requirement;

    public MergeRequirements(MergedRequirement<ItemSource> requirement) {
        super(0);
        this.requirement = requirement;
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList = new ArrayList();
        // A copy, so matched entries can be removed without touching the secondary's own list.
        ArrayList remaining = new ArrayList(this.requirement.secondary.getChildren());
        ListIterator listIterator = this.requirement.primary.getChildren().listIterator();
        while (listIterator.hasNext()) {
            Capability capability = (Capability) listIterator.next();
            ListIterator listIterator2 = remaining.listIterator();
            while (true) {
                if (listIterator2.hasNext()) {
                    Capability other = (Capability) listIterator2.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(other.getName(), capability.getName())) {
                        arrayList.add(new CombinedRequirement(capability, other));
                        // Removing the match stops one secondary child from pairing twice when
                        // primary names repeat.
                        listIterator2.remove();
                        break;
                    }
                } else {
                    arrayList.add(capability);
                    break;
                }
            }
        }
        // Example: primary [a, b] and secondary [b, c] give [c, a, b+b].
        return kotlin.collections.CollectionsKt.plus((java.util.Collection) remaining, (Iterable) arrayList);
    }
}
