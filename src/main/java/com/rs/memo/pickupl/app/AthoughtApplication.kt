package com.rs.memo.pickupl.app

import android.app.Application
import android.content.Context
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
    }

    companion object {
        lateinit var CONTEXT: Context
    }
}
