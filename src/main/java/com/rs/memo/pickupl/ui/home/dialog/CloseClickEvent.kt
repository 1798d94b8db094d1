/*
 * Handles the close action of BottomScheduleCreateDialog. When scheduleBean is set and the title
 * is blank, there are no child tasks and images is null or has one entry, it calls showSoft(0) and
 * dismisses at once. Any other content with a set scheduleBean shows a CommonTipDialogSG that is
 * created once and reused, and its confirm goes to CloseConfirmListener.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.widget.EditText
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.utils.RxUtils

class CloseClickEvent(val dialog:BottomScheduleCreateDialog):RxUtils.OnEvent{
    override fun onEventClick() {
        if(dialog.scheduleBean!=null){
            if(dialog.scheduleBean!=null){
                val title = dialog.view!!.findViewById<EditText>(R.id.et_title)
                // titleStr is a Boolean that is true when the trimmed title is empty, not the
                // title text.
                val titleStr = title.text.toString().trim().isEmpty()
                if(titleStr){
                    if(dialog.childTasks==null|| dialog.childTasks!!.size==0){
                        if(dialog.images==null){
                            dialog.showSoft(0)
                            dialog.dismiss()
                            return
                        }
                        // A list with exactly one entry counts as nothing to lose, so two or more
                        // images always lead to the prompt.
                        if(dialog.images!=null&& dialog.images!!.size==1){
                            dialog.showSoft(0)
                            dialog.dismiss()
                            return
                        }
                    }
                }
            }
            // Unsaved content: ask before discarding it
            if(dialog.commonTipDialog==null){
                dialog.commonTipDialog= CommonTipDialogSG(dialog.mContext,"","当前编辑的内容还未保存，退出后将清空内容，是否提出？")
            }
            // The listener is bound again on every click, so the reused tip dialog always reports
            // back to this event.
            dialog.commonTipDialog!!.setConfirmListen(CloseConfirmListener(this))
            dialog.commonTipDialog!!.show()
            return
        }
        // Reached only when scheduleBean is null: closes without the prompt.
        dialog.showSoft(0)
        dialog.dismiss()
    }
}
