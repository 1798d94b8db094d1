/*
 * Data class for a project entry; both levels default to 1, isCheck to false and id to zero.
 */
package com.rs.memo.pickupl.bean

data class ProjectListBean(
    var projectName: String = "",
    var iconLevel: Int = 1,
    var iconColorLevel: Int = 1,
    var isCheck: Boolean = false,
    var id: Long = 0L,
)
