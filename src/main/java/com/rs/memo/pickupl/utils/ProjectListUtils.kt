/*
 * Keeps the project list as one Gson JSON array stored in MMKV under "project_manager". Every
 * change reads the whole list with getHistoryList, edits it in memory and writes it back through
 * setHistoryList, so there is no caching between calls. An empty string under the key means an
 * empty list.
 */
package com.rs.memo.pickupl.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.memo.pickupl.bean.ProjectListBean

object ProjectListUtils {
    fun deleteHistory(beanSup: ProjectListBean): Boolean {
        try {
            val history = getHistoryList()
            var bean: ProjectListBean? = null
            for (b in history) {
                // The loop keeps the last entry with a matching id, so only one entry is removed
                // even if ids repeat.
                if (b.id==beanSup.id) {
                    bean = b
                }
            }
            if (bean != null) {
                history.remove(bean)
            }
            if (history.size > 0) {
                setHistoryList(history)
            } else {
                // setHistoryList ignores empty lists, so removing the last entry has to clear the
                // key directly.
                MmkvUtil.set("project_manager", "")
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun getHistoryList(): MutableList<ProjectListBean> {
        val result = MmkvUtil.getString("project_manager")
        // A missing key or the empty string written by deleteHistory or clearHistory reads back as
        // a new empty list.
        return if (TextUtils.isEmpty(result)) {
            java.util.ArrayList()
        } else {
            val gson = Gson()
            val listType = object : TypeToken<List<ProjectListBean?>?>() {}.type
            gson.fromJson(result, listType)
        }
    }

    fun insertHistory(projectListBean: ProjectListBean) {
        val history = getHistoryList()
        history.add(projectListBean)
        setHistoryList(history)
    }

    fun setHistoryList(list: List<ProjectListBean>) {
        // An empty list leaves the stored value unchanged; clearing is done with clearHistory
        // instead.
        if (list.isEmpty()) return
        val strJson = Gson().toJson(list)
        MmkvUtil.set("project_manager", strJson)
    }

    fun updateHistory(projectListBean: ProjectListBean): Boolean {
        try {
            val history = getHistoryList()
            for (b in history) {
                if (b.id==projectListBean.id) {
                    // Only projectName is copied, and every entry with the same id is renamed.
                    b.projectName = projectListBean.projectName
                }
            }
            setHistoryList(history)
            return true
        } catch (e: Exception) {
        }
        return false
    }
    fun clearHistory() {
        MmkvUtil.set("project_manager", "")
    }
}
