/*
 * Shows each ProjectListBean as a label image and a background image, choosing the picture on each
 * by drawable level (iconLevel and iconColorLevel), with no click handling.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.ProjectListBean

class NewProjectLabelAdapter: BaseQuickAdapter<ProjectListBean, BaseViewHolder>(
    R.layout.item_project_label){

    override fun convert(holder: BaseViewHolder, item: ProjectListBean) {
        holder.getView<ImageView>(R.id.img_project_label).drawable.level=item.iconLevel
        holder.getView<ImageView>(R.id.img_project_bg).drawable.level=item.iconColorLevel

    }
}
