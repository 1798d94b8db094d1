/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout sg_create_schedule (the
 * compiler plugin is gone from Kotlin 2): each name looks its view up in the fragment's view.
 */
package kotlinx.android.synthetic.main.sg_create_schedule

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.R

/**
 * Each read searches the fragment's view again and throws once the view is gone, unlike the
 * plugin's synthetic properties, which returned null without a view and reused a cached lookup.
 */
private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

val Fragment.fl_root: RelativeLayout get() = find(R.id.fl_root)
val Fragment.et_title: EditText get() = find(R.id.et_title)
val Fragment.tvTimeShow: TextView get() = find(R.id.tvTimeShow)
val Fragment.iv_close: View get() = find(R.id.iv_close)
val Fragment.iv_date: View get() = find(R.id.iv_date)
val Fragment.iv_priority: ImageView get() = find(R.id.iv_priority)
val Fragment.ry_tag: View get() = find(R.id.ry_tag)
val Fragment.iv_tag: ImageView get() = find(R.id.iv_tag)
val Fragment.iv_project_color: ImageView get() = find(R.id.iv_project_color)
val Fragment.iv_project_label: ImageView get() = find(R.id.iv_project_label)
val Fragment.iv_subtask: ImageView get() = find(R.id.iv_subtask)
val Fragment.et_subtask: EditText get() = find(R.id.et_subtask)
val Fragment.subtaskAdd: View get() = find(R.id.subtaskAdd)
val Fragment.tv_child_task_number: TextView get() = find(R.id.tv_child_task_number)
val Fragment.rv_task: RecyclerView get() = find(R.id.rv_task)
val Fragment.iv_matter: ImageView get() = find(R.id.iv_matter)
val Fragment.isWaitTransact: View get() = find(R.id.isWaitTransact)
val Fragment.iv_pic: ImageView get() = find(R.id.iv_pic)
val Fragment.rv_img: RecyclerView get() = find(R.id.rv_img)
val Fragment.iv_more: View get() = find(R.id.iv_more)
val Fragment.ly_more: LinearLayout get() = find(R.id.ly_more)
val Fragment.iv_is_postpone: ImageView get() = find(R.id.iv_is_postpone)
val Fragment.ly_remark: View get() = find(R.id.ly_remark)
val Fragment.ly_month_bg: View get() = find(R.id.ly_month_bg)
val Fragment.iv_month_bg: ImageView get() = find(R.id.iv_month_bg)
val Fragment.iv_create_schedule: ImageView get() = find(R.id.iv_create_schedule)
