package com.rs.memo.pickupl.ui.web

import android.app.Activity
import android.content.Intent

/** Opens the page of an agreement key (global/SGConfig AGREEMENT_*) in the web screen under the given title. */
object WebHelper {
    fun showWeb(activity: Activity, agreementKey: String, title: String) {
        activity.startActivity(
            Intent(activity, WebActivitySG::class.java).putExtra("key", agreementKey).putExtra("title", title)
        )
    }
}
