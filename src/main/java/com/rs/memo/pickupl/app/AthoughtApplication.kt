package com.rs.memo.pickupl.app

import android.app.Application
import android.content.Context
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.SPUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AthoughtApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        startKoin {
            androidContext(this@AthoughtApplication)
            modules(appModule)
        }
        // loginDay: the consecutive days on which the app was opened (one more the day after, 1 after a gap)
        val sp = SPUtils.getInstance()
        val days = DateUtils.getOverDate(sp.getString("lastLoginTime", null)?.toLong() ?: 0)
        if (days > 0) sp.put("loginDay", if (days == 1) sp.getInt("loginDay", 1) + 1 else 1)
        sp.put("lastLoginTime", System.currentTimeMillis().toString())
    }

    companion object {
        lateinit var CONTEXT: Context
    }
}
