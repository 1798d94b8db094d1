/*
 * A plain year, month and day value type used as the grid cell, the selection and the range ends
 * of CalendarView. Ordering, equality and hashing all rest on the same packed yyyymmdd number, so
 * they stay consistent with each other.
 */
package com.rs.memo.pickupl.calendarview;

/**
 * One day of the month calendar: year, month (1-based) and day. toString() is "yyyyMMdd", the
 * key of the scheme map.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;

    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    /** Midnight (local time) at the start of this day. */
    public long getTimeInMillis() {
        // clear() zeroes the hour, minute and second fields, so the result is the start of the
        // day.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public boolean isCurrentDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // java.util.Calendar counts months from 0, so 1 is added to match this class's 1-based
        // month.
        return year == c.get(java.util.Calendar.YEAR) && month == c.get(java.util.Calendar.MONTH) + 1
                && day == c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    int compareTo(Calendar o) {
        // Packs the date as a decimal number, so 2024-03-05 becomes 20240305; this orders
        // correctly while month and day stay below 100.
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        // Equality means the same packed date, which keeps it consistent with hashCode.
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
