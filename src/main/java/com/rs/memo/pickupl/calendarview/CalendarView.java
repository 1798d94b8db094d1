/*
 * Draws a month grid of 42 day cells (six Sunday-first weeks) under a bar of week names, and turns
 * taps and horizontal flings into selection and month changes. setPage rebuilds the cells only
 * when the month changes and reports whether it did, so select, showMonth and scrollMonth fire
 * OnMonthChangeListener only on a real change. Outside range mode a tap selects one day and
 * notifies OnCalendarSelectListener. In range mode a tap sets rangeStart or rangeEnd according to
 * startRange and notifies OnCalendarRangeSelectListener. Week mode, switched by CalendarLayout,
 * measures and draws only the row that holds the selected day.
 */
package com.rs.memo.pickupl.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The project's month calendar: one month page (6 weeks, Sunday first) under a week bar. A tap
 * selects a day (or, in range mode, sets the range start or end); a horizontal fling or
 * scrollToPre/scrollToNext changes month. In week mode (CalendarLayout.shrink) only the row of
 * the selected day is shown.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        /** true when the whole month shows, false when shrunk to one week. */
        void onViewChange(boolean isMonthView);
    }

    /**
     * One character per column, starting on Sunday, to match the Sunday-first grid built by
     * setPage.
     */
    private static final String WEEK = "日一二三四五六";
    private static final int ACCENT = 0xFFF4A300;

    /**
     * Both fields start at 0, so the first setPage call never matches them and always builds the
     * cells.
     */
    private int pageYear, pageMonth;
    /**
     * After construction this always holds 42 cells; it is cleared and refilled in place on each
     * month change.
     */
    private final List<Calendar> cells = new ArrayList<>();
    private Calendar selected;
    /**
     * Only the keys matter. They are compared with Calendar.toString(), so a day is marked when
     * "yyyyMMdd" is present as a key.
     */
    private Map<String, Calendar> schemes = new HashMap<>();
    /**
     * startRange begins as true, so the first tap in range mode sets the range start.
     */
    private boolean rangeMode, startRange = true, weekMode;
    private Calendar rangeStart, rangeEnd;

    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean night;
    private final float density = getResources().getDisplayMetrics().density;
    private final GestureDetector detector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Selects today and builds its page before any tap. No listener is set yet, so nothing is
        // notified here.
        selected = new Calendar(getCurYear(), getCurMonth(), getCurDay());
        setPage(selected.getYear(), selected.getMonth());
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // In week mode only the selected row is on screen, so any tap belongs to that row.
                // In month mode the row is worked out from the tap's height below the header.
                int row = weekMode ? selectedRow() : (int) ((e.getY() - header()) / cellHeight());
                int col = (int) (e.getX() * 7 / getWidth());
                // The header check is needed because the int cast truncates toward zero: a tap 10
                // px above the first row would otherwise give row 0. Taps below six rows or past
                // the right edge give row > 5 or col > 6.
                if (e.getY() < header() || row > 5 || col > 6) return false;
                onCellClick(cells.get(row * 7 + col));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Mostly vertical flings are ignored. A leftward fling (negative vx) moves to the
                // next month.
                if (Math.abs(vx) < Math.abs(vy)) return false;
                if (vx < 0) scrollToNext(true);
                else scrollToPre(true);
                return true;
            }
        });
    }

    // ---- public API used by the screens ----

    /** The day cells of the visible month page, first to last. */
    public List<Calendar> getCurrentMonthCalendars() {
        // This is the live list, so its contents change whenever the month changes.
        return cells;
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        // Keeps the caller's map itself, so later changes to it appear at the next redraw.
        schemes = map;
        invalidate();
    }

    public void clearSchemeDate() {
        schemes = new HashMap<>();
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        // Selecting the day also shows its month. isClick is false, which tells listeners the
        // selection did not come from a tap.
        select(new Calendar(year, month, day), false);
    }

    public void scrollToPre(boolean smoothScroll) {
        scrollMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        scrollMonth(1);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }

    public void setSelectRangeMode() {
        rangeMode = true;
        invalidate();
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        invalidate();
    }

    /** true: the next tap sets the range start (and drops the end); false: it sets the end. */
    public void setStartRange(boolean startRange) {
        // In onCellClick, false only produces an end once a start exists; without a start, the tap
        // still becomes the start.
        this.startRange = startRange;
    }

    public void setSelectStartCalendar(int year, int month, int day) {
        setSelectStartCalendar(new Calendar(year, month, day));
    }

    /** Sets the range start, makes it the selected day and shows its month. */
    public void setSelectStartCalendar(Calendar calendar) {
        // A null calendar clears the start but leaves the selection and the shown month as they
        // are.
        rangeStart = calendar;
        if (calendar != null) {
            selected = calendar;
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        invalidate();
    }

    public void setSelectEndCalendar(Calendar calendar) {
        rangeEnd = calendar;
        invalidate();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    // ---- behaviour ----

    void onCellClick(Calendar calendar) {
        if (!rangeMode) {
            select(calendar, true);
            return;
        }
        // In range mode the tapped day also becomes selected, which is the row that week mode
        // shows.
        selected = calendar;
        // Example: with startRange false and rangeStart set to the 3rd, tapping the 9th sets
        // rangeEnd; with no rangeStart, the same tap sets the start instead.
        boolean isEnd = !startRange && rangeStart != null;
        if (isEnd) {
            rangeEnd = calendar;
        } else {
            rangeStart = calendar;
            // A new start drops any old end, so no range band is drawn until an end is tapped
            // again.
            rangeEnd = null;
        }
        // A tap on a grey cell from a neighbouring month moves the page to that month.
        showMonth(calendar.getYear(), calendar.getMonth());
        invalidate();
        if (rangeListener != null) rangeListener.onCalendarRangeSelect(calendar, isEnd);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        // Points the page at the day's month; changed is true only if the cells were rebuilt.
        boolean changed = setPage(calendar.getYear(), calendar.getMonth());
        invalidate();
        // The select listener runs before the month listener, and it is not called in range mode.
        if (!rangeMode && selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
        if (changed && monthListener != null) monthListener.onMonthChange(pageYear, pageMonth);
    }

    /** Moves by months; outside range mode the new month's 1st (or today) becomes selected. */
    private void scrollMonth(int delta) {
        // Works in months from year 0. For January 2024 with delta −1, 24288 + 0 − 1 = 24287 gives
        // year 2023 and month 24287 % 12 + 1 = 12.
        int months = pageYear * 12 + pageMonth - 1 + delta;
        int year = months / 12, month = months % 12 + 1;
        if (rangeMode) {
            showMonth(year, month);
        } else if (year == getCurYear() && month == getCurMonth()) {
            scrollToCurrent();
        } else {
            select(new Calendar(year, month, 1), false);
        }
    }

    private void showMonth(int year, int month) {
        // Unlike select, this leaves the selection where it is.
        if (setPage(year, month) && monthListener != null) monthListener.onMonthChange(year, month);
        invalidate();
    }

    private boolean setPage(int year, int month) {
        // Returning false here also leaves cells untouched, so re-selecting in the same month does
        // not rebuild the grid.
        if (year == pageYear && month == pageMonth) return false;
        pageYear = year;
        pageMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st, because DAY_OF_WEEK is 1 for Sunday.
        c.add(java.util.Calendar.DATE, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        cells.clear();
        // Always six weeks, even for a month that fits in four or five, so the trailing cells come
        // from the next month.
        for (int i = 0; i < 42; i++) {
            cells.add(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DATE, 1);
        }
        return true;
    }

    /** Called by CalendarLayout: true shows only the selected week. */
    void setWeekMode(boolean weekMode) {
        // The early return means the layout pass and the listener happen only on a real change.
        if (this.weekMode == weekMode) return;
        this.weekMode = weekMode;
        // The height in onMeasure depends on weekMode, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
        if (viewListener != null) viewListener.onViewChange(!weekMode);
    }

    private int selectedRow() {
        // indexOf uses Calendar.equals. If the selected day is not on this page, row 0 is used.
        int i = cells.indexOf(selected);
        return i < 0 ? 0 : i / 7;
    }

    private float header() {
        // At density 3 the header is 90 px and each row 144 px, so month mode measures 90 + 6·144
        // = 954 px and week mode 234 px.
        return 30 * density;
    }

    private float cellHeight() {
        return 48 * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit from the parent, the screen width is used.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (header() + cellHeight() * (weekMode ? 1 : 6)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each column is one seventh of the current width, so taps in onSingleTapUp and the
        // drawing here use the same columns.
        float cw = getWidth() / 7f, ch = cellHeight();
        paint.setTextSize(13 * density);
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), cw * i + cw / 2, header() * 0.65f, paint);
        }
        paint.setTextSize(15 * density);
        // Week mode draws cells firstRow·7 to firstRow·7 + 6, and only those.
        int firstRow = weekMode ? selectedRow() : 0, rows = weekMode ? 1 : 6;
        for (int i = firstRow * 7; i < (firstRow + rows) * 7; i++) {
            Calendar c = cells.get(i);
            // Subtracting firstRow puts the one visible row of week mode directly under the
            // header.
            float cx = cw * (i % 7) + cw / 2, cy = header() + ch * (i / 7 - firstRow) + ch / 2;
            // The radius is 40% of the smaller cell side, so the circle fits the cell whatever its
            // shape.
            float r = Math.min(cw, ch) * 0.4f;
            boolean marked;
            if (rangeMode) {
                marked = c.equals(rangeStart) || c.equals(rangeEnd);
                // Days strictly between the two ends get a translucent band, and only when both
                // ends are set; the ends themselves get the solid circle below.
                if (!marked && rangeStart != null && rangeEnd != null && inRange(c)) {
                    paint.setColor(0x33F4A300);
                    canvas.drawRect(cx - cw / 2, cy - r, cx + cw / 2, cy + r, paint);
                }
            } else {
                marked = c.equals(selected);
            }
            if (marked) {
                paint.setColor(ACCENT);
                canvas.drawCircle(cx, cy, r, paint);
            }
            // Colour order: white on a marked circle, then grey for other months' days, then the
            // accent for today, then normal text; the night flag picks the darker-skin greys.
            paint.setColor(marked ? 0xFFFFFFFF : c.getMonth() != pageMonth ? (night ? 0xFF666666 : 0xFFCCCCCC)
                    : c.isCurrentDay() ? ACCENT : night ? 0xFFE0E0E0 : 0xFF333333);
            canvas.drawText(String.valueOf(c.getDay()), cx, cy + 5 * density, paint);
            // The scheme dot sits below the number and turns white on a marked day so it stays
            // visible on the accent circle.
            if (schemes.containsKey(c.toString())) {
                paint.setColor(marked ? 0xFFFFFFFF : ACCENT);
                canvas.drawCircle(cx, cy + r * 0.7f, 2 * density, paint);
            }
        }
    }

    /** The night skin's day colours (SkinManager). */
    public void setNight(boolean night) {
        // The flag is read by onDraw on its next run.
        this.night = night;
    }

    private boolean inRange(Calendar c) {
        // The ends may have been tapped in either order, so they are sorted first. For an end on
        // the 3rd and a start on the 9th, days 4 to 8 are inside.
        boolean ordered = rangeStart.compareTo(rangeEnd) <= 0;
        Calendar lo = ordered ? rangeStart : rangeEnd, hi = ordered ? rangeEnd : rangeStart;
        return c.compareTo(lo) > 0 && c.compareTo(hi) < 0;
    }
}
