/*
 * Callback an editor uses to tell its opener that an entry changed.
 */
package com.rs.memo.pickupl.ui.diary

interface EditDiaryInterface {
    fun edit(status:String);
}
