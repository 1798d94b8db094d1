/*
 * Shows this activity as a full-width, content-height panel at the bottom of the window, with a
 * looping frame animation. The drawable field links onCreate, which starts the animation, to
 * onDestroy, which stops it.
 */
package com.rs.memo.pickupl.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.rs.memo.pickupl.R

class UsageDialogActivity : AppCompatActivity() {
    private lateinit var drawable: AnimationDrawable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_dialog)
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are changed on a copy, and the window only applies them when they are
        // assigned back here.
        window.attributes = attributes
        // The ImageView in the layout must hold an AnimationDrawable; any other drawable makes
        // this cast throw.
        drawable = findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        drawable.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreate stopped before the assignment, reading the field without this guard would
        // throw in onDestroy.
        if (::drawable.isInitialized) {
            if (drawable.isRunning) {
                drawable.stop()
            }
        }
    }
    
}
