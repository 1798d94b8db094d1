/*
 * Builds the "mine" screen: it places the title bar below the status bar, shows the stored
 * login-day count, and wires a theme toggle plus entry points to settings, feedback and two web
 * pages. The "isNight" preference is the state shared across the screen. initView reads it to pick
 * the starting icon. The toggle handler reads it again on each click, writes the opposite value,
 * switches the skin and posts an SGWallMsg event. Each click handler is registered through
 * RxUtils.doubleClick rather than a plain click listener. All setup happens in initView.
 */
package com.rs.memo.pickupl.ui.mine

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGWallMsg
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.ui.web.WebHelper
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.SPUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.view.skin.SkinManager

import org.greenrobot.eventbus.EventBus

class MineActivity : SGBaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The default of 1 means that when no "loginDay" value has been stored yet, the label
        // reads 1 day rather than 0.
        val loginDay = SPUtils.getInstance().getInt("loginDay", 1)
        val tvRecordDay = findViewById<TextView>(R.id.tv_record_day)
        tvRecordDay.text = "已连续记录" + loginDay + "天"

        // A missing "isNight" key counts as day mode, so the day icon shows until night mode has
        // been saved once.
        if (!SPUtils.getInstance().getBoolean("isNight", false)) {
            findViewById<ImageView>(R.id.iv_setting_theme).setImageResource(R.mipmap.theme_day)
        } else {
            findViewById<ImageView>(R.id.iv_setting_theme).setImageResource(R.mipmap.theme_night)
        }

        RxUtils.doubleClick(
            findViewById<ImageView>(R.id.iv_setting_theme),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // The preference is read at click time rather than cached, so each click flips
                    // whatever is stored now. For example, if it is stored as false, the click
                    // writes true, applies skin "black" and posts code 124.
                    if (SPUtils.getInstance().getBoolean("isNight", false)) {
                        //改为日间
                        findViewById<ImageView>(R.id.iv_setting_theme).setImageResource(R.mipmap.theme_day)
                        // The preference is written before changeSkin and the event post, so
                        // anything that reads "isNight" after them sees the new value.
                        SPUtils.getInstance().put("isNight", false)
                        SkinManager.getInstance().changeSkin("white")
                        EventBus.getDefault().post(SGWallMsg(123))
                    } else {
                        //改为夜间
                        findViewById<ImageView>(R.id.iv_setting_theme).setImageResource(R.mipmap.theme_night)
                        SPUtils.getInstance().put("isNight", true)
                        SkinManager.getInstance().changeSkin("black")
                        EventBus.getDefault().post(SGWallMsg(124))
                    }
                }

            })
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ly_setting), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The intent is explicit and carries no extras; the settings screen receives no
                // data from here.
                startActivity(Intent(this@MineActivity, SettingAllActivitySG ::class.java))
            }

        })
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ly_feedback), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(this@MineActivity, FeedbackActivitySG ::class.java))
            }

        })
        RxUtils.doubleClick(
            findViewById<LinearLayout>(R.id.ly_three_list),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // showWeb receives a page key and a screen title; the web page to load is
                    // selected by the key.
                    WebHelper.showWeb(this@MineActivity, "sdk_list_agreement", "第三方SDK列表")
                }

            })
        RxUtils.doubleClick(
            findViewById<LinearLayout>(R.id.ly_user_info),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    WebHelper.showWeb(this@MineActivity, "detailed_list_agreement", "收集个人信息明示清单")
                }

            })
    }

    override fun initData() {
    }

}
