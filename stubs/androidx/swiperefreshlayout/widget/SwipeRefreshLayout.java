// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (artifact
// androidx.swiperefreshlayout:swiperefreshlayout, not served by the registries here): a container of one
// scrolling view that reports a downward pull at the top as a refresh request. Members the app calls only.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    /** Told when a pull gesture asks for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = Float.NaN;
    private final float pullDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the real widget triggers after a pull of 64dp
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the refresh state; setting it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean childCanScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || childCanScrollUp()) {
            downY = Float.NaN;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return !Float.isNaN(downY) && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && !Float.isNaN(downY)) {
            if (ev.getY() - downY >= pullDistance && !refreshing) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
            downY = Float.NaN;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            downY = Float.NaN;
        }
        return true;
    }
}
