/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_day_detail_schedule,
 * in their `.view` form (the compiler plugin is gone from Kotlin 2): each name looks its view up
 * under the view it is read on.
 */
package kotlinx.android.synthetic.main.fragment_day_detail_schedule.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.rv_wait_transact: RecyclerView get() = findViewById(R.id.rv_wait_transact)
val View.ll_empty: View get() = findViewById(R.id.ll_empty)
val View.tv_list_date: TextView get() = findViewById(R.id.tv_list_date)
val View.tv_wait_title: TextView get() = findViewById(R.id.tv_wait_title)
