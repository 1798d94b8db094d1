/*
 * Toggles the subtask section of BottomScheduleCreateDialog on each click. When the dialog holds
 * child tasks, it calls showSoft(0) and shows their list. It reads and writes the dialog's
 * childTasks, childTaskAdapter and views directly.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.R

class SubtaskClickListener(val dialog:BottomScheduleCreateDialog): View.OnClickListener {


    override fun onClick(v: View) {
        dialog.retoreView()
        if(dialog.view!!.findViewById<LinearLayout>(R.id.ll_subtask).visibility==View.GONE){
            dialog.view!!.findViewById<LinearLayout>(R.id.ll_subtask).visibility = View.VISIBLE
        }else{
            dialog.view!!.findViewById<LinearLayout>(R.id.ll_subtask).visibility = View.GONE
        }
        // With a null or empty childTasks, the task list is left untouched.
        if(dialog.childTasks!=null&&dialog.childTasks!!.size>0){
            dialog.showSoft(0)
            // The adapter, data and delete listener are bound only while the list is hidden, so
            // clicks while it is visible do not rebind them.
            if(dialog.view!!.findViewById<RecyclerView>(R.id.rv_task).visibility==View.GONE){
                dialog.view!!.findViewById<RecyclerView>(R.id.rv_task).adapter = dialog.childTaskAdapter
                dialog.childTaskAdapter.setNewInstance(dialog.childTasks)
                dialog.childTaskAdapter.setOnItemChildClickListener(SubtaskDeleteListener(this))
            }
            dialog.view!!.findViewById<RecyclerView>(R.id.rv_task).visibility = View.VISIBLE
        }
    }
}
