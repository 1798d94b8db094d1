/*
 * Shows a four-column grid of twelve fixed weather choices and reports the tapped one to a
 * listener. init sets the title, makes the close icon dismiss and fills a TextImageAdapter with
 * weatherList. On a tap it passes weatherList[position] to the listener before dismissing. The
 * structure matches AddFeelDialogSG, which differs only in its list, adapter and item type.
 */
package com.rs.memo.pickupl.ui.diary.dialog

import app.adapter.TextImageAdapter
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.items.TextImageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseDialog

class AddWeatherDialogSG(private val activity: Activity) : SGBaseDialog(activity) {

    /**
     * Order matters, because the click position maps straight into this list. The first entry is
     * the same image and label that SGLDiaryListAdapter uses when a diary has no weather.
     */
    private val weatherList=arrayListOf(TextImageItem(R.mipmap.img_qiqiu,"晴天"),
                    TextImageItem(R.mipmap.img_duoyun,"多云"),
                    TextImageItem(R.mipmap.img_yintian,"阴天"),
                    TextImageItem(R.mipmap.img_xiaoyu_,"小雨"),
                    TextImageItem(R.mipmap.img_zhongyu,"中雨"),
                    TextImageItem(R.mipmap.img_dayu,"大雨"),
                    TextImageItem(R.mipmap.img_shandian,"闪电"),
                    TextImageItem(R.mipmap.img_dafeng,"大风"),
                    TextImageItem(R.mipmap.img_xue,"雪"),
                    TextImageItem(R.mipmap.img_wu,"雾"),
                    TextImageItem(R.mipmap.img_shachenbao,"沙尘暴"),
                    TextImageItem(R.mipmap.img_unknown,"未知"))
    private var adapter : TextImageAdapter? =null
    var lisenter : OnSelectClickListence? = null

    override fun init() {
        val tv_weather=findViewById<TextView>(R.id.tv_weather)
        tv_weather.text="添加天气"
        val iv_Close=findViewById<ImageView>(R.id.iv_close)
        iv_Close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val rcv_weather = findViewById<RecyclerView>(R.id.rcv_weather)
        rcv_weather.layoutManager= GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false)
            adapter= TextImageAdapter()
            rcv_weather.adapter=adapter
        // The same list backs both the adapter and the click lookup, so a position from the
        // adapter matches the weatherList entry shown at that spot.
        adapter?.setNewInstance(weatherList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The listener is optional: without one, a tap just closes the dialog, since
                // dismiss runs either way.
                lisenter?.select(weatherList[position])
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

    /**
     * Width factor handed to SGBaseDialog, the same 0.8 used by the other dialogs here.
     */
    override fun setWidthScale(): Float {
        return 0.8f
    }
    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter=lisenter
    }
    interface OnSelectClickListence{
        fun select(item:TextImageItem)
    }

}
