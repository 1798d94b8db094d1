package com.rs.memo.pickupl.ui.web

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.api.SGRetrofitClient
import com.rs.memo.pickupl.global.SGConfig
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.utils.StatusBarUtil
import kotlinx.coroutines.launch

/** Web screen of an agreement page: the server answers the page's address (SGAgreementEntry) for the key. */
class WebActivitySG : SGBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
    }

    override fun initData() {
        lifecycleScope.launch {
            val url = runCatching {
                SGRetrofitClient(1).getService().getAgreement(SGConfig.APP_SOURCE, intent.getStringExtra("key")!!)
                    .takeIf { it.code == 200 }?.data?.protocolUrl
            }.getOrNull()
            if (url != null) findViewById<WebView>(R.id.web_view).loadUrl(url)
            else Toast.makeText(this@WebActivitySG, "页面加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }
}
