/*
 * Shows progress in one of two modes picked by type. The default type shows a bar, a count text
 * and a close icon, which callers feed through updateProgress; type 1 makes viewCreated show a
 * circular indicator instead and hide the rest. updateProgress goes through requireView, so call
 * it only while the dialog's view exists.
 */
package com.rs.memo.pickupl.ui.translation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.ui.home.dialog.YNCommonDialogSG

class ProgressDialogKJ(var tcontext: Context, var type: Int = 0) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)

    /**
     * Sets the bar's position and range and writes the count as text, so (3, 10) shows "3/10".
     * Nothing happens if the layout has no bar.
     */
    fun updateProgress(progress: Int, max: Int) {
        if (requireView().findViewById<ProgressBar>(R.id.scan_progressbar) != null) {
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).progress = progress;
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).max = max;
            requireView().findViewById<TextView>(R.id.tv_current_progress).text = "$progress/$max";
        }
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_progress_kj
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Type 1 also hides the close icon, so the icon cannot dismiss the dialog in this mode.
        if (type == 1) {
            requireView().findViewById<ProgressBar>(R.id.progressBar_cirle).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_current_progress).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE

        }
    }
}
