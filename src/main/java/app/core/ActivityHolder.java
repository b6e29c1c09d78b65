/*
 * Keeps a weak reference to one Activity, so callers can reach the current screen without keeping
 * it alive. setActivity swaps or clears the reference under the holder's monitor. release clears
 * it only when the given activity is the one still held. getActivity hands out the activity only
 * while it is neither finishing nor destroyed. equals and hashCode follow the referent, so two
 * holders compare equal when they point at the same activity or both at none.
 */
package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

import activity.ActivityProvider;

public final class ActivityHolder implements ActivityProvider {
    /**
     * Null when nothing is held; the referent may also turn null on its own once the activity is
     * collected.
     */
    public WeakReference<? extends Activity> activityRef;

    public ActivityHolder() {
        this(null);
    }

    public ActivityHolder(Activity activity) {
        this.setActivity(activity);
    }

    /**
     * Clears the holder only when other is the activity still held, so tearing down an old screen
     * cannot drop a newer one that replaced it; a null or collected reference leaves the holder
     * unchanged.
     */
    public static void release(ActivityHolder holder, Activity other) {
        synchronized(holder) {
            WeakReference<? extends Activity> ref = holder.activityRef;
            Activity current;
            if (ref != null) {
                current = ref.get();
            } else {
                current = null;
            }

            if (current != null) {
                if (current == other) {
                    holder.setActivity(null);
                }
            }
        }
    }

    /**
     * Null clears and drops the reference, a different activity replaces it with a fresh
     * WeakReference, and passing the activity already held changes nothing.
     */
    public final void setActivity(Activity activity) {
        synchronized (this) {
            WeakReference<? extends Activity> ref = this.activityRef;
            boolean updated = false;

            if (activity == null) {
                if (ref != null) {
                    ref.clear();
                }

                this.activityRef = null;
                updated = true;
            } else if (ref == null) {
                WeakReference<Activity> new_ref = new WeakReference<>(activity);
                this.activityRef = new_ref;
                updated = true;
            } else if (ref.get() != activity) {
                ref.clear();
                WeakReference<Activity> new_ref = new WeakReference<>(activity);
                this.activityRef = new_ref;
                updated = true;
            }
            if (updated) {
                System.currentTimeMillis();
            }
        }
    }

    /** The held activity (getActivity), as the visibility check reads it. */
    public final Activity get() {
        return getActivity();
    }

    /**
     * The reference is read under the lock, but the finishing and destroyed checks run after it is
     * released, so a closing screen yields null even while it is still referenced.
     */
    public final Activity getActivity() {
        Activity activity_a = null;

        synchronized(this) {
            WeakReference<? extends Activity> ref_ = this.activityRef;
            Activity activity;
            if (ref_ != null) {
                activity = ref_.get();
            } else {
                activity = null;
            }
            activity_a = activity;
        }

        return activity_a != null
               && (!activity_a.isFinishing() && !activity_a.isDestroyed())
            ? activity_a
            : null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the referents by identity, treating a missing reference like a collected one.
        if (!(obj instanceof ActivityHolder)) {
            return false;
        } else {
            return
                (this.activityRef != null ? this.activityRef.get() : null)
                    == (((ActivityHolder) obj).activityRef != null ? ((ActivityHolder) obj).activityRef.get() : null);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the referent's hash or 0 to match equals; the value changes when the activity is
        // set, replaced or collected.
        int i = 0;
        if (this.activityRef != null) {
            Activity activity = (Activity)this.activityRef.get();
            if (activity != null) {
                i = activity.hashCode();
                return i;
            }
        }

        i = 0;
        return i;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.getActivity());
    }

    /** The held activity (getActivity), as the PIN controller reads it under this holder's lock. */
    public final Activity getCurrent() {
        return getActivity();
    }

    /** Replaces or releases the held activity (setActivity). */
    public final void setCurrent(Activity activity) {
        setActivity(activity);
    }
}
