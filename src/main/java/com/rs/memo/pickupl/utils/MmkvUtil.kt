/*
 * Each call reopens the private "mmkv" preferences file through the application-wide context,
 * which must be set first; apply() updates memory at once and writes to disk in the background.
 */
package com.rs.memo.pickupl.utils

import android.content.Context
import com.rs.memo.pickupl.app.AthoughtApplication

/** Key-value store of small settings (MMKV's native library can't load here: SharedPreferences). */
object MmkvUtil {
    private val sp get() = AthoughtApplication.CONTEXT.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    @JvmStatic
    fun set(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun set(key: String, value: String) = sp.edit().putString(key, value).apply()

    /**
     * An unwritten key reads as 0 here, and as null in getString.
     */
    @JvmStatic
    fun getInt(key: String): Int = sp.getInt(key, 0)

    @JvmStatic
    fun getString(key: String): String? = sp.getString(key, null)

    @JvmStatic
    fun getStringDefault(key: String, def: String): String = sp.getString(key, def) ?: def

    @JvmStatic
    fun clear() = sp.edit().clear().apply()
}
