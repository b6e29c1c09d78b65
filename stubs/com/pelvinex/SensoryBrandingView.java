// Stand-in for the card scheme's sensory-branding view (Visa's Sensory Branding SDK, shipped in the
// app under com.pelvinex), which no registry here serves. The app only inflates it in the result
// animation layout and shows or hides it; the stand-in is a plain frame with no animation of its own.
package com.pelvinex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SensoryBrandingView extends FrameLayout {

    public SensoryBrandingView(Context context) {
        super(context);
    }

    public SensoryBrandingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SensoryBrandingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
