/*
 * A single Runnable that branches on an integer type to one of many unrelated actions and casts
 * target to whatever class that branch needs. Creators must pair each type with a target of the
 * matching class; a mismatch fails with ClassCastException when run, not when constructed.
 * SoundPlayer posts type 0 with a MediaPlayer to start playback after a delay. The other branches
 * reset flags under locks, write a list to SharedPreferences, fold queued input commands, load a
 * font and build emoji metadata, recompute a query-backed value, and start animations.
 */
package app.sensory;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q1_2;
import androidx.fragment.app.g0_2;
import androidx.work.CoroutineWorker;

import app.payment.ui.DialogUtilsKt;

import binding.ResultBinding;

import failure.ui.ResultFragment;

import com.pelvinex.internal.LogoElement;

import g4.s_2;
import androidx.room.RoomSQLiteQuery;

import io.renbeza.ui.common.R;

import java.io.Closeable;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ua.e0_2;

import app.input.k0_2;

/** Runnable that performs one of several tasks on {@code target}, selected by {@code type}. */
public final class SensoryTask implements Runnable {
    /**
     * Values 0 through 13, 16, 17 and 18 have their own branches in run. Every other value,
     * including 14 and 15, falls to default.
     */
    final public int type;
    final public Object target;

    /**
     * The argument order is target first, then type.
     */
    public SensoryTask(Object object,int type){
        this.type=type;
        this.target=object;
    }

    /**
     * Under the lock on tracker.m, clears g, then under the lock on i sets every entry of its
     * array b to false and d to true, and finally closes h if present. The locks nest m then i, so
     * other code that takes both must use the same order to avoid deadlock.
     */
    private final void resetTracker() {
        try {
            androidx.room.RoomDatabase tracker = (androidx.room.RoomDatabase) target;
            synchronized (tracker.m) {
                tracker.g = false;
                androidx.room.RoomDatabase.b_2 tableTracker = tracker.i;
                synchronized (tableTracker) {
                    Arrays.fill(tableTracker.b, false);
                    tableTracker.d = true;
                    Unit unit = Unit.INSTANCE;
                }
                Closeable closeable = tracker.h;
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            // An IOException from close leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Joins the items of d into one string with c after each item, so items a and b with c being
     * "," give "a,b,". The string is written under key b in preferences a. Holding the lock on d
     * keeps the list from changing mid-iteration for code that locks the same object.
     */
    private final void saveQueue() {
        e0_2 queue = (e0_2) target;
        synchronized (queue.d) {
            SharedPreferences.Editor editor = queue.a.edit();
            String key = queue.b;
            StringBuilder builder = new StringBuilder();
            for (String item : queue.d) {
                builder.append(item);
                builder.append(queue.c);
            }
            // commit writes synchronously and blocks the calling thread until the write finishes.
            editor.putString(key, builder.toString()).commit();
            return;
        }
    }

    public final void run(){
        switch(this.type){
            case 0:
                {
                    // Starts a player that SoundPlayer created and posted. The player's completion
                    // listener resets and releases it after playback, so this target must not be
                    // started twice.
                    MediaPlayer mediaPlayer = (MediaPlayer) target;
                    Intrinsics.checkNotNullParameter(mediaPlayer, "$mediaPlayer");
                    mediaPlayer.start();
                    return;
                }
            case 1:
                androidx.activity.k_2.a((androidx.activity.k_2) target);
                return;
            case 2:
                ((Toolbar) target).l();
                return;
            case 3:
                ((q1_2) target).a();
                throw null;
            case 4:
                {
                    k0_2 inputService = (k0_2) target;
                    Intrinsics.checkNotNullParameter(inputService, "this$0");
                    inputService.m = null;
                    // When a does not report focus, the queued commands are dropped by l.e()
                    // without acting on any of them.
                    if (!inputService.a.isFocused()) {
                        inputService.l.e();
                    } else {
                        // Both holders start null, meaning that no command of that kind was seen.
                        // A null value leaves its action out below.
                        Ref.ObjectRef<Boolean> startInput = new Ref.ObjectRef<>();
                        Ref.ObjectRef<Boolean> showKeyboard = new Ref.ObjectRef<>();
                        f0.e_2 commands = inputService.l;
                        int size = commands.c;
                        if (size > 0) {
                            Object[] content = commands.a;
                            int index = 0;
                            do {
                                // Folds the queue into two results. startInput ends as the last
                                // StartInput or StopInput seen, and showKeyboard as the last Show
                                // or HideKeyboard seen while input was not stopped. For example,
                                // [StartInput, ShowKeyboard, StopInput, HideKeyboard] gives
                                // startInput FALSE and showKeyboard TRUE, because HideKeyboard
                                // comes after the stop and is skipped.
                                k0_2.a_2 command = (k0_2.a_2) content[index];
                                Boolean value;
                                switch (command) {
                                    case StartInput:
                                        value = Boolean.TRUE;
                                        startInput.element = value;
                                        break;
                                    case StopInput:
                                        value = Boolean.FALSE;
                                        startInput.element = value;
                                        break;
                                    case ShowKeyboard:
                                    case HideKeyboard:
                                        if (!Intrinsics.areEqual(startInput.element, Boolean.FALSE)) {
                                            value = command == k0_2.a_2.ShowKeyboard;
                                            break;
                                        }
                                        // continue jumps to the loop condition, so the index still
                                        // advances while showKeyboard keeps its earlier value.
                                        continue;
                                    default:
                                        continue;
                                }
                                showKeyboard.element = value;
                            } while (++index < size);
                        }
                        // The queue is emptied before any action runs.
                        commands.e();
                        // b.c runs before the keyboard step when input started and again after it
                        // when input stopped, so in the example above b.e runs first, then b.c.
                        if (Intrinsics.areEqual(startInput.element, Boolean.TRUE)) {
                            inputService.b.c();
                        }
                        Boolean show = showKeyboard.element;
                        if (show != null) {
                            if (show) {
                                inputService.b.e();
                            } else {
                                inputService.b.d();
                            }
                        }
                        if (Intrinsics.areEqual(startInput.element, Boolean.FALSE)) {
                            inputService.b.c();
                        }
                    }
                    return;
                }
            case 5:
                {
                    androidx.emoji2.text.m_2.b_2 loader = (androidx.emoji2.text.m_2.b_2) target;
                    // Returns early without doing any work when h is already null under the lock
                    // on d.
                    synchronized (loader.d) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        b3.l_2 fontInfo = loader.d();
                        int resultCode = fontInfo.e;
                        if (resultCode == 2) {
                            synchronized (loader.d) {}
                        }
                        // Any nonzero code, for example 1, throws "fetchFonts result is not OK.
                        // (1)". The outer catch below reports it through h.a.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        androidx.emoji2.text.o_2 metadata;
                        try {
                            int traceInit = androidx.core.os.TraceCompat.a;
                            // Begin and end trace calls stay balanced on every path. A failure
                            // before the second begin ends one section, while a failure inside the
                            // inner try ends two, one in each catch.
                            androidx.core.os.TraceCompat.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            androidx.emoji2.text.m_2.a_2 fontProvider = loader.c;
                            Context context = loader.a_5;
                            fontProvider.getClass();
                            b3.l_2[] fontInfos = {fontInfo};
                            Typeface typeface = androidx.core.graphics.TypefaceCompat.a.b(context, fontInfos, 0);
                            MappedByteBuffer buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(loader.a_5, fontInfo.a);
                            // Both the mapped font buffer and the typeface are required; either
                            // one being null aborts with "Unable to open file."
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                androidx.core.os.TraceCompat.a_2.a("EmojiCompat.MetadataRepo.create");
                                metadata = new androidx.emoji2.text.o_2(typeface, androidx.emoji2.text.n_2.a(buffer));
                            } catch (Throwable createError) {
                                int traceInitInner = androidx.core.os.TraceCompat.a;
                                androidx.core.os.TraceCompat.a_2.b();
                                throw createError;
                            }
                            androidx.core.os.TraceCompat.a_2.b();
                        } catch (Throwable buildError) {
                            int traceInitOuter = androidx.core.os.TraceCompat.a;
                            androidx.core.os.TraceCompat.a_2.b();
                            throw buildError;
                        }
                        androidx.core.os.TraceCompat.a_2.b();
                        // The metadata is handed to h.b under the same lock as the early-return
                        // check, and is skipped if h was cleared meanwhile.
                        synchronized (loader.d) {
                            androidx.emoji2.text.EmojiCompat.i_2 callback = loader.h;
                            if (callback != null) {
                                callback.b(metadata);
                            }
                        }
                        // loader.b() runs after success and after failure alike.
                        loader.b();
                    } catch (Throwable error) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.EmojiCompat.i_2 callback = loader.h;
                            if (callback != null) {
                                callback.a(error);
                            }
                        }
                        loader.b();
                    }
                    return;
                }
            case 6:
                {
                    ArrayList transitioningViews = (ArrayList) target;
                    Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
                    g0_2.c(4, transitioningViews);
                    return;
                }
            case 7:
                LabelUtils.requireNull(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 8:
                resetTracker();
                return;
            case 9:
                {
                    g4.l_2 client = (g4.l_2) target;
                    Intrinsics.checkNotNullParameter(client, "this$0");
                    androidx.room.RoomDatabase tracker = client.b;
                    androidx.room.RoomDatabase.c_2 observer = client.e;
                    if (observer == null) {
                        // Throws the uninitialized-property error when e was never set, so this
                        // branch needs e assigned before it runs.
                        Intrinsics.throwUninitializedPropertyAccessException("observer");
                        throw null;
                    }
                    tracker.c(observer);
                    return;
                }
            case 10:
                {
                    g4.o_2 owner = (g4.o_2) target;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    owner.getClass();
                    throw null;
                }
            case 11:
                {
                    RoomSQLiteQuery liveData = (RoomSQLiteQuery) target;
                    int liveDataInit = RoomSQLiteQuery.v;
                    Intrinsics.checkNotNullParameter(liveData, "this$0");
                    // The compareAndSet on s lets only the first run register the observer with
                    // the tracker; later runs skip it.
                    if (liveData.s.compareAndSet(false, true)) {
                        androidx.room.RoomDatabase tracker = liveData.l.e;
                        s_2 observer = liveData.p;
                        tracker.getClass();
                        Intrinsics.checkNotNullParameter(observer, "observer");
                        tracker.a(new androidx.room.RoomDatabase.e_2(tracker, observer));
                    }
                    int computed;
                    do {
                        // r acts as a try-lock. A thread that fails to take it sets computed to 0
                        // and exits, leaving the work to the thread that holds it.
                        if (liveData.r.compareAndSet(false, true)) {
                            try {
                                Object value = null;
                                computed = 0;
                                // Each pass clears q and recomputes through o.call(), so repeated
                                // invalidations collapse into the latest value. An exception from
                                // call is wrapped in a RuntimeException, and r is still reset in
                                // finally.
                                while (liveData.q.compareAndSet(true, false)) {
                                    try {
                                        value = liveData.o.call();
                                        computed = 1;
                                    } catch (Exception e) {
                                        throw new RuntimeException("Exception while computing database live data.", e);
                                    }
                                }
                                // h receives a value only when at least one computation ran. If q
                                // was already false, nothing is published.
                                if (computed != 0) {
                                    liveData.h(value);
                                }
                            } finally {
                                liveData.r.set(false);
                            }
                        } else {
                            computed = 0;
                        }
                    } while (computed != 0 && liveData.q.get());
                    return;
                }
            case 12:
                {
                    CoroutineWorker worker = (CoroutineWorker) target;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    if (worker.f.a_5 instanceof i5.a_2.b_2) {
                        worker.e.b(null);
                    }
                    return;
                }
            case 13:
                {
                    b7.m_2 owner = (b7.m_2) target;
                    owner.d.b(new v0.n_2(owner, 6));
                    return;
                }
            case 16:
                {
                    m8.l_2 delegate = (m8.l_2) target;
                    // t receives the current popup state before m is overwritten, so t can still
                    // read the previous m.
                    boolean popupShowing = delegate.h.isPopupShowing();
                    delegate.t(popupShowing);
                    delegate.m = popupShowing;
                    return;
                }
            case 17:
                saveQueue();
                return;
            case 18:
                {
                    ObjectAnimator translationX = (ObjectAnimator) target;
                    int logoInit = LogoElement.h;
                    Intrinsics.checkNotNullParameter(translationX, "$translationX");
                    translationX.start();
                    return;
                }
            default:
                {
                    ResultBinding resultBinding = (ResultBinding) target;
                    int fragmentInit = ResultFragment.resultCode;
                    Intrinsics.checkNotNullParameter(resultBinding, "$this_apply");
                    ImageView statusIcon = resultBinding.statusIcon;
                    Intrinsics.checkNotNullExpressionValue(statusIcon, "statusIcon");
                    DialogUtilsKt.startAnimation(statusIcon, R.drawable.error_animation, false, false, null, 14);
                    return;
                }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
