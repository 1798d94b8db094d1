package com.rs.memo.pickupl.utils

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Builds a text piece by piece (Blankj style) and sets it on the view on create(). */
class SpanUtils private constructor(private val view: TextView) {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence): SpanUtils = apply { builder.append(text) }

    fun create(): SpannableStringBuilder = builder.also { view.text = it }

    companion object {
        @JvmStatic
        fun with(view: TextView): SpanUtils = SpanUtils(view)
    }
}
