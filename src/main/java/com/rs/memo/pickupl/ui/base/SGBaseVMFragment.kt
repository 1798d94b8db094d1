package com.rs.memo.pickupl.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel

/** A fragment with a view model: initVM() fills mViewModel and startObserve() runs once the view exists. */
abstract class SGBaseVMFragment<VM : ViewModel> : SGBaseFragment() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = initVM()
        startObserve()
    }
}
