package com.rs.memo.pickupl.utils

object StringUtils {
    fun startsWith(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)

    /** The head, then the text: ("冬月初七", "农历") gives "农历冬月初七". */
    fun appendString(text: String, head: String): StringBuilder = StringBuilder(head).append(text)
}
