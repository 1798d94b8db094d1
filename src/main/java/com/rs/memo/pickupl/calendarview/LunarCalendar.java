package com.rs.memo.pickupl.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/** Lunar text of a day, from cn.6tail:lunar. */
public final class LunarCalendar {
    private LunarCalendar() {
    }

    /** A festival or solar term if the day has one, else the lunar day; the 1st shows the month. */
    public static String getLunarText(int year, int month, int day) {
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        if (!lunar.getFestivals().isEmpty()) return lunar.getFestivals().get(0);
        if (!solar.getFestivals().isEmpty()) return solar.getFestivals().get(0);
        if (!lunar.getJieQi().isEmpty()) return lunar.getJieQi();
        return lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
    }
}
