/*
 * Renders TextImageItem entries in the same layout_item_3 rows, filling item_name and item_image
 * for each item.
 */
package app.adapter

import com.rs.memo.pickupl.R
import app.items.TextImageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TextImageAdapter() : BaseQuickAdapter<TextImageItem, BaseViewHolder>(R.layout.layout_item_3) {
    override fun convert(holder: BaseViewHolder, item: TextImageItem) {
        holder.setText(R.id.item_name, item.text)
        // imageRes is passed straight through as a drawable resource id.
        holder.setImageResource(R.id.item_image, item.imageRes)
    }
}
