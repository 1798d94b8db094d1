package com.rs.memo.pickupl.ui.mine

import android.os.Bundle
import android.provider.Settings
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGFeedbackBean
import com.rs.memo.pickupl.global.SGConfig
import com.rs.memo.pickupl.ui.base.SGBaseVMActivity
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.vm.FeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Feedback: the type (1 功能建议, 2 问题反馈, 3 其他), the text and a contact go to the server with the app and device. */
class FeedbackActivitySG : SGBaseVMActivity<FeedbackViewModel>() {
    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initVM(): FeedbackViewModel = getViewModel()

    override fun startObserve() {
        mViewModel.feedbackText.observe(this) {
            Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show()
            finish()
        }
        mViewModel.feedbackError.observe(this) {
            Toast.makeText(this, "提交失败，请检查内容后重试", Toast.LENGTH_SHORT).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val types = findViewById<RadioGroup>(R.id.rg_feedback_type)
            mViewModel.getFeedback(SGFeedbackBean().apply {
                appSource = SGConfig.APP_SOURCE
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName
                contactInformation = findViewById<EditText>(R.id.et_contact).text.toString()
                content = findViewById<EditText>(R.id.et_content).text.toString()
                deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                feedbackType = types.indexOfChild(types.findViewById(types.checkedRadioButtonId)) + 1
            })
        }
    }

    override fun initData() {
    }
}
