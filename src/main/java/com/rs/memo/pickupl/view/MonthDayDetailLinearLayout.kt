package com.rs.memo.pickupl.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The month page's column of week rows. */
class MonthDayDetailLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
