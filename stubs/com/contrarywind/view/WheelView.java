/*
 * Stand-in for Android-PickerView's wheelview (com.contrarywind.view.WheelView), which is not
 * served: a vertical wheel of the adapter's items; drag or fling it, it settles on the item under
 * the centre lines.
 */
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 2f;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    /** Position in items; fractional while dragging. */
    private float pos;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attributes reach only View here, while the library's WheelView reads its gravity,
        // colours and text size from them.
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (animator != null) animator.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                pos = clamp(pos + dy / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                settle(Math.round(clamp(pos - vy * 0.25f / itemHeight())));
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        pos = clamp(Math.round(pos));
        invalidate();
    }

    public int getCurrentItem() {
        int n = count();
        return n == 0 ? 0 : ((Math.round(pos) % n) + n) % n;
    }

    public void setCurrentItem(int currentItem) {
        if (animator != null) animator.cancel();
        pos = clamp(currentItem);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float clamp(float p) {
        return cyclic ? p : Math.max(0, Math.min(p, count() - 1));
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private void settle(final int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(pos, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            pos = (float) a.getAnimatedValue();
            invalidate();
            if (a.getAnimatedFraction() == 1f) {
                pos = clamp(getCurrentItem());
                if (listener != null) listener.onItemSelected(getCurrentItem());
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) {
            settle(Math.round(pos));
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (itemHeight() * visibleCount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), center = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
        int n = count();
        if (n == 0) return;
        int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        paint.setTextAlign(g == Gravity.LEFT ? Paint.Align.LEFT : g == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float x = g == Gravity.LEFT ? 0 : g == Gravity.RIGHT ? getWidth() : getWidth() / 2f;
        int first = (int) Math.floor(pos) - visibleCount / 2 - 1;
        for (int i = first; i <= first + visibleCount + 2; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float y = center + (i - pos) * h;
            paint.setColor(Math.abs(i - pos) < 0.5f ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(((i % n) + n) % n)), x, y + paint.getTextSize() / 3, paint);
        }
    }
}
