/*
 * Base for activities: onCreate registers the activity with ActivityUtil and SkinManager, sets the
 * subclass layout, asks for portrait, tints the status bar, and then runs initView followed by
 * initData. onDestroy undoes both registrations.
 */
package com.rs.memo.pickupl.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.rs.memo.pickupl.utils.ActivityUtil
import com.rs.memo.pickupl.utils.SPUtils
import com.rs.memo.pickupl.view.skin.SkinManager

abstract class SGBaseActivity : AppCompatActivity() {

    /**
     * 设置布局id
     */
    abstract fun setLayoutId(): Int

    /**
     * 初始化view
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    abstract fun initData()

    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    open fun initImmersionBar() {
        // The saved "isNight" flag, false by default, gives dark status-bar icons in day mode and
        // light icons in night mode.
        if (!SPUtils.getInstance().getBoolean("isNight", false)) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        else {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityUtil.getInstance().appendActivity(this)
        SkinManager.getInstance().register(this)
        setContentView(setLayoutId())
        // Any exception from asking for portrait is swallowed, so creation still goes on with the
        // layout already set.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ignore: Exception) {

        }
        initImmersionBar()
        // Runs last, after setContentView, so initView can look up views from the layout.
        initActivity(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        SkinManager.getInstance().unregister(this)
        ActivityUtil.getInstance().finishActivity(this)
    }
}
