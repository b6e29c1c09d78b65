/*
 * Tracks the tasks it listens to: each started task enters both a set of all tasks and a pending
 * set, removal drops it from pending only, and failure drops it from both. Both sets hold tasks
 * weakly, so a task that nothing else references can drop out of them. Every set access goes
 * through one lock, and readers work on copies taken under it.
 */
package app.flow2;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.flow.FlowEntity;
import app.font.FontUtils;
import app.payment2.Deployment;
import kotlin.collections.CollectionsKt;

public class ListenerRegistry<A extends FlowEntity> implements Listener<A> {

    public final Object lock = new Object();

    public final Set<Task2<?, A>> all = Collections.newSetFromMap(new WeakHashMap<>());

    public final Set<Task2<?, A>> pending = Collections.newSetFromMap(new WeakHashMap<>());

    public final int count() {
        int size = 0;
        for (Task2 task : this.snapshot(true)) {
            // Counts the pending tasks that pass isEligible(null); the overflow check throws
            // rather than wrapping past Integer.MAX_VALUE.
            if (task.isEligible(null) && ++size < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        return size;
    }

    /**
     * Copies under the lock, so callers can iterate without holding it while other threads add or
     * remove tasks.
     */
    public final List<Task2<?, A>> snapshot(final boolean pending) {
        synchronized (this.lock) {
            return CollectionsKt.toList(pending ? this.pending : this.all);
        }
    }

    public FlowEntity getDefaultParent() {
        return check();
    }

    /**
     * The objection handed to each task this registry starts watching (an abort when another flow
     * of its kind is already running), or null for none. The config and login registries override
     * it.
     */
    public FlowEntity check() {
        return null;
    }

    @Override
    public final void onStart(final Task2<?, A> task, final Deployment agent) {
        synchronized (this.lock) {
            this.all.add(task);
            this.pending.add(task);
        }
        // The objection is dispatched only after the lock is released, so other threads are not
        // kept waiting on the sets during dispatch; a null parent dispatches nothing.
        FlowEntity parent = getDefaultParent();
        if (parent != null) {
            task.dispatchTo((A) parent, this);
        }
    }

    @Override
    public final void onFail(final Task2<?, A> task, final Deployment agent, final Object failure) {
        synchronized (this.lock) {
            this.all.remove(task);
            this.pending.remove(task);
        }
    }

    @Override
    public final void onRemove(final Task2<?, A> task) {
        synchronized (this.lock) {
            this.pending.remove(task);
        }
    }

    @Override
    public final String toString() {
        final int total;
        final Object shownPending;
        synchronized (this.lock) {
            total = this.all.size();
            shownPending = !this.pending.isEmpty() ? CollectionsKt.toSet(this.pending) : 0;
        }
        // count() checks each task's own lock, so it runs outside this one.
        return FontUtils.describeWithArgs(this, new Object[]{this.count(), total, shownPending}, false);
    }

}
