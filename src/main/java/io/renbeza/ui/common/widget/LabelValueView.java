/*
 * Compound view with a label TextView and a value TextView, inflated from view_label_value. The
 * constructor reads the label, value, label_color and value_color XML attributes and applies them
 * through the setters. Each setter updates the TextView and keeps the value in a field, and the
 * getters read those fields, not the views.
 */
package io.renbeza.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ViewLabelValueBinding;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.ui.common.R;

import app.payment.ui.DialogUtilsKt;

import androidx.viewbinding.ViewBindings;

public final class LabelValueView extends ConstraintLayout {

    public final ViewLabelValueBinding binding;
    public int color;

    public String labelText;
    public int labelColor;

    public String valueText;
    public int valueColor;

    public LabelValueView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as root adds the layout's children directly to this
        // ConstraintLayout, so findChildViewById can find them below.
        LayoutInflater.from(context).inflate(R.layout.view_label_value, this);
        // i always holds the ID currently being looked up. If a lookup returns null, the exception
        // at the end of the constructor names that missing view.
        int i = R.id.label;
        TextView textView = (TextView) ViewBindings.findChildViewById(this, i);
        if (textView != null) {
            i = R.id.value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(this, i);
            if (textView2 != null) {
                this.binding = new ViewLabelValueBinding(this, textView, textView2);
                this.labelText = "";
                this.valueText = "";
                // The label and value colors are replaced by the setters below. color stays -1
                // until setColor is called.
                this.color = -1;
                this.labelColor = -1;
                this.valueColor = -1;
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LabelValueView);
                Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026styleable.LabelValueView)");
                String string = obtainStyledAttributes.getString(R.styleable.LabelValueView_android_label);
                // A missing attribute becomes the empty string, because setLabel rejects null.
                setLabel(string == null ? "" : string);
                String string2 = obtainStyledAttributes.getString(R.styleable.LabelValueView_android_value);
                setValue(string2 != null ? string2 : "");
                // If label_color is not set in XML, the color comes from the theme's colorDark100
                // attribute; value_color on the next line uses the same fallback.
                setLabelColor(obtainStyledAttributes.getColor(R.styleable.LabelValueView_label_color, DialogUtilsKt.getThemeAttrValue(context, R.attr.colorDark100)));
                setValueColor(obtainStyledAttributes.getColor(R.styleable.LabelValueView_value_color, DialogUtilsKt.getThemeAttrValue(context, R.attr.colorDark100)));
                // The TypedArray is recycled only after every attribute has been read; reading
                // from it afterwards is not allowed.
                obtainStyledAttributes.recycle();
                return;
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns -1 until setColor has been called.
     */
    public final int getColor() {
        return this.color;
    }

    public final String getLabel() {
        return this.labelText;
    }

    public final int getLabelColor() {
        return this.labelColor;
    }

    public final String getValue() {
        return this.valueText;
    }

    public final int getValueColor() {
        return this.valueColor;
    }

    /**
     * Colors both TextViews but leaves labelColor and valueColor unchanged, so getLabelColor and
     * getValueColor keep returning the earlier values.
     */
    public final void setColor(int i) {
        this.binding.label.setTextColor(i);
        this.binding.value.setTextColor(i);
        this.color = i;
    }

    public final void setLabel(String str) {
        // A null string throws NullPointerException before the view or field is touched; setValue
        // checks the same way.
        Intrinsics.checkNotNullParameter(str, "value");
        this.binding.label.setText(str);
        this.labelText = str;
    }

    public final void setLabelColor(int i) {
        this.binding.label.setTextColor(i);
        this.labelColor = i;
    }

    public final void setValue(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.binding.value.setText(str);
        this.valueText = str;
    }

    public final void setValueColor(int i) {
        this.binding.value.setTextColor(i);
        this.valueColor = i;
    }
}
