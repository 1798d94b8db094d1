package com.rs.memo.pickupl.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * An activity with a view model: initVM() fills mViewModel and startObserve() runs before initView.
 * Java, so that Kotlin callers can use both mViewModel and getMViewModel().
 */
public abstract class SGBaseVMActivity<VM extends ViewModel> extends SGBaseActivity {

    public VM mViewModel;

    public VM getMViewModel() {
        return mViewModel;
    }

    public abstract VM initVM();

    public abstract void startObserve();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mViewModel = initVM();
        startObserve();
        super.initActivity(savedInstanceState);
    }
}
