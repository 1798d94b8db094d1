/*
 * Each getInstance call wraps the named private preferences file, opened through the
 * application-wide context, in a new SPUtils; reads return the caller's default for an unwritten
 * key, and writes are applied in the background.
 */
package com.rs.memo.pickupl.utils

import android.content.Context
import android.content.SharedPreferences
import com.rs.memo.pickupl.app.AthoughtApplication

/** SharedPreferences by file name; getInstance() is the app's default file. */
class SPUtils private constructor(private val sp: SharedPreferences) {

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)

    fun getString(key: String, def: String?): String? = sp.getString(key, def)

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun put(key: String, value: String) = sp.edit().putString(key, value).apply()

    /**
     * Empties only this wrapper's file: getInstance("a").clear() leaves the "spUtils" file
     * untouched.
     */
    fun clear() = sp.edit().clear().apply()

    companion object {
        @JvmStatic
        fun getInstance(): SPUtils = getInstance("spUtils")

        @JvmStatic
        fun getInstance(name: String): SPUtils =
            SPUtils(AthoughtApplication.CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
