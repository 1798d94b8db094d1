/*
 * Shows upload thumbnails from string items. Each cell is sized to a fifth of the screen width
 * after a 70 dp margin. A cell is either the add placeholder or an image loaded by Glide, and taps
 * on iv_img reach the host as child clicks.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.calendarview.CalendarUtil

class UploadaImageAdapter(var mcontext: Context): BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_upload_img) {


    init {
        addChildClickViewIds(R.id.iv_img)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        var layoutimg:ConstraintLayout=holder.getView<ConstraintLayout>(R.id.layout_img)
        var mLayoutParams = layoutimg.layoutParams
        // five images per row
        mLayoutParams.width =
            (mcontext.resources.displayMetrics.widthPixels - CalendarUtil.dipToPx(mcontext, 70f)) / 5
        // If the screen is 1080 px wide and dipToPx returns 210 for 70 dp, each cell is (1080 -
        // 210) / 5 = 174 px wide; the params are assigned back so the layout picks up the new
        // width.
        layoutimg.layoutParams = mLayoutParams
        // The literal "add" marks the add-photo cell; any other string is passed to Glide as the
        // load source.
        if (item.equals("add")) {
            // A recycled holder's pending photo load would otherwise replace the add icon.
            Glide.with(mcontext).clear(holder.getView<ImageView>(R.id.iv_img))
            holder.setImageResource(R.id.iv_img, R.mipmap.ic_sg_add_img)
        } else {
            Glide.with(mcontext).load(item).into(holder.getView<ImageView>(R.id.iv_img))
        }
        // The image at adapter position 5, the sixth cell, is removed from layout; every other
        // position shows it, which also restores visibility on recycled holders.
        if (holder.adapterPosition == 5) {
            holder.setGone(R.id.iv_img, true)
        } else {
            holder.setVisible(R.id.iv_img, true)
        }

    }
}
