package com.rs.memo.pickupl.utils

class AppSizeUtils private constructor() {

    companion object {
        /**
         * 判断两个版本号的大小
         * @param localVer 本地版本号
         * @param serverVer 服务器版本号
         * @returns {boolean} 服务器版本号是否大于本地版本号
         */
        fun isUpdata(localVer: String?, serverVer: String?): Boolean {
            // 1.0.11   1.0.2
            // 1.3.4.5   1.3.4.6
            if (localVer != null && serverVer != null) {
                // Segments compare as integers, so 1.0.11 is newer than 1.0.2 although it sorts
                // lower as text.
                val local = localVer.split("\\.".toRegex()).toTypedArray()
                val server = serverVer.split("\\.".toRegex()).toTypedArray()
                val len = server.size
                for (i in 0 until len) {
                    // A segment the local version lacks counts as 0, so 1.0 is older than 1.0.1.
                    val localNum = if (i < local.size) Integer.parseInt(local[i]) else 0
                    val serverNum = Integer.parseInt(server[i])
                    if (serverNum > localNum) {
                        return true
                    } else if (serverNum < localNum) {
                        return false
                    }
                }
            }
            // Equal versions, or a null on either side, count as no update.
            return false
        }
    }

}
