/*
 * Holds the data for one cell of the month grid: its timestamp, lunar and holiday texts, a today
 * flag and an in-displayed-month flag, plus four float coordinates for a marker point. Two
 * accessor sets read the same fields, so getTimeMillis and getDate return the same value. The mask
 * constructor and copyWithDefaults let callers replace selected arguments with defaults or with an
 * existing item's values. equals, hashCode and toString use only the five data fields and ignore
 * the marker coordinates.
 */
package com.rs.memo.pickupl.ui.monthview;

import android.text.TextUtils;

public final class DayItem{

    /**
     *  日期
     */
    public long date;
    /**
     * 农历描述
     */
    public String lunarText;
    /**
     * 节日描述
     */
    public String holidayText;
    /**
     * 今日标记
     */
    public boolean today;
    /**
     * 当月标记
     */
    public boolean curMonthDay;

    /**
     * 标记点位置
     */
    public float pointLeftx=0;
    /**
     * These marker coordinates, like pointLeftx, start at 0 and are not compared in equals or
     * hashCode, so two items that differ only in marker position are equal.
     */
    public float pointRightx=0;
    public float pointTopy=0;
    public float pointBottomy=0;

    public long getTimeMillis(){
        return date;
    }
    public String getHolidayName(){
        return holidayText;
    }
    public String getLunarName(){
        return lunarText;
    }
    public boolean isTodayFlag(){
        return today;
    }
    public boolean isCurMonthDayFlag(){
        return curMonthDay;
    }
    public float getLeftPointx() {
        return pointLeftx;
    }
    public float getRightPointx() {
        return pointRightx;
    }
    public float getPointTopy() {
        return pointTopy;
    }
    public float getPointBottomy() {
        return pointBottomy;
    }
    /**
     * The parameter is a boxed Float that is unboxed on assignment, so passing null throws
     * NullPointerException; setRightPointx behaves the same way.
     */
    public void setLeftPointx(Float x) {
        this.pointLeftx = x;
    }

    public void setPointBottomy(float pointBottomy) {
        this.pointBottomy = pointBottomy;
    }

    public void setPointTopy(float pointTopy) {
        this.pointTopy = pointTopy;
    }

    public void setRightPointx(Float x) {
        this.pointRightx = x;
    }

    public DayItem(long timeMillis, String lunar,String holiday, boolean isToday, boolean isCurMonthDay) {
        date = timeMillis;
        lunarText = lunar;
        holidayText = holiday;
        today = isToday;
        curMonthDay = isCurMonthDay;
    }

    /**
     * Bits of defaultMask replace holiday (4), isToday (8) and isCurMonthDay (16) with their defaults.
     */
    public DayItem(long timeMillis, String lunar, String holiday, boolean isToday, boolean isCurMonthDay, int defaultMask) {
        // Only bits 4, 8 and 16 are checked; for example, mask 24 (8|16) forces today and
        // curMonthDay to false but keeps the given holiday text. The presenter passes 24 for days
        // from the neighbouring months.
        this(timeMillis, lunar, (defaultMask & 4) != 0 ? "" : holiday, (defaultMask & 8) != 0 ? false : isToday,
                (defaultMask & 0x10) != 0 ? false : isCurMonthDay);
    }

    public long getDate() {
        return date;
    }

    public String getLunarText() {
        return lunarText;
    }

    public String getHolidayText() {
        return holidayText;
    }

    public  boolean isToday() {
        return today;
    }

    public boolean isCurMonthDay() {
        return curMonthDay;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setLunarText(String lunarText) {
        this.lunarText = lunarText;
    }

    public void setHolidayText(String holidayText) {
        this.holidayText = holidayText;
    }

    public  void setToday(boolean today) {
        this.today = today;
    }

    public void setCurMonthDay(boolean curMonthDay) {
        this.curMonthDay = curMonthDay;
    }

    /**
     * Reads none of this item's fields: all five values come from the arguments, and the marker
     * coordinates of the new item start at 0.
     */
    public DayItem copy(long date, String lunarText, String holidayText, boolean today, boolean curMonthDay) {
        return new DayItem(date, lunarText, holidayText,today,curMonthDay);
    }

    /**
     * Copies item; each set bit of defaultMask keeps the item's own value for that argument.
     */
    public static DayItem copyWithDefaults(DayItem item, long date, String lunarText, String holidayText, boolean today,
            boolean curMonthDay, int defaultMask, Object unused) {
        // Bits 1, 2, 4, 8 and 16 select date, lunarText, holidayText, today and curMonthDay in
        // that order; for example, mask 3 keeps the item's date and lunar text and takes the other
        // three values from the arguments.
        return item.copy((defaultMask & 1) != 0 ? item.date : date, (defaultMask & 2) != 0 ? item.lunarText : lunarText,
                (defaultMask & 4) != 0 ? item.holidayText : holidayText, (defaultMask & 8) != 0 ? item.today : today,
                (defaultMask & 0x10) != 0 ? item.curMonthDay : curMonthDay);
    }

    @Override
    public String toString() {
        return "ItemMonthViewDay(date=" + this.date + ", lunarText=" + this.lunarText + ", holidayText=" + this.holidayText + ", today=" + this.today + ", curMonthDay=" + this.curMonthDay + ")";
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit date into an int the same way Long.hashCode does, then combines each
        // field with multiplier 31. A null string adds 0, which matches equals treating two nulls
        // as equal.
        int result = (int) (this.date ^ this.date >>> 32);
        result = result * 31 + (this.lunarText != null ? this.lunarText.hashCode() : 0);
        result = result * 31 + (this.holidayText != null ? this.holidayText.hashCode() : 0);
        result = result * 31 + (this.today ? 1 : 0);
        result = result * 31 + (this.curMonthDay ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DayItem) {
                DayItem item = (DayItem)other;
                // TextUtils.equals returns true when both strings are null, so items with null
                // texts can still be equal.
                if (this.date == item.date && TextUtils.equals(this.lunarText, item.lunarText) && TextUtils.equals(this.holidayText, item.holidayText) && this.today == item.today && this.curMonthDay == item.curMonthDay) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
