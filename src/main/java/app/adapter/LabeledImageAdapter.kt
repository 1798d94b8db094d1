/*
 * Renders FeelItem entries as layout_item_3 rows that pair text with an image.
 */
package app.adapter

import com.rs.memo.pickupl.R
import app.items.FeelItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LabeledImageAdapter() : BaseQuickAdapter<FeelItem, BaseViewHolder>(R.layout.layout_item_3) {
    override fun convert(holder: BaseViewHolder, item: FeelItem) {
        // Both views are set on every bind, so a recycled holder never keeps an earlier item's
        // text.
        holder.setText(R.id.item_name, item.text)
        holder.setImageResource(R.id.item_image, item.imageRes)
    }
}
