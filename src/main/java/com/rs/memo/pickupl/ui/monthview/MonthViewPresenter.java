/*
 * Builds the grid of DayItem cells for the month of a selected date and passes it to the
 * DataListener on the calling thread. A change of dates instead queues a LoadTask on
 * ThreadPoolUtils' task queue, and the task posts its result list back to the main looper. Both
 * entry points first refresh showWeek from stored preferences. The callback field is shared by the
 * synchronous grid path and the main-thread notification.
 */
package com.rs.memo.pickupl.ui.monthview;

import android.os.Handler;
import android.os.Looper;

import com.rs.memo.pickupl.calendarview.LunarCalendar;
import com.rs.memo.pickupl.utils.DateUtils;
import com.rs.memo.pickupl.utils.MmkvUtil;
import com.rs.memo.pickupl.utils.MonthCalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.joda.time.DateTime;

public class MonthViewPresenter implements MonthViewCallbacks.SelectListener {

    public MonthViewCallbacks.DataListener callback;

    public MonthViewPresenter(MonthViewCallbacks.DataListener callback) {
        this.callback = callback;
    }

    /**
     * Refreshed on each selection or date change from "monthview_show_week", and falls back to 1
     * when the stored text is not a number.
     */
    public int showWeek;


    @Override
    public void onDateSelected(long dateTime) {
        updateShowWeek();

        final List<DayItem> showList = new ArrayList<>();
        final List<DayItem> preList = new ArrayList<>();
        final List<DayItem> nextList = new ArrayList<>();

        DateTime selectDateTime = new DateTime(dateTime);
        int selectYear = selectDateTime.getYear();
        int selectMonth = selectDateTime.getMonthOfYear();
        // Number of previous-month days shown before day 1, which depends on the week-start offset
        // from getFirstDayOffset.
        int curMonthDaysFirstIndex = MonthCalendarUtils.getLeadingDayCount(selectYear, selectMonth, getFirstDayOffset());

        int preMonthDaysLength = 0;
        if (selectMonth == 1)
            preMonthDaysLength = MonthCalendarUtils.getMonthDaysCount(selectYear - 1, 12);
        else
            preMonthDaysLength = MonthCalendarUtils.getMonthDaysCount(selectYear, selectMonth - 1);

        int curMonthDaysLength = MonthCalendarUtils.getMonthDaysCount(selectYear, selectMonth);

        int nextMonthDaysLength = 0;
        if (selectMonth == 12)
            nextMonthDaysLength = MonthCalendarUtils.getMonthDaysCount(selectYear + 1, 1);
        else
            nextMonthDaysLength = MonthCalendarUtils.getMonthDaysCount(selectYear, selectMonth + 1);

        for (int i = 1; i <= preMonthDaysLength; i++) {
            // minusMonths(1) clamps the day of month (a March 31 selection becomes February 28 or
            // 29), so withDayOfMonth(i) stays valid for every i up to the previous month's length.
            long timeMillis = selectDateTime.minusMonths(1).withDayOfMonth(i).getMillis();
            preList.add(new DayItem(timeMillis, getLunarText(timeMillis), getShiftLabel(timeMillis), false, false, 24));
        }

        for (int i = 1; i <= curMonthDaysLength; i++) {
            long timeMillis = selectDateTime.withDayOfMonth(i).getMillis();
            long currentTimeMillis = System.currentTimeMillis();
            // A cell is marked as today only when the year, month and day of the current time all
            // match.
            if (DateUtils.INSTANCE.getDayOfMonth(currentTimeMillis) == i &&
                    selectYear == DateUtils.INSTANCE.getYear(currentTimeMillis) &&
                    selectMonth == DateUtils.INSTANCE.getMonth(currentTimeMillis)) {
                showList.add(new DayItem(timeMillis, getLunarText(timeMillis), getShiftLabel(timeMillis), true, true));
            } else {
                showList.add(new DayItem(timeMillis, getLunarText(timeMillis), getShiftLabel(timeMillis), false, true));
            }
        }

        for (int i = 1; i <= nextMonthDaysLength; i++) {
            long timeMillis = selectDateTime.plusMonths(1).withDayOfMonth(i).getMillis();
            nextList.add(new DayItem(timeMillis, getLunarText(timeMillis), getShiftLabel(timeMillis), false, false, 24));
        }

        // Prepends the last curMonthDaysFirstIndex days of the previous month; for example, with 3
        // leading days in a 31-day month, days 29, 30 and 31 go in front.
        showList.addAll(0, preList.subList(preList.size() - curMonthDaysFirstIndex, preList.size()));
        // Fill up to five or six full weeks with days of the next month
        int leftDay = 0;
        // Example: a 30-day month with 5 leading days gives 35 cells and adds none; a 31-day month
        // with 6 leading days gives 37 cells, so 5 next-month days are added to reach 42.
        if (showList.size() <= 35) {
            leftDay = 35 - showList.size();
        } else {
            leftDay = 42 - showList.size();
        }

        for (int i = 0; i < leftDay; i++) {
            showList.add(nextList.get(i));
        }

        // With no callback, the grid is built and then discarded.
        if (callback != null) {
            callback.onDaysLoaded(showList);
        }
    }

    public MonthViewCallbacks.DataListener getCallback() {
        return callback;
    }

    /**
     * Does no loading in run; it posts delivery of the result list to the main thread and is
     * executed by the pool through submitTask.
     */
    public class LoadTask implements Runnable {
        public boolean selected;
        public List result, dates;
        public long time;

        public LoadTask(boolean selected, List dates, List result, long time) {
            this.selected = selected;
            this.dates = dates;
            this.result = result;
            this.time = time;
        }

        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(new NotifyRunnable());
        }

        public class NotifyRunnable implements Runnable {
            @Override
            public void run() {
                // Delivers the same list object the task was constructed with.
                if (callback != null)
                    callback.onScheduleLoaded(result);
            }
        }
    }

    public Future<?> submitTask(Runnable runnable) {
        // The FutureTask has a null result, and it only runs once QueueWorker takes it from the
        // queue. If put is interrupted, the future is returned without being queued, so it never
        // runs.
        FutureTask<?> futureTask = new FutureTask<>(runnable, null);
        try {
            ThreadPoolUtils.instance.getTaskQueue().put(futureTask);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return futureTask;
    }

    @Override
    public void onDatesChanged(final List<Long> dateTimeList, boolean isSilent) {
        updateShowWeek();
        // The submission time is stored on the task, not the time the task runs.
        long time = System.currentTimeMillis();
        ArrayList scheduleBeanList = new ArrayList();
        LoadTask loadTask = new LoadTask(isSilent, dateTimeList, scheduleBeanList, time);
        submitTask(loadTask);
    }


    /**
     * Returns the same label for every date.
     */
    private String getShiftLabel(long time) {
        return "班";
    }
    private String getLunarText(long dateTimeMillis) {
        return LunarCalendar.getLunarText(DateUtils.INSTANCE.getYear(dateTimeMillis), DateUtils.INSTANCE.getMonth(dateTimeMillis), DateUtils.INSTANCE.getDayOfMonth(dateTimeMillis));
    }

    private void updateShowWeek() {
        showWeek = getMonthShowWeek();
    }

    /**
     * A stored value of 0 gives offset 1 and any other value gives 2; the offset is passed to
     * getLeadingDayCount.
     */
    private int getFirstDayOffset() {
        int offset;
        int startDate = MmkvUtil.getInt("calendar_start_date");
        if (startDate == 0) {
            offset = 1;
        } else {
            offset = 2;
        }
        return offset;
    }

    public final int getMonthShowWeek() {
        int week = 1;
        try {
            week = Integer.parseInt(MmkvUtil.getStringDefault("monthview_show_week", "1"));
        } catch (Exception e) {
            // falls back to 1
        }
        return week;
    }

}
