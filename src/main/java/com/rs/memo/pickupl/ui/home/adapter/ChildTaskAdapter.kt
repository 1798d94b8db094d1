/*
 * Binds SGChildTaskBean items into item_child_task rows, showing each task name and, when type is
 * nonzero, a completion icon with day or night colors. Taps on img_del and iv_select reach the
 * host's child-click listener, which can call updpateComplate to store the new flag and rebind
 * only that row.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.content.Context
import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.utils.SPUtils

class ChildTaskAdapter (var mContext: Context, var type: Int): BaseQuickAdapter<SGChildTaskBean, BaseViewHolder>(
    R.layout.item_child_task){
    init {
        addChildClickViewIds(R.id.img_del,R.id.iv_select)
    }

    /**
     * 记得加上刷新
     */
    fun updpateComplate(index: Int, isComplate: Boolean) {
        // An index outside data throws IndexOutOfBoundsException; notifyItemChanged makes convert
        // run again for that row alone.
        data[index].isComplate = isComplate
        notifyItemChanged(index)
    }

    override fun convert(holder: BaseViewHolder, item: SGChildTaskBean) {
        holder.setText(R.id.tv_name, item.taskName)
        // With type 0 only the name is bound: the selection icon is removed from layout and no
        // paint or color is set.
        if (type == 0) {
            holder.setGone(R.id.iv_select, true)
        } else {
            holder.setVisible(R.id.iv_select, true)
            if (item.isComplate) {
                holder.setImageResource(R.id.iv_select, R.mipmap.ic_task_complate)
                // Assigning flags replaces the whole flag set, so anti-aliasing has to be switched
                // on again afterwards.
                holder.getView<TextView>(R.id.tv_name).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.getView<TextView>(R.id.tv_name).paint.isAntiAlias = true
            } else {
                // Resetting the flags to FILTER_BITMAP_FLAG removes a strike-through that a
                // recycled view may still carry from a completed item.
                holder.getView<TextView>(R.id.tv_name).paint.flags = Paint.FILTER_BITMAP_FLAG
                holder.getView<TextView>(R.id.tv_name).paint.isAntiAlias = false
                holder.setImageResource(R.id.iv_select, R.mipmap.ic_select_no)
            }

            // Night mode comes from the isNight preference, default false, on each bind: day gives
            // dark text on a light row, night gives white text on a dark row.
            if (!SPUtils.getInstance().getBoolean("isNight", false)) {
                holder.setTextColor(
                    R.id.tv_name,
                    mContext.resources.getColor(R.color.color_2a2c3c)
                );
                holder.setBackgroundColor(
                    R.id.rl_sub_item,
                    mContext.resources.getColor(R.color.color_f6f8fc)
                );
            } else {
                holder.setTextColor(
                    R.id.tv_name,
                    mContext.resources.getColor(R.color.color_ffffff)
                );
                holder.setBackgroundColor(
                    R.id.rl_sub_item,
                    mContext.resources.getColor(R.color.color_202020)
                );
            }

        }


    }
}
