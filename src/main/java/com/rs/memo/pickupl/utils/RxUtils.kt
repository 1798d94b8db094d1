/*
 * Limits a view's clicks so onEventClick runs for the first click and ignores further clicks for
 * the next two seconds.
 */
package com.rs.memo.pickupl.utils

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

object RxUtils {
    private var onevent: OnEvent?=null
    fun doubleClick(view: View, onEvent: OnEvent){
        RxView.clicks(view)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
            onEvent.onEventClick()
        }
    }
    interface OnEvent{
        fun onEventClick()
    }
}
