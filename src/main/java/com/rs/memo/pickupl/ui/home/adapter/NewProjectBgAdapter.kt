/*
 * Renders project background colour choices: the image's drawable level comes from iconColorLevel,
 * and img_select is shown when isSelector is true and removed otherwise.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ProjectSelectorColorBean

class NewProjectBgAdapter: BaseQuickAdapter<ProjectSelectorColorBean, BaseViewHolder>(
    R.layout.item_project_bg){
    override fun convert(holder: BaseViewHolder, item: ProjectSelectorColorBean) {
        // The level only changes the picture if the layout's drawable reacts to levels, as a
        // level-list does.
        holder.getView<ImageView>(R.id.img_project_label).drawable.level=item.iconColorLevel
        if(item.isSelector) {
            holder.setVisible(R.id.img_select,true)
        } else {
            holder.setGone(R.id.img_select,true)
        }
    }
}
