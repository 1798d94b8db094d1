package com.rs.memo.pickupl.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.dao.AppDatabase
import com.rs.memo.pickupl.global.SGConfig
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.ui.mine.dialog.DeleteDialogSG
import com.rs.memo.pickupl.ui.mine.dialog.DeleteUserDialogSG
import com.rs.memo.pickupl.utils.ActivityUtil
import com.rs.memo.pickupl.utils.MmkvUtil
import records.RecordStore
import com.rs.memo.pickupl.utils.SPUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import kotlinx.coroutines.launch

/** Settings: cancel the account (two confirmations) or withdraw consent to the agreements; both clear the app and close it. */
class SettingAllActivitySG : SGBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_setting_all

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<LinearLayout>(R.id.ly_cancel_account).setOnClickListener {
            DeleteDialogSG(this, 0).apply {
                setSurekListen(object : DeleteDialogSG.OnClickListen {
                    override fun onClickAgree() = DeleteDialogSG(this@SettingAllActivitySG, 1).apply {
                        setSurekListen(object : DeleteDialogSG.OnClickListen {
                            override fun onClickAgree() = clearAndExit()
                        })
                    }.show()
                })
            }.show()
        }
        findViewById<LinearLayout>(R.id.ly_withdraw_agreement).setOnClickListener {
            DeleteUserDialogSG(this).apply {
                setSureListen(object : DeleteUserDialogSG.OnClickListen {
                    override fun onClickSure() = clearAndExit()
                })
            }.show()
        }
    }

    override fun initData() {
    }

    /** Clears the schedules, the preference stores, the diary and the app's files (its photos and caches too), stores the withdrawn consent and closes every screen. */
    private fun clearAndExit() {
        lifecycleScope.launch {
            AppDatabase.getInstance().scheduleDao().deleteAll()
            SPUtils.getInstance().clear()
            MmkvUtil.clear()
            RecordStore.clear()
            listOfNotNull(filesDir, cacheDir, getExternalFilesDir(null)).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
            SGConfig.saveAgreement(false)
            ActivityUtil.getInstance().finishAll()
        }
    }
}
