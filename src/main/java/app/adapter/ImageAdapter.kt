/*
 * Binds DiaryImage items into a list, inflating item_image for each row and showing the item's
 * imageRes drawable.
 */
package app.adapter

import com.rs.memo.pickupl.R
import app.items.DiaryImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageAdapter() : BaseQuickAdapter<DiaryImage, BaseViewHolder>(R.layout.item_image) {
    override fun convert(holder: BaseViewHolder, item: DiaryImage) {
        holder.setImageResource(R.id.select_badge_image, item.imageRes)
    }
}
