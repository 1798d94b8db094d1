/*
 * Groups the two listener contracts: one receives a selected date or a changed list of dates, the
 * other receives the built day grid and the loaded schedule items.
 */
package com.rs.memo.pickupl.ui.monthview;

import java.util.List;

public final class MonthViewCallbacks {

    public interface SelectListener {
        void onDateSelected(long dateTimeMillis);
        void onDatesChanged(List<Long> dateTimeList, boolean isSilent);
    }

    public interface DataListener {
        void onDaysLoaded(List<DayItem> dayBeanList);
        void onScheduleLoaded(List<ScheduleItem> scheduleBeanList);
    }
}
