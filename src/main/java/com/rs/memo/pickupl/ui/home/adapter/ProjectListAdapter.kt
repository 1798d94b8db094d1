/*
 * Lists ProjectListBean projects in swipe-to-reveal rows. Drawable levels choose the label and
 * colour icons, a check icon follows isCheck, and the host receives child clicks on the row body
 * and on the delete layout. A ViewBinderHelper keeps each item's open or closed state by item id
 * across recycling, while convert locks swiping on the first five positions.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ProjectListBean

class ProjectListAdapter(): BaseQuickAdapter<ProjectListBean, BaseViewHolder>(R.layout
    .item_project_list){


    var binderHelper: ViewBinderHelper? = ViewBinderHelper()
    init {
        addChildClickViewIds(R.id.rl_project,R.id.layout_delete)
        // With open-only-one set, opening a row closes any other row that is open.
        binderHelper!!.setOpenOnlyOne(true)
    }
    override fun convert(holder: BaseViewHolder, item: ProjectListBean) {
        // Binding by item id lets the helper restore that item's open state when a view is reused;
        // items with equal ids would share that state.
        binderHelper!!.bind(holder.getView<SwipeRevealLayout>(R.id.swipe_item),item.id.toString())

        var labelImg=holder.getView<ImageView>(R.id.img_project_label)
        var colorImg=holder.getView<ImageView>(R.id.img_project_color)
        labelImg.drawable.level=item.iconLevel
        colorImg.drawable.level=item.iconColorLevel
        holder.setText(R.id.tv_project_name, item.projectName)
        if (item.isCheck){
            holder.setImageResource(R.id.img_select, R.mipmap.ic_select_yes)
        }else{
            holder.setImageResource(R.id.img_select, R.mipmap.ic_select_no)
        }
        // The extra icon img_ic_d is hidden only for a project whose name contains 无 and whose two
        // levels are both 0; every other project shows it.
        if (item.projectName.contains("无")&& item.iconLevel==0&& item.iconColorLevel==0){
            holder.setGone(R.id.img_ic_d, true)
        }else{
            holder.setGone(R.id.img_ic_d, false)
        }
        var swipeItem = holder.getView<SwipeRevealLayout>(R.id.swipe_item)
        // only items after the first five can be swiped open
        if(holder.adapterPosition>4){
            // adapterPosition is read at bind time. Positions 5 and above unlock drag and get a
            // listener whose callbacks do nothing.
            swipeItem.setLockDrag(false)
            swipeItem.setSwipeListener(object : SwipeRevealLayout.SwipeListener{
                override fun onClosed(view:SwipeRevealLayout?) {
                }

                override fun onOpened(view:SwipeRevealLayout?) {
                }

                override fun onSlide(
                    view:SwipeRevealLayout?,
                    slideOffset: Float
                ) {
                }
            })
        }else{
            // Both branches set the lock and the listener explicitly because a recycled layout
            // keeps the ones it had before.
            swipeItem.setSwipeListener(null)
            swipeItem.setLockDrag(true)
        }


    }
}
