/*
 * Deletes a subtask from the schedule dialog's childTasks when its delete icon is clicked. It then
 * keeps the count label, the list visibility and the arrow icon in step with what remains.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rs.memo.pickupl.R

/**
 * Handles child clicks in the subtask list; only the delete icon is acted on, and position is the
 * clicked adapter position.
 */
class SubtaskDeleteListener(val owner: SubtaskClickListener): OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if(view.id == R.id.img_del){
            val tasks = owner.dialog.childTasks
            if(tasks!=null){
                // The removal is made on the dialog's own childTasks list, which
                // SubtaskClickListener passed to the adapter.
                tasks.removeAt(position)
                // Removing the last task, so the size goes from 1 to 0, hides the count and the
                // list and resets the arrow icon.
                if(tasks.size==0){
                    owner.dialog.view!!.findViewById<TextView>(R.id.tv_child_task_number)
                        .visibility = View.GONE
                    owner.dialog.view!!.findViewById<RecyclerView>(R.id.rv_task)
                        .visibility = View.GONE
                    owner.dialog.view!!.findViewById<ImageView>(R.id.iv_subtask)
                        .setImageResource(R.mipmap.common_ic_arrow)
                }else{
                    // Otherwise the label shows the new size, for example "2" after deleting one
                    // of three.
                    owner.dialog.view!!.findViewById<TextView>(R.id.tv_child_task_number)
                        .setText(tasks.size.toString())
                }
            }
            // Runs for every delete click, even when childTasks is null, so the list redraws from
            // the adapter's current data.
            owner.dialog.childTaskAdapter.notifyDataSetChanged()
        }

    }
}
