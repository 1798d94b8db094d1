package com.rs.memo.pickupl

import android.os.Looper
import androidx.lifecycle.LiveData
import com.rs.memo.pickupl.dao.AppDatabase
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** Robolectric runs the real Application (Koin, CONTEXT); each test gets a fresh Koin, database and stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    inline fun <reified T : Any> koinGet(): T = KoinContextHandler.get().get()

    /** Runs the main looper until the condition holds (Room answers on its own threads). */
    fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    fun <T> await(data: () -> LiveData<T>): T {
        waitFor { data().value != null }
        return data().value!!
    }

    @After
    fun resetApp() {
        stopKoin()
        StandInServer.stop()
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        // Opened first: Room's close() waits for the open helper while holding the lock that a
        // background open still in progress needs, so closing during that open never returns.
        (field.get(null) as AppDatabase?)?.apply { openHelper.writableDatabase }?.close()
        field.set(null, null)
    }
}
