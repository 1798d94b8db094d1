/*
 * Mutable record of one schedule entry keyed by eventId. Its text fields default to empty,
 * priority and status default to 1 and remindTime defaults to 0, while timeSection and the start
 * and end times start as null.
 */
package com.rs.memo.pickupl.ui.monthview;

import android.util.Range;

/**
 * 日志、备忘等项的实体类
 */
public class ScheduleItem {

    public String title = "";
    public String description = "";
    public String note = "";
    public Integer priority = 1;
    public String subtitle = "";
    public Integer status = 1;
    public Range<Long> timeSection;
    public Long remindTime = 0L;
    public String location = "";
    public Long startDate;
    public Long startTime;
    public Long endTime;
    public int type;
    public int repeatType;
    public long eventId;
    public int colorIndex;
    public int flag;

    public ScheduleItem(long eventId) {
        this.eventId = eventId;
    }
}
