/*
 * Drives the main screen's five bottom tabs through Robolectric. Each test starts the activity
 * with a local server running at the app's base URL, clicks tab views and idles the main looper so
 * that fragment transactions commit. It then checks which fragment is visible and how each tab's
 * icon and label look. The tab, icon and label id lists run in parallel, indexed 0 to 4 in the
 * same order as fragments().
 */
package com.rs.memo.pickupl

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.ui.MainActivitySG
import com.rs.memo.pickupl.ui.home.HomeFragmentSG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

class MainActivityTest : AppTest() {
    private val tabs = listOf(R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five)
    private val icons = listOf(R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five)
    private val labels = listOf(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five)
    /**
     * Expected drawable resource ids for each tab's icon, selected and unselected, matched by
     * index with the lists above and compared with the id the ImageView's drawable was created
     * from.
     */
    private val selected = listOf(2131558468, 2131558438, 2131558484, 2131558482, 2131558440)
    private val unselected = listOf(2131558466, 2131558437, 2131558483, 2131558481, 2131558439)

    @Before
    fun startServer() = StandInServer.start(AthoughtApplication.CONTEXT.getString(R.string.api_base_url))

    private fun start() = Robolectric.buildActivity(MainActivitySG::class.java).setup().get()

    /**
     * The activity's nullable fragment fields in tab order; a tab not yet opened reads null.
     */
    private fun MainActivitySG.fragments() =
        listOf(homeFragment, monthViewFragment, diaryFragment, translationFragment, constellationFragment)

    /** Only tab [on] shows its fragment, selected icon and colour. */
    private fun MainActivitySG.assertOn(on: Int) = (0..4).forEach { i ->
        assertEquals(i == on, fragments()[i]?.isVisible == true)
        assertEquals((if (i == on) selected else unselected)[i],
            shadowOf(findViewById<ImageView>(icons[i]).drawable).createdFromResId)
        // The chosen tab's label must have one colour and every other label the other, each
        // resolved through getColor from its resource id.
        assertEquals(getColor(if (i == on) 2131099726 else 2131099722), findViewById<TextView>(labels[i]).currentTextColor)
    }

    @Test
    fun startsOnTheHomeTab() = start().assertOn(0)

    @Test
    fun eachTabIsCreatedOnceThenHiddenAndShown() {
        val main = start()
        for (i in 1..4) {
            // Tabs 1 to 4 are created lazily: each stays null until its first click.
            assertEquals(null, main.fragments()[i])
            main.findViewById<View>(tabs[i]).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.assertOn(i)
        }
        val home = main.homeFragment!!
        val homeView = home.requireView()
        val kept = main.fragments()
        main.findViewById<View>(tabs[0]).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.assertOn(0)
        // Going back to home reuses the same fragment and the same view instead of building a new
        // one.
        assertSame(homeView, home.requireView())
        kept.forEachIndexed { i, f -> assertSame(f, main.fragments()[i]) }
        // Each of the five kept fragments is still held by the fragment manager after switching
        // back.
        assertEquals(5, main.supportFragmentManager.fragments.count { it in kept })
    }

    @Test
    fun recreatedActivityTakesBackItsTabs() {
        val controller = Robolectric.buildActivity(MainActivitySG::class.java).setup()
        controller.get().findViewById<View>(tabs[1]).performClick()
        // After recreation the screen is back on home even though tab 1 was selected, and the
        // restored home fragment must not be joined by a second one.
        val main = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.assertOn(0)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is HomeFragmentSG })
        main.findViewById<View>(tabs[1]).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.assertOn(1)
        // The month fragment reached after recreation has its pager adapter set, so its view was
        // fully built.
        assertNotNull(main.monthViewFragment!!.requireView().findViewById<ViewPager2>(R.id.viewPage2).adapter)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val main = start()
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
            .forEach { main.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        back()
        // The first back press only shows a toast and leaves the activity running; the second,
        // sent right after, finishes it.
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }
}
