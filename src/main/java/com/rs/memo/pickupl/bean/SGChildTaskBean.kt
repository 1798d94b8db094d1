/*
 * Data class pairing a nullable task name with a completion flag that starts false.
 */
package com.rs.memo.pickupl.bean

data class SGChildTaskBean(
    var taskName: String? = null,
    var isComplate: Boolean = false,
)
