/*
 * Immutable reply holding from/to values, sumSrc/sumDst, pasteImg and its Content entries.
 */
package com.rs.memo.pickupl.ui.translation

data class TranslationResponse(
    val content: List<Content>,
    val from: String,
    val pasteImg: String,
    val sumDst: String,
    val sumSrc: String,
    val to: String
)
