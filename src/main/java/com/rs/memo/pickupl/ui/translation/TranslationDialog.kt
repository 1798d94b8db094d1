/*
 * Lets the user pick a from entry and a to entry on two wheels and reports the choice to a
 * listener. viewCreated runs initView, which asks the view model to load translations and fills
 * both wheels from each emitted list. The wheel callbacks store the selected indices, and confirm
 * reads the entries at those indices.
 */
package com.rs.memo.pickupl.ui.translation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.home.dialog.YNCommonDialogSG
import com.rs.memo.pickupl.vm.TranslationViewModel

class TranslationDialog(val mContext: FragmentActivity,var mViewModel: TranslationViewModel) : YNCommonDialogSG() {


    var listener: OnSelectContentListener? = null
    var fromData: MutableList<TranslationBean> = mutableListOf()
    var toData: MutableList<TranslationBean> = mutableListOf()
    /**
     * Both indices start at 1 and change only when a wheel reports a selection.
     */
    var fromIndex: Int = 1
    var toIndex: Int = 1


    override fun getLayoutId(): Int {
        return R.layout.dialog_select_content
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Assigning new lists drops any entries left from an earlier view creation before the observer
     * fills them.
     */
    private fun initView() {
        fromData=ArrayList()
        toData=ArrayList()
        mViewModel.loadTranslations()
        mViewModel.translations.observe(viewLifecycleOwner) { translations ->
            translations?.let {
                // addAll appends to the list, and let returns the list itself rather than addAll's
                // boolean result.
                requireView().findViewById<WheelView>(R.id.ry_form).setItems(fromData.addAll(translations).let { fromData })
                // The to list drops its second entry, so it needs at least two translations or
                // removeAt throws.
                requireView().findViewById<WheelView>(R.id.ry_to).setItems(toData.addAll(translations).let {
                    toData.removeAt(1)
                    toData
                })
            }
        }

        requireView().findViewById<WheelView>(R.id.ry_form).setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, content: String?) {
                fromIndex = selectedIndex
            }
        })

        requireView().findViewById<WheelView>(R.id.ry_to).setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, content: String?) {
                toIndex = selectedIndex
            }
        })
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_down).setOnClickListener {
            dismiss()
        }
        // The listener gets the lables and contents of the chosen entries only when a listener is
        // set and both lists have items; the dialog closes either way.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (listener != null) {
                if (fromData.size > 0 && toData.size > 0) {
                    listener?.sure(
                        fromData[fromIndex].lable,
                        toData[toIndex].lable,
                        fromData[fromIndex].content,
                        toData[toIndex].content,
                    )
                }
            }
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectContentListener?) {
        this.listener = listener
    }

    interface OnSelectContentListener {
        /**
         * 确定
         */
        fun sure(fromLable: String, toLable: String, fromContent: String, toContent: String)
    }

}
