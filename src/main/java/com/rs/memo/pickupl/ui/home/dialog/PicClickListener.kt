/*
 * Opens the picture strip of BottomScheduleCreateDialog. After retoreView and showSoft(0) it makes
 * rv_img visible. On first use only, it builds an UploadaImageAdapter over dialog.images, attaches
 * it to rv_img and sends its item-child taps to PicItemClickListener.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.home.adapter.UploadaImageAdapter

class PicClickListener(val dialog:BottomScheduleCreateDialog): View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.retoreView()
        dialog.showSoft(0)
        val rvImg = dialog.view!!.findViewById<RecyclerView>(R.id.rv_img)
        if(rvImg.visibility== View.GONE){
            rvImg.visibility= View.VISIBLE
        }
        // Later clicks keep the stored adapter and skip this binding.
        if( dialog.uploadaImageAdapter==null){
            dialog.uploadaImageAdapter= UploadaImageAdapter(dialog.mContext).apply{
                val rvPictrue = dialog.view!!.findViewById<RecyclerView>(R.id.rv_img)
                rvPictrue.adapter= this
                setNewInstance(dialog.images)
                setOnItemChildClickListener(PicItemClickListener(this@PicClickListener))
            }
        }
    }
}
