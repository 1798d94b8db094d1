/*
 * Base for fragments that delay initView and initData until they are first visible. The layout is
 * inflated with the skin injected, and onResume tints the status bar from the isNight flag. The
 * isLoaed flag makes onFragmentFirstVisible run once per created view, from onResume or from
 * onHiddenChanged, whichever first sees the fragment both resumed and shown. onDestroyView clears
 * the flag, so a re-created view is initialized again.
 */
package com.rs.memo.pickupl.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.rs.memo.pickupl.utils.SPUtils
import com.rs.memo.pickupl.view.skin.SkinManager

abstract class SGBaseFragment : Fragment() {

    /**
     * 当前Fragment是否已经被加载
     */
    private var isLoaed = false

    /**
     * 设置布局id
     */
    abstract fun setLayoutResId(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The host activity is registered with SkinManager each time a view is created, and
        // unregistered in onDestroyView.
        SkinManager.getInstance().register(activity)

        val view = inflater.inflate(setLayoutResId(), container, false)

        // The skin is applied to the newly inflated view before it is returned.
        SkinManager.getInstance().injectSkin(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that the next created view runs onFragmentFirstVisible again.
        isLoaed = false

        SkinManager.getInstance().unregister(activity)
    }

    override fun onResume() {
        super.onResume()

        // Same rule as SGBaseActivity: isNight false gives dark icons and true gives light ones,
        // applied again on every resume.
        if (!SPUtils.getInstance().getBoolean("isNight", false)) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        else {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }

        // A hidden fragment is not initialized here. It waits until it is shown.
        if (!isLoaed && !isHidden) {
            onFragmentFirstVisible()
            isLoaed = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown by a hide/show transaction while resumed, so no onResume follows.
        if (!isLoaed && !hidden && isResumed) {
            onFragmentFirstVisible()
            isLoaed = true
        }
    }

    /**
     * 第一次加载Fragment
     */
    open fun onFragmentFirstVisible() {
        // Subclasses may override onFragmentFirstVisible; the default runs initView before
        // initData.
        initView()
        initData()
    }
}
