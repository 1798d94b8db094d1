/*
 * Converts dp to pixels at the screen density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.rs.memo.pickupl.calendarview;

import android.content.Context;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static int dipToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
