package com.rs.memo.pickupl.ui.translation

/** A corner of a translated segment, as the server sends it. */
data class Point(val x: Int, val y: Int)
