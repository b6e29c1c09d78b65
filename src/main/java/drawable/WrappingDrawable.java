/*
 * Wraps another Drawable and forwards drawing, sizing, state, alpha, filter and tint calls to it.
 * DrawableCompat handles auto-mirroring, hotspot and tint calls. The wrapper registers itself as
 * the delegate's callback, so the delegate's invalidation and scheduling requests are raised again
 * on the wrapper and reach the wrapper's own callback. Bounds and level reach the delegate only
 * through onBoundsChange and onLevelChange, so callers set them on the wrapper.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class WrappingDrawable extends Drawable implements Drawable.Callback {
	/**
	 * Assigning this field directly skips the setCallback wiring done in the constructor, so the
	 * new drawable's invalidations would not reach this wrapper.
	 */
	public Drawable delegate;

	/**
	 * A drawable must be set before use, because every forwarding method dereferences delegate.
	 */
	public WrappingDrawable(Drawable drawable) {
		Drawable oldDrawable = this.delegate;

		if (oldDrawable != null) {
			oldDrawable.setCallback(null);
		}

		this.delegate = drawable;

		if (drawable != null) {
			drawable.setCallback(this);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The delegate draws within the bounds that onBoundsChange copied to it.
		delegate.draw(canvas);
	}

	@Override
	public final int getChangingConfigurations() {
		return delegate.getChangingConfigurations();
	}

	@Override
	public final Drawable getCurrent() {
		return delegate.getCurrent();
	}

	@Override
	public final int getIntrinsicHeight() {
		return delegate.getIntrinsicHeight();
	}

	@Override
	public final int getIntrinsicWidth() {
		return delegate.getIntrinsicWidth();
	}

	@Override
	public final int getMinimumHeight() {
		return delegate.getMinimumHeight();
	}

	@Override
	public final int getMinimumWidth() {
		return delegate.getMinimumWidth();
	}

	@Override
	public final int getOpacity() {
		return delegate.getOpacity();
	}

	@Override
	public final boolean getPadding(Rect padding) {
		return delegate.getPadding(padding);
	}

	@Override
	public final int[] getState() {
		return delegate.getState();
	}

	@Override
	public final Region getTransparentRegion() {
		return delegate.getTransparentRegion();
	}

	@Override
	public final void invalidateDrawable(Drawable drawable) {
		invalidateSelf();
	}

	@Override
	public final boolean isAutoMirrored() {
		return androidx.core.graphics.drawable.DrawableCompat.isAutoMirrored(delegate);
	}

	@Override
	public final boolean isStateful() {
		return delegate.isStateful();
	}

	@Override
	public final void jumpToCurrentState() {
		delegate.jumpToCurrentState();
	}

	@Override
	public final void onBoundsChange(Rect bounds) {
		delegate.setBounds(bounds);
	}

	@Override
	public final boolean onLevelChange(int level) {
		return delegate.setLevel(level);
	}

	@Override
	public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
		scheduleSelf(runnable, when);
	}

	@Override
	public final void setAlpha(int alpha) {
		delegate.setAlpha(alpha);
	}

	@Override
	public final void setAutoMirrored(boolean mirrored) {
		androidx.core.graphics.drawable.DrawableCompat.setAutoMirrored(delegate, mirrored);
	}

	@Override
	public final void setChangingConfigurations(int configs) {
		delegate.setChangingConfigurations(configs);
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		delegate.setColorFilter(colorFilter);
	}

	@Override
	public final void setDither(boolean dither) {
		delegate.setDither(dither);
	}

	@Override
	public final void setFilterBitmap(boolean filter) {
		delegate.setFilterBitmap(filter);
	}

	@Override
	public void setHotspot(float x, float y) {
		androidx.core.graphics.drawable.DrawableCompat.setHotspot(delegate, x, y);
	}

	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) {
		androidx.core.graphics.drawable.DrawableCompat.setHotspotBounds(delegate, left, top, right, bottom);
	}

	@Override
	public boolean setState(int[] stateSet) {
		// The result comes from the delegate and reports whether its appearance changed. getState
		// also reads the delegate.
		return delegate.setState(stateSet);
	}

	@Override
	public final void setTint(int tintColor) {
		androidx.core.graphics.drawable.DrawableCompat.setTint(delegate, tintColor);
	}

	@Override
	public final void setTintList(ColorStateList tint) {
		androidx.core.graphics.drawable.DrawableCompat.setTintList(delegate, tint);
	}

	@Override
	public final void setTintMode(PorterDuff.Mode tintMode) {
		androidx.core.graphics.drawable.DrawableCompat.setTintMode(delegate, tintMode);
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		// super updates the wrapper's own visibility flag. The delegate's setVisible runs only
		// when super returns false, and a true from super is returned without calling the
		// delegate.
		var result = super.setVisible(visible, restart);
		return result ? true : delegate.setVisible(visible, restart);
	}

	@Override
	public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
		// Pairs with scheduleDrawable, removing the runnable through the wrapper's own callback.
		unscheduleSelf(runnable);
	}
}
