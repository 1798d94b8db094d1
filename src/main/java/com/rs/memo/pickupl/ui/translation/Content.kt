/*
 * Immutable value holding one entry of TranslationResponse's content list.
 */
package com.rs.memo.pickupl.ui.translation

data class Content(
    val dst: String,
    val lineCount: Int,
    val pasteImg: String,
    val points: List<Point>,
    val rect: String,
    val src: String,
)
