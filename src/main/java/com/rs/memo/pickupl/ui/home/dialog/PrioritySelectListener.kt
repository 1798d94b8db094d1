package com.rs.memo.pickupl.ui.home.dialog

import android.widget.ImageView
import com.rs.memo.pickupl.R

class PrioritySelectListener(private val owner: PriorityClickEvent):SelectorPriorityDialogSG.SelectorPriorityListener{
    /**
     * Levels 0 to 3 each get an icon; any other level is stored but leaves the icon unchanged.
     */
    override fun getPriority(priorityContent: String, level: Int) {
        owner.dialog.scheduleBean!!.priorityleve=level
        owner.dialog.scheduleBean!!.priorityContent=priorityContent
        if(level==3){
            owner.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_super_high_priority)
        }else if(level==2){
            owner.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_hight_priority)
        }else if(level==1){
            owner.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_high_center_priority)
        }else if(level==0){
            owner.dialog.view!!.findViewById<ImageView>(R.id.iv_priority).setImageResource(R.drawable.ic_low_priority)
        }
    }
}
