/*
 * Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.LogUtils (the library is not served here):
 * only e(String), the one member the app calls, writing to the Android log under the library's tag.
 */
package me.jessyan.autosize.utils

import android.util.Log

object LogUtils {
    @JvmStatic
    fun e(message: String?) {
        Log.e("AndroidAutoSize", message)
    }
}
