/*
 * Mutable content/lable pair that TranslationDialog lists and reports on confirm.
 */
package com.rs.memo.pickupl.ui.translation

data class TranslationBean (
    var content : String,
    var lable : String,
)
