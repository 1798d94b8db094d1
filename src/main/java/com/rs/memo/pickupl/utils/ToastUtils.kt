package com.rs.memo.pickupl.utils

import android.widget.Toast
import com.rs.memo.pickupl.app.AthoughtApplication

object ToastUtils {
    fun showShort(msg: String) = Toast.makeText(AthoughtApplication.CONTEXT, msg, Toast.LENGTH_SHORT).show()

    fun showLong(msg: String) = Toast.makeText(AthoughtApplication.CONTEXT, msg, Toast.LENGTH_LONG).show()
}
