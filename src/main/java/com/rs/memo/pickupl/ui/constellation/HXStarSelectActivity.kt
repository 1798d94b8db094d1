/*
 * Builds a one-screen picker: initView pads the title below the status bar, binds each StarBean
 * row through an inline adapter and wires the tap that ends the activity, while initData is empty,
 * so all setup happens in initView.
 */
package com.rs.memo.pickupl.ui.constellation

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.utils.MmkvUtil
import com.rs.memo.pickupl.utils.StarTools
import com.rs.memo.pickupl.utils.StatusBarUtil

/**
 * Lists the 12 signs of StarTools. A tap stores the sign's 1-based position under "star_position",
 * the key ConstellationFragment reads, and returns to it.
 */
class HXStarSelectActivity : SGBaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_star_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<TextView>(R.id.tv_star_title))
        // The adapter gets StarTools.list as it is, so the row order here is the order that the
        // stored position counts in.
        val adapter = object : BaseQuickAdapter<StarBean, BaseViewHolder>(R.layout.item_star, StarTools.list) {
            override fun convert(holder: BaseViewHolder, item: StarBean) {
                // isId holds the row's icon resource, and a null value throws here.
                holder.setImageResource(R.id.iv_star_icon, item.isId!!)
                holder.setText(R.id.tv_star_name, item.name)
                holder.setText(R.id.tv_star_time, item.time)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            MmkvUtil.set("star_position", position + 1)
            // No data Intent is attached, so the caller learns of the choice only through the
            // value written to MmkvUtil just before.
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_star).adapter = adapter
    }

    override fun initData() {
    }
}
