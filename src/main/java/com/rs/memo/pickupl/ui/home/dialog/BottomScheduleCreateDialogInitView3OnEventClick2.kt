package com.rs.memo.pickupl.ui.home.dialog

import android.widget.ImageView
import com.rs.memo.pickupl.R

class BottomScheduleCreateDialogInitView3OnEventClick2(private val initView: PriorityClickEvent):SelectorPriorityDialogSG.SelectorPriorityListener{
    /**
     * Levels 0 to 3 each get an icon; any other level is stored but leaves the icon unchanged.
     */
    override fun getPriority(priorityContent: String, level: Int) {
        initView.dialog.SGScheduleDaoBean!!.priorityleve=level
        initView.dialog.SGScheduleDaoBean!!.priorityContent=priorityContent
        if(level==3){
            initView.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_super_high_priority)
        }else if(level==2){
            initView.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_hight_priority)
        }else if(level==1){
            initView.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_high_center_priority)
        }else if(level==0){
            initView.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_low_priority)
        }
    }
}
