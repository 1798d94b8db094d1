package com.rs.memo.pickupl.alarm

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.home.dialog.YNCommonDialogSG
import java.text.SimpleDateFormat

/** The in-app reminder of a schedule: its title and start time, closed with "知道了". */
class SGScheduleRemindDialogSG(var mActivity: FragmentActivity?, var bean: SGScheduleDaoBean?) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(null, null)

    override fun getLayoutId(): Int = R.layout.dialog_schedule_remind

    override fun setWidthScale(): Float = 0.8f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.sgcenterDialog)
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_remind_title).text = bean?.scheduleTitle
        view.findViewById<TextView>(R.id.tv_remind_time).text =
            bean?.startDayTime?.let { SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(it) }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
