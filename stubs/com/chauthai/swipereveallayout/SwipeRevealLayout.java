/*
 * Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which is not
 * served: a layout of two children, the secondary view (first child, placed at the right edge)
 * under the main view (second child); dragging the main view left reveals the secondary view, and
 * on release it opens or closes, whichever is nearer.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** Told by ViewBinderHelper when the layout settles open (true) or closed (false). */
    interface StateListener {
        void onStateChanged(boolean open);
    }

    private SwipeListener swipeListener;
    StateListener stateListener;
    private boolean lockDrag;
    private boolean dragging;
    private float downX, downY, startTranslation;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes reach only FrameLayout, so the library's drag edge and mode settings from
        // XML are ignored, and the secondary view always opens from the right.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View secondary = getChildAt(0);
        int w = secondary.getMeasuredWidth();
        secondary.layout(right - left - getPaddingRight() - w, secondary.getTop(), right - left - getPaddingRight(), secondary.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || getChildCount() < 2) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = Math.max(-revealWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                mainView().setTranslationX(t);
                if (swipeListener != null && revealWidth() > 0) swipeListener.onSlide(this, -t / revealWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the distance decides here. With a secondary view 120 wide, a drag to -61
                // opens (61 > 60) and -60 closes. The library also settles by the direction of a
                // fast fling.
                settle(-mainView().getTranslationX() > revealWidth() / 2f, true);
                return true;
        }
        return true;
    }

    /** Opens or closes the layout, animated or at once. */
    void settle(final boolean open, boolean animate) {
        if (getChildCount() < 2) return;
        Runnable done = () -> {
            if (swipeListener != null) {
                if (open) swipeListener.onOpened(this);
                else swipeListener.onClosed(this);
            }
            if (stateListener != null) stateListener.onStateChanged(open);
        };
        float target = open ? -revealWidth() : 0;
        if (animate) {
            mainView().animate().translationX(target).setDuration(150).withEndAction(done).start();
        } else {
            mainView().animate().cancel();
            mainView().setTranslationX(target);
            if (open && revealWidth() == 0) post(() -> mainView().setTranslationX(-revealWidth()));
        }
    }
}
