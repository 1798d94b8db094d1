package com.rs.memo.pickupl.ui.constellation

/** One star sign of StarTools: icon, name, date range in two forms, four ratings and a summary text. */
data class StarBean(
    var isId: Int?,
    var name: String?,
    var time: String?,
    var shortTime: String?,
    var summary: Float,
    var love: Float,
    var money: Float,
    var career: Float,
    var content: String?
)
