/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_home_sg (the
 * compiler plugin is gone from Kotlin 2): each name looks its view up in the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_home_sg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.calendarview.CalendarLayout
import com.rs.memo.pickupl.calendarview.CalendarView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * requireView() throws when the fragment has no view, while the plugin's synthetic properties gave
 * null then and cached each view instead of looking it up on every read.
 */
private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

val Fragment.layout_root: View get() = find(R.id.layout_root)
val Fragment.tv_home_date: TextView get() = find(R.id.tv_home_date)
val Fragment.ll_choose_date: View get() = find(R.id.ll_choose_date)
val Fragment.iv_home_today: View get() = find(R.id.iv_home_today)
val Fragment.iv_mine: View get() = find(R.id.iv_mine)
val Fragment.iv_main_new_task: View get() = find(R.id.iv_main_new_task)
val Fragment.refreshLayout: SmartRefreshLayout get() = find(R.id.refreshLayout)
val Fragment.calendarLayout: CalendarLayout get() = find(R.id.calendarLayout)
val Fragment.calendarView: CalendarView get() = find(R.id.calendarView)
val Fragment.mState: ImageView get() = find(R.id.mState)
val Fragment.tv_list_date: TextView get() = find(R.id.tv_list_date)
val Fragment.rv_notes: RecyclerView get() = find(R.id.rv_notes)
val Fragment.tv_wait_title: TextView get() = find(R.id.tv_wait_title)
val Fragment.rv_wait_transact: RecyclerView get() = find(R.id.rv_wait_transact)
val Fragment.ll_empty: View get() = find(R.id.ll_empty)
