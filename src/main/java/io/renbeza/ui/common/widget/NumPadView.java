/*
 * Numeric keypad with ten digit TextViews, an accept button and a clean button, inflated from
 * view_num_pad. The constructor binds the views, turns accept clicks into a debounced Flow, and
 * attaches numbered listener objects to the digits and to the clean button. onKeyClick turns a
 * digit view's ID into its number and passes it to numListener. The other callbacks are plain
 * fields that callers set and read through the accessors.
 */
package io.renbeza.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ViewNumPadBinding;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.ui.common.R;

import app.ui.listeners.NumPadActionListener;
import app.ui.listeners.NumPadClickListener;
import listeners.NumPadLongClickListener;

import kotlin.Unit;

import app.payment.ui.DialogUtilsKt;

import androidx.viewbinding.ViewBindings;

public final class NumPadView extends LinearLayout {

    /**
     * No-argument callback; it stays null until setCleanListener assigns it.
     */
    public Function0<Unit> cleanListener;

    /**
     * No-argument callback; it stays null until setClearAllListener assigns it.
     */
    public Function0<Unit> clearAllListener;

    public final ViewNumPadBinding binding;
    /**
     * Built once in the constructor from the accept button; getOnAcceptClickListener returns this
     * same Flow every time.
     */
    public final Flow acceptClicks;

    /**
     * Receives one digit from 0 to 9 per call from onKeyClick; null means digit taps are dropped.
     */
    public Function1<? super Integer, Unit> numListener;

    public NumPadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_num_pad, this);
        // i holds the ID of the view being looked up. When a lookup returns null, the exception
        // after the nested checks names that view.
        int i = R.id.accept;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(this, i);
        if (imageButton != null) {
            i = R.id.clean;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(this, i);
            if (imageButton2 != null) {
                i = R.id.eight;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, i);
                if (textView != null) {
                    i = R.id.five;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(this, i);
                    if (textView2 != null) {
                        i = R.id.four;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(this, i);
                        if (textView3 != null) {
                            i = R.id.nine;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(this, i);
                            if (textView4 != null) {
                                i = R.id.one;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(this, i);
                                if (textView5 != null) {
                                    i = R.id.seven;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(this, i);
                                    if (textView6 != null) {
                                        i = R.id.six;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(this, i);
                                        if (textView7 != null) {
                                            i = R.id.three;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(this, i);
                                            if (textView8 != null) {
                                                i = R.id.two;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(this, i);
                                                if (textView9 != null) {
                                                    i = R.id.zero;
                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(this, i);
                                                    if (textView10 != null) {
                                                        // Arguments follow ViewNumPadBinding's constructor:
                                                        // root, accept, clean, then the digits in
                                                        // alphabetical order of their IDs (eight, five,
                                                        // four, nine, one, seven, six, three, two, zero).
                                                        ViewNumPadBinding viewNumPadBinding = new ViewNumPadBinding(this, imageButton, imageButton2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                        this.binding = viewNumPadBinding;
                                                        // Only the accept button is debounced; the digits
                                                        // and the clean button get ordinary click listeners.
                                                        this.acceptClicks = DialogUtilsKt.debounceViews(imageButton);
                                                        // The background comes from the theme's
                                                        // colorNumPadBackground attribute, so it follows the
                                                        // current theme.
                                                        setBackgroundColor(DialogUtilsKt.getThemeAttrValue(context, R.attr.colorNumPadBackground));
                                                        // The digits alternate between two listener classes.
                                                        // One, three, five, seven and nine get
                                                        // NumPadClickListener with indexes 0 to 4, and two,
                                                        // four, six, eight and zero get NumPadActionListener
                                                        // with indexes 1 to 5.
                                                        textView5.setOnClickListener(new NumPadClickListener(this, 0));
                                                        textView9.setOnClickListener(new NumPadActionListener(this, 1));
                                                        textView8.setOnClickListener(new NumPadClickListener(this, 1));
                                                        textView3.setOnClickListener(new NumPadActionListener(this, 2));
                                                        textView2.setOnClickListener(new NumPadClickListener(this, 2));
                                                        textView7.setOnClickListener(new NumPadActionListener(this, 3));
                                                        textView6.setOnClickListener(new NumPadClickListener(this, 3));
                                                        textView.setOnClickListener(new NumPadActionListener(this, 4));
                                                        textView4.setOnClickListener(new NumPadClickListener(this, 4));
                                                        textView10.setOnClickListener(new NumPadActionListener(this, 5));
                                                        // The clean button takes NumPadActionListener index
                                                        // 0, so indexes 0 to 5 of that class are all in use
                                                        // here.
                                                        imageButton2.setOnClickListener(new NumPadActionListener(this, 0));
                                                        // The clean button also handles long presses,
                                                        // through NumPadLongClickListener index 0.
                                                        imageButton2.setOnLongClickListener(new NumPadLongClickListener(this, 0));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Maps a clicked digit view to its number and passes it to the num listener.
    public static void onKeyClick(NumPadView view, View clicked) {
        // The number comes from the view's ID, not its text. For example, a tap on R.id.seven
        // passes 7 to numListener.
        int id = clicked.getId();
        int number;
        if (id == R.id.one) {
            number = 1;
        } else if (id == R.id.two) {
            number = 2;
        } else if (id == R.id.three) {
            number = 3;
        } else if (id == R.id.four) {
            number = 4;
        } else if (id == R.id.five) {
            number = 5;
        } else if (id == R.id.six) {
            number = 6;
        } else if (id == R.id.seven) {
            number = 7;
        } else if (id == R.id.eight) {
            number = 8;
        } else if (id == R.id.nine) {
            number = 9;
        } else {
            // Any other view, such as accept or clean, throws here before the listener is
            // consulted.
            if (id != R.id.zero) {
                throw new IllegalArgumentException("The view is not a num");
            }
            number = 0;
        }
        // Read at call time, so a listener set after construction still gets later taps; with
        // null, the digit is ignored.
        Function1<? super Integer, Unit> listener = view.numListener;
        if (listener != null) {
            listener.invoke(number);
        }
    }

    public final Function0<Unit> getCleanListener() {
        return this.cleanListener;
    }

    public final Function0<Unit> getClearAllListener() {
        return this.clearAllListener;
    }

    public final Function1<Integer, Unit> getNumListener() {
        // An unchecked cast that narrows the stored type; it returns the same function object.
        return (Function1<Integer, Unit>) this.numListener;
    }

    public final Flow<View> getOnAcceptClickListener() {
        return this.acceptClicks;
    }

    /**
     * Whether the accept button is enabled.
     */
    public final boolean getAcceptEnabled() {
        return this.binding.accept.isEnabled();
    }

    public final void setAcceptEnabled(boolean z) {
        // A disabled accept button stops receiving clicks until it is enabled again.
        this.binding.accept.setEnabled(z);
    }

    /**
     * Stores the callback as given; null removes it.
     */
    public final void setCleanListener(Function0<Unit> noArgFunction) {
        this.cleanListener = noArgFunction;
    }

    public final void setClearAllListener(Function0<Unit> noArgFunction) {
        this.clearAllListener = noArgFunction;
    }

    /**
     * Stores the callback as given; onKeyClick reads it on every digit tap, and null stops digits
     * being delivered.
     */
    public final void setNumListener(Function1<? super Integer, Unit> function1) {
        this.numListener = function1;
    }
}
