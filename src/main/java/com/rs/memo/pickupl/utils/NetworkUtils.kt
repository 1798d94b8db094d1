/*
 * Network helpers: a synchronous check for an active network with a Wi-Fi, cellular or Ethernet
 * transport, and a coroutine wrapper that turns a failed request into ResultData.Error.
 */
package com.rs.memo.pickupl.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.bean.base.ResultData
import kotlinx.coroutines.CancellationException

/**
 * 判断是否有网络;
 * @return 有网络返回true,无网络返回false
 */
fun isInternetAvailable(): Boolean {
    // Uses the application-wide context from AthoughtApplication, so callers need no Context of
    // their own.
    val connectivityManager =
        AthoughtApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        // With no active network the capabilities are null and the method returns false; only the
        // transport is checked, not whether the internet is actually reachable.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * 执行请求，异常时包装为 ResultData.Error
 */
suspend fun <T> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> {
    // Any Exception from call becomes ResultData.Error instead of propagating; cancellation and
    // Throwables that are not Exceptions still propagate.
    return try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultData.Error(e)
    }
}
