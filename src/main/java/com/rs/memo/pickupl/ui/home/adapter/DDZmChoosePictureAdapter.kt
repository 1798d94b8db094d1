/*
 * Shows photo thumbnails that Glide loads from each SGPhotoAlbumBean path, with an icon that
 * follows the item's isChoose flag. The update methods change isChoose in data and then notify, so
 * convert redraws the icons; taps on image_select_status reach the host as child clicks.
 */
package com.rs.memo.pickupl.ui.home.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGPhotoAlbumBean

class DDZmChoosePictureAdapter(var mcontext: Context): BaseQuickAdapter<SGPhotoAlbumBean, BaseViewHolder>(
    R.layout.item_timeline_choose){

    init {
        addChildClickViewIds(R.id.image_select_status)
    }

    fun updateAllItems(isSelect:Boolean){
        data
        // Sets every item to the same state and redraws the whole list.
        for (i in 0 until data.size){
            data[i].isChoose=isSelect
        }
        notifyDataSetChanged()
    }

    fun updateItems(position: Int){
        data[position].isChoose=!data[position].isChoose
        notifyItemChanged(position)
    }

    /**
     * Single-choice mode clears every flag and then toggles position, so that item always ends up
     * selected. For example, with items 0 and 2 chosen, calling this with 1 leaves only item 1
     * chosen. position must be a valid index.
     */
    fun updateSingleItems(position: Int){
        data
        for (i in 0 until data.size){
            data[i].isChoose=false
        }
        data[position].isChoose=!data[position].isChoose
        notifyDataSetChanged()
    }



    override fun convert(holder: BaseViewHolder, item: SGPhotoAlbumBean) {
        var image=holder.getView<ImageView>(R.id.image)
        Glide.with(mcontext).load(item.path).into(image)
        if(item.isChoose){
            holder.setImageResource(R.id.image_select_status,R.mipmap.ic_select_yes)
        }else{
            holder.setImageResource(R.id.image_select_status,R.mipmap.ic_select_no)
        }
    }
}
