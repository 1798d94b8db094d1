/*
 * Shows a four-column grid of twelve fixed feel choices and hands the tapped one to a listener.
 * init sets the title on the shared weather layout, wires the close icon and loads feelList into a
 * LabeledImageAdapter. On a tap it calls the listener with the matching entry, then dismisses.
 * Callers register through setOnSelectClickListence before the user taps.
 */
package com.rs.memo.pickupl.ui.diary.dialog

import app.adapter.LabeledImageAdapter
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.items.FeelItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog

class AddFeelDialogSG(private val activity: Activity) : SGBaseDialog(activity) {

    /**
     * Grid order follows this list, and a click position indexes it directly. The fourth entry is
     * the same pair SGLDiaryListAdapter shows when a diary has no feel.
     */
    private val feelList=arrayListOf(FeelItem(R.mipmap.iv_smile,"开心"),
        FeelItem(R.mipmap.iv_diao,"调皮"),
        FeelItem(R.mipmap.iv_proud,"得意"),
        FeelItem(R.mipmap.flat,"幸福"),
        FeelItem(R.mipmap.iv_fear,"恐惧"),
        FeelItem(R.mipmap.iv_sad,"伤心"),
        FeelItem(R.mipmap.iv_worry,"焦虑"),
        FeelItem(R.mipmap.iv_angry,"生气"),
        FeelItem(R.mipmap.iv_onanxiety,"思考"),
        FeelItem(R.mipmap.iv_sorrow,"失望"),
        FeelItem(R.mipmap.iv_dislike,"恶心"),
        FeelItem(R.mipmap.iv_flat,"平静"))
    private var adapter : LabeledImageAdapter? =null
    var lisenter : OnSelectClickListence? = null

    override fun init() {
        val tv_weather=findViewById<TextView>(R.id.tv_weather)
        // The layout is dialog_sg_add_weather, shared with AddWeatherDialogSG, so the title view
        // is found under tv_weather.
        tv_weather.text="添加心情"
        val iv_Close=findViewById<ImageView>(R.id.iv_close)
        iv_Close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val rcv_weather = findViewById<RecyclerView>(R.id.rcv_weather)
        // Twelve items in four columns give three rows.
        rcv_weather.layoutManager= GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false)
            adapter= LabeledImageAdapter()
            rcv_weather.adapter=adapter
        adapter?.setNewInstance(feelList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // With no listener set, a tap only closes the dialog.
                lisenter?.select(feelList[position])
                dismiss()
            }
        })

    }

    override fun getContentViewId(): Int {
       return R.layout.dialog_sg_add_weather
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }
    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter=lisenter
    }
    interface OnSelectClickListence{
        fun select(item:FeelItem)
    }

}
