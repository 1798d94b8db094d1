/*
 * Handles taps inside picture items. A tap on iv_img whose entry in dialog.images equals "add"
 * starts KJPhotoAlbumActivitySG for a result with request code 100. It passes the current list
 * size as isSelectorqNumber.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.home.KJPhotoAlbumActivitySG

class PicItemClickListener(private val owner: PicClickListener):OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id== R.id.iv_img){
            // images!! throws if the list is null, and position must be within its bounds.
            if(owner.dialog.images!![position] == "add"){
                val intent= Intent(owner.dialog.mContext, KJPhotoAlbumActivitySG::class.java).apply {
                    var count=0
                    if(owner.dialog.images!=null&& owner.dialog.images!!.size>0){
                        count= owner.dialog.images!!.size
                    }
                    // For example, a list of three entries including "add" sends 3, and an empty
                    // list sends 0.
                    putExtra("isSelectorqNumber",count)
                }
                owner.dialog.startActivityForResult(intent,100)
            }
        }
    }
}
