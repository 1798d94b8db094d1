/*
 * Runs the app's bottom-tab screen over fl_host. setDefaultFragment, called from initView, selects
 * home and picks up any fragments the manager restored. Each of the five click handlers set in
 * initData resets every tab's icon and colour, hides all known fragments, adds or shows its own,
 * highlights its own tab and commits, with the fragment changes in a single transaction. The five
 * nullable fields are the state these paths share. A back press finishes the activity only when it
 * follows another within two seconds.
 */
package com.rs.memo.pickupl.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.ui.constellation.ConstellationFragment
import com.rs.memo.pickupl.ui.diary.DiaryFragmentSG
import com.rs.memo.pickupl.ui.home.HomeFragmentSG
import com.rs.memo.pickupl.ui.monthview.MonthViewFragmentSG
import com.rs.memo.pickupl.ui.translation.TranslationFragment

/**
 * Hosts five tabs in fl_host. Each fragment is created on its tab's first click and afterwards
 * hidden or shown rather than replaced, so it keeps its state across tab switches. A recreated
 * activity starts on the home tab again.
 */
class MainActivitySG : SGBaseActivity() {
    /**
     * A null field means that tab has not been opened or restored yet; hideFragment skips nulls,
     * and each click handler creates the fragment on its first use.
     */
    var homeFragment: HomeFragmentSG? = null
    var monthViewFragment: MonthViewFragmentSG? = null
    var diaryFragment: DiaryFragmentSG? = null
    var translationFragment: TranslationFragment? = null
    var constellationFragment: ConstellationFragment? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var firstTime: Long = 0L

    override fun setLayoutId() = R.layout.activity_main_sg

    override fun initView(savedInstanceState: Bundle?) {
        setDefaultFragment()
    }

    //隐藏所有fragment
    private fun hideFragment(transaction: FragmentTransaction) {
        // Only hides; callers add or show the wanted fragment in the same transaction before
        // committing, so the switch happens as one step.
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (monthViewFragment != null) {
            transaction.hide(monthViewFragment!!)
        }
        if (diaryFragment != null) {
            transaction.hide(diaryFragment!!)
        }
        if (translationFragment != null) {
            transaction.hide(translationFragment!!)
        }
        if (constellationFragment != null) {
            transaction.hide(constellationFragment!!)
        }
    }

    //默认选中首页
    private fun setDefaultFragment() {
        // Tabs the fragment manager restored (after a rotation or process restore) go back into
        // their fields, so they are hidden like the rest and no second home fragment is added.
        for (fragment in supportFragmentManager.fragments) when (fragment) {
            is HomeFragmentSG -> homeFragment = fragment
            is MonthViewFragmentSG -> monthViewFragment = fragment
            is DiaryFragmentSG -> diaryFragment = fragment
            is TranslationFragment -> translationFragment = fragment
            is ConstellationFragment -> constellationFragment = fragment
        }
        // Nothing restored a home fragment, so a new, not yet added one is made here.
        if (homeFragment == null) homeFragment = HomeFragmentSG()
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_home_selected)
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.main_tab_selected))
        val transaction = supportFragmentManager.beginTransaction()
        // A restored home fragment is already attached, so it is shown rather than added a second
        // time, which the fragment manager would reject.
        if (homeFragment!!.isAdded) {
            hideFragment(transaction)
            transaction.show(homeFragment!!).commit()
        } else transaction.add(R.id.fl_host, homeFragment!!).commit()
    }

    //重置底部导航的文字颜色和图标
    private fun updateDefault() {
        // Every tab is reset first, so the click handler that calls this then highlights only its
        // own tab.
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.main_tab_normal))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.main_tab_normal))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.main_tab_normal))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.main_tab_normal))
        findViewById<TextView>(R.id.tv_five).setTextColor(resources.getColor(R.color.main_tab_normal))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_home_normal)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_month_normal)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_diary_normal)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.tab_translate_normal)
        findViewById<ImageView>(R.id.iv_five).setImageResource(R.mipmap.tab_star_normal)
    }

    override fun initData() {
        // Home was normally set by setDefaultFragment, so this handler usually takes the show
        // branch.
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            updateDefault()
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            if (homeFragment == null) {
                homeFragment = HomeFragmentSG()
                transaction.add(R.id.fl_host, homeFragment!!)
            } else {
                transaction.show(homeFragment!!)
            }
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_home_selected)
            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.main_tab_selected))
            // commit schedules the transaction on the main thread rather than running it at once.
            transaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            updateDefault()
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            // Same pattern as home: the first click creates the fragment and adds it to fl_host,
            // and later clicks show the kept instance.
            if (monthViewFragment == null) {
                monthViewFragment = MonthViewFragmentSG()
                transaction.add(R.id.fl_host, monthViewFragment!!)
            } else {
                transaction.show(monthViewFragment!!)
            }
            findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_month_selected)
            findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.main_tab_selected))
            transaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            updateDefault()
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            if (diaryFragment == null) {
                diaryFragment = DiaryFragmentSG()
                transaction.add(R.id.fl_host, diaryFragment!!)
            } else {
                transaction.show(diaryFragment!!)
            }
            findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_diary_selected)
            findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.main_tab_selected))
            transaction.commit()
        }

        // Translation tab, same order: reset styles, hide all, add or show, highlight, commit.
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            updateDefault()
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            if (translationFragment == null) {
                translationFragment = TranslationFragment()
                transaction.add(R.id.fl_host, translationFragment!!)
            } else {
                transaction.show(translationFragment!!)
            }
            findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.tab_translate_selected)
            findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.main_tab_selected))
            transaction.commit()
        }
        // Constellation tab; its field is also covered by hideFragment, so the other tabs hide it.
        findViewById<LinearLayout>(R.id.ll_five).setOnClickListener {
            updateDefault()
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            if (constellationFragment == null) {
                constellationFragment = ConstellationFragment()
                transaction.add(R.id.fl_host, constellationFragment!!)
            } else {
                transaction.show(constellationFragment!!)
            }
            findViewById<ImageView>(R.id.iv_five).setImageResource(R.mipmap.tab_star_selected)
            findViewById<TextView>(R.id.tv_five).setTextColor(resources.getColor(R.color.main_tab_selected))
            transaction.commit()
        }



    }

    override fun onBackPressed() {
        // Example: first press at 10000 ms gives 10000 − 0 > 2000, so the toast shows and
        // firstTime becomes 10000; a press at 11500 gives 1500 and finishes, while one at 13000
        // gives 3000 and shows the toast again.
        val secondTime = System.currentTimeMillis()
        // 如果两次按键时间间隔大于2秒，则不退出
        if (secondTime - firstTime  > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show();
             firstTime = secondTime
        } else {
            // Only this activity is finished; the default back handling from the superclass is not
            // called.
            finish()
        }
    }
}
