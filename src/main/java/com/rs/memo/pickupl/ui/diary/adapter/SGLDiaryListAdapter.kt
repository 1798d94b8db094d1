/*
 * Binds each DiaryItem to one row of the item_diary_list layout. BaseQuickAdapter calls convert
 * for each row, which fills in the date, a shortened content preview, and the weather, feel and
 * picture images, using fixed defaults when an item leaves these null.
 */
package com.rs.memo.pickupl.ui.diary.adapter

import app.items.DiaryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.utils.DateUtils

class SGLDiaryListAdapter : BaseQuickAdapter<DiaryItem,
        BaseViewHolder>(R.layout.item_diary_list) {
    override fun convert(holder: BaseViewHolder, item: DiaryItem) {
        // Needs a non-null date with at least three entries: index 2 fills the day field, index 1
        // the month, and all three go to DateUtils.getWeek.
        holder.setText(R.id.tv_day, item.date!![2].toString())
        holder.setText(R.id.tv_month_week, "/" + item.date!![1] + " " + DateUtils.getWeek(item.date!![0], item.date!![1],item.date!![2]) )
        // Text over 12 characters becomes its first 12 plus "...", so a 20-character entry shows
        // 15 characters.
        if(item.content!!.length > 12){
            holder.setText(R.id.tv_content, item.content!!.substring(0,12)+"...")
        }else{
            holder.setText(R.id.tv_content, item.content)
        }
        if(item.weather!=null){
            holder.setImageResource(R.id.iv_weather_image,item.weather!!.imageRes)
            holder.setText(R.id.tv_weather_name,item.weather!!.text)
        }else{
            // This fallback pair matches the first option in AddWeatherDialogSG.
            holder.setImageResource(R.id.iv_weather_image,R.mipmap.img_qiqiu)
            holder.setText(R.id.tv_weather_name,"晴天")
        }
        if(item.feel!=null){
            holder.setImageResource(R.id.iv_feel_image,item.feel!!.imageRes)
            holder.setText(R.id.tv_feel_name,item.feel!!.text)
        }else{
            holder.setImageResource(R.id.iv_feel_image,R.mipmap.flat)
            holder.setText(R.id.tv_feel_name,"幸福")
        }
        if(item.image!=null){
            holder.setImageResource(R.id.iv_diary_image,item.image!!.imageRes)

        }else{
            holder.setImageResource(R.id.iv_diary_image,R.mipmap.diary_bg)
        }

    }
}
