/*
 * Binds SGScheduleDaoBean schedules into item_notes rows: a title, a start~end time range
 * formatted by DateUtils, an overdue notice, a completion or priority icon, and a done/total count
 * of child tasks parsed from JSON. Taps on img_complate go to the host's child-click listener,
 * which can call updpateComplate to store the new flag and rebind that row. The title colour
 * depends on completion, the isNight preference and isMonth, and convert decides it in two passes.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.content.Context
import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.SPUtils

class NotesAdapter(var mcontext:Context,var isMonth: Boolean= false) :
    BaseQuickAdapter<SGScheduleDaoBean, BaseViewHolder>(R.layout.item_notes) {

    init {
        addChildClickViewIds(R.id.img_complate)
    }

    fun updpateComplate(index: Int, isComplate: Boolean) {
        data[index].isComplate = isComplate
        notifyItemChanged(index)
    }

    override fun convert(holder: BaseViewHolder, item: SGScheduleDaoBean) {
        holder.setText(R.id.tv_event_title, item.scheduleTitle)
        // startDayTime and endDayTime are forced non-null, so a schedule missing either one throws
        // NullPointerException while binding.
        var startTimeStr = DateUtils.getDateToString(item.startDayTime!!)
        var endTimeStr = DateUtils.getDateToString(item.endDayTime!!)
        holder.setText(R.id.tv_event_time, "$startTimeStr~${endTimeStr}")
        val re = DateUtils.getOverDate(item.endDayTime!!)
        // Only a positive getOverDate result counts as overdue. For example, re = 3 shows 已逾期3天;
        // zero or below hides the notice.
        if (re > 0) {
            holder.setVisible(R.id.tv_desc, true)
            holder.setText(
                R.id.tv_desc,
                "已逾期${re.toString().replace("-", "")}天"
            )
        } else {
            holder.setGone(R.id.tv_desc, true)
        }

        // A completed item gets the done icon, a grey title and a strike-through. Assigning flags
        // replaces the whole set, so anti-aliasing is set again after it.
        if (item.isComplate) {
            holder.setImageResource(R.id.img_complate, R.mipmap.ic_task_complate)
            holder.setTextColor(R.id.tv_event_title,mcontext.getColor(R.color.color_c5c6cf))
            holder.getView<TextView>(R.id.tv_event_title).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.getView<TextView>(R.id.tv_event_title).paint.isAntiAlias = true
        } else {

            // Resetting the flags removes a strike-through that a recycled view may carry from a
            // completed item.
            holder.getView<TextView>(R.id.tv_event_title).paint.flags = Paint.FILTER_BITMAP_FLAG
            holder.getView<TextView>(R.id.tv_event_title).paint.isAntiAlias = false
            holder.setTextColor(R.id.tv_event_title,mcontext.getColor(R.color.color_2a2c3c))
            // Priorities 0 to 3 pick the icon; any other value leaves img_complate with the image
            // it already had.
            when (item.priorityleve) {
                0 -> {
                    holder.setImageResource(R.id.img_complate, R.mipmap.ic_task_no)
                }
                1 -> {
                    holder.setImageResource(R.id.img_complate, R.mipmap.ic_task_one)
                }
                2 -> {
                    holder.setImageResource(R.id.img_complate, R.mipmap.ic_task_two)
                }
                3 -> {
                    holder.setImageResource(R.id.img_complate, R.mipmap.ic_task_three)
                }

            }
        }
        // A null or empty childTasks hides both counter views; otherwise the string is parsed as a
        // JSON array of SGChildTaskBean.
        if (item.childTasks.isNullOrEmpty()) {
            holder.setGone(R.id.rl_sub_task_num, true)
            holder.setGone(R.id.tv_sub_task_num, true)
        } else {
            holder.setVisible(R.id.rl_sub_task_num, true)
            holder.setVisible(R.id.tv_sub_task_num, true)
            val type = object : TypeToken<List<SGChildTaskBean>>() {}.type
            // The TypeToken keeps the List element type so that Gson builds SGChildTaskBean
            // objects; the !! throws if parsing yields null.
            var list: List<SGChildTaskBean> = Gson().fromJson<List<SGChildTaskBean>>(item.childTasks, type)!!
            var completeNum: Int = 0
            for (index in 0 until list.size) {
                if (list[index].isComplate) {
                    completeNum += 1
                }
            }
            // For example, three child tasks with two complete show 2/3.
            holder.setText(R.id.tv_sub_task_num, "${completeNum}/${list.size}")
        }
        // This runs after the completion branch, so completed items keep their grey title.
        if (!item.isComplate && SPUtils.getInstance().getBoolean("isNight", false)&&!isMonth) {
            // Reached only for an unfinished item when isNight is set and isMonth is false.
            holder.setTextColor(
                R.id.tv_event_title,
                mcontext.resources.getColor(R.color.color_ffffff)
            )

        } else if (!item.isComplate) {
           // Unfinished items in day mode or in month view get the dark title; completed items
           // match neither branch and keep their colour.
           holder.setTextColor(
                R.id.tv_event_title,
                mcontext.resources.getColor(R.color.color_2a2c3c)
            )

        }
    }
}
