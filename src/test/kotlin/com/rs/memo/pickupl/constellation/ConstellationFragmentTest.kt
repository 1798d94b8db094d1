/*
 * Drives ConstellationFragment under Robolectric against StandInServer and compares what it
 * renders with the reply fetched directly for the same astroid, so expected values come from the
 * server and are not written into the test. show() attaches the fragment to a bare
 * FragmentActivity and blocks until the first reply is on screen. It keeps the activity and
 * fragment in fields that later steps and the reflection reads rely on. Tests cover the default
 * sign, the five period tabs, picking a sign through HXStarSelectActivity, saved positions, and
 * two failure paths. Those paths are reached through the private fetchJob and astroid members.
 */
package com.rs.memo.pickupl.constellation

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.api.SGRetrofitClient
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.ui.constellation.ConstellationFragment
import com.rs.memo.pickupl.ui.constellation.HXStarSelectActivity
import com.rs.memo.pickupl.utils.MmkvUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

class ConstellationFragmentTest : AppTest() {

    @Before
    fun startServer() = StandInServer.start(AthoughtApplication.CONTEXT.getString(R.string.api_base_url))

    private fun fetch(astroid: Int) = runBlocking {
        // Makes the same getAstroFortune call with runBlocking so the test holds the expected
        // reply; result!! fails the test at once if the reply carries no result.
        SGRetrofitClient(3).getService().getAstroFortune(mutableMapOf("appkey" to "YOUR_APP_KEY", "astroid" to astroid)).result!!
    }

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: ConstellationFragment

    /** Adds the tab to a plain activity, as the main screen does, and waits for its fortune. */
    private fun show(): View {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ConstellationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        // commit() is asynchronous, so the view is null at first; the wait ends only once
        // star_sign_content is non-empty, which means the first reply has been rendered.
        waitFor { fragment.view?.let { text(it, R.id.star_sign_content).isNotEmpty() } == true }
        return fragment.requireView()
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun rating(v: View, id: Int) = v.findViewById<RatingBar>(id).rating

    @Test
    fun showsSavedSignAndTodaysFortune() {
        val v = show() // nothing saved: position 3, 白羊座, astroid 1
        val today = fetch(1).today!!
        assertEquals("白羊座", text(v, R.id.star_sign_name))
        assertEquals("3月21日~4月19日", text(v, R.id.star_sign_time))
        // createdFromResId tells which mipmap resource the drawable was built from, so the icon
        // can be checked without comparing bitmaps.
        assertEquals(R.mipmap.star_aries, shadowOf(v.findViewById<ImageView>(R.id.star_sign_icon).drawable).createdFromResId)
        // RatingBar.rating is a Float, so the reply's four scores are converted with toFloat
        // before the two lists are compared in the same order.
        assertEquals(listOf(today.summary, today.love, today.money, today.career).map { it!!.toFloat() },
            listOf(R.id.star_sign_rating_1, R.id.star_sign_rating_2, R.id.star_sign_rating_3, R.id.star_sign_rating_4).map { rating(v, it) })
        assertEquals(today.health, v.findViewById<ProgressBar>(R.id.star_sign_progress).progress)
        // The product is a Double, so a health of 3 must show as "60.0%", with the trailing ".0".
        assertEquals("${today.health!! * 20.0}%", text(v, R.id.star_sign_progress_num))
        // Label and value are joined by two tab characters, not spaces.
        assertEquals("贵人星座\t\t${today.star}", text(v, R.id.ll_star_sign_5))
        assertEquals("幸运颜色\t\t${today.color}", text(v, R.id.ll_star_sign_6))
        assertEquals("幸运数字\t\t${today.number}", text(v, R.id.ll_star_sign_7))
        assertEquals(today.presummary, text(v, R.id.star_sign_content))
    }

    @Test
    fun eachPeriodTabShowsItsValues() {
        val v = show()
        val r = fetch(1)
        v.findViewById<View>(R.id.constellation_radio_two).performClick()
        assertEquals(r.tomorrow!!.presummary, text(v, R.id.star_sign_content))
        assertEquals(r.tomorrow!!.summary!!.toFloat(), rating(v, R.id.star_sign_rating_1))
        v.findViewById<View>(R.id.constellation_radio_three).performClick()
        assertEquals(r.week!!.job, text(v, R.id.tv_employment_luck))
        v.findViewById<View>(R.id.constellation_radio_four).performClick()
        assertEquals(r.month!!.love, text(v, R.id.tv_love_luck))
        // The month tab is expected to leave the first rating bar at today's summary instead of
        // replacing it.
        assertEquals(r.today!!.summary!!.toFloat(), rating(v, R.id.star_sign_rating_1))
        v.findViewById<View>(R.id.constellation_radio_five).performClick()
        assertEquals(r.year!!.health, text(v, R.id.tv_healthy_fortune))
        v.findViewById<View>(R.id.constellation_radio_one).performClick()
        assertEquals(r.today!!.presummary, text(v, R.id.star_sign_content))
        // Back on the first tab, today's text returns, while tv_fortune_luck still holds the
        // week's money text set earlier.
        assertEquals(r.week!!.money, text(v, R.id.tv_fortune_luck))
    }

    @Test
    fun choosingAnotherSignReloadsTheTab() {
        val v = show()
        v.findViewById<View>(R.id.tv_star_setting).performClick()
        // Pops the intent that the settings tap started for a result, so it can be replayed into
        // HXStarSelectActivity.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(HXStarSelectActivity::class.java.name, started.intent.component!!.className)
        val select = Robolectric.buildActivity(HXStarSelectActivity::class.java, started.intent).setup().get()
        val rows = select.findViewById<RecyclerView>(R.id.rv_star)
        assertEquals(12, rows.adapter!!.itemCount)
        // Adapter position 0 is saved as star_position 1: the stored position is one higher than
        // the row index.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 水瓶座
        assertEquals(1, MmkvUtil.getInt("star_position"))
        // Passing the select screen's result code and intent back to the host activity makes the
        // fragment handle the result and fetch again for the new sign.
        shadowOf(activity).receiveResult(started.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        val today = fetch(11).today!!
        waitFor { text(v, R.id.star_sign_content) == today.presummary }
        assertEquals("水瓶座", text(v, R.id.star_sign_name))
        assertEquals(R.mipmap.star_aquarius, shadowOf(v.findViewById<ImageView>(R.id.star_sign_icon).drawable).createdFromResId)
    }

    @Test
    fun savedPositionMapsToAstroid() {
        // The checked pairs, together with the default position 3 → astroid 1, fit astroid =
        // (position + 9) mod 12 + 1; for example 12 gives 21 mod 12 = 9, plus 1 = 10.
        for ((position, astroid) in listOf(1 to 11, 2 to 12, 12 to 10)) {
            MmkvUtil.set("star_position", position)
            // show() builds a new activity and fragment on each pass, so each pass reads the
            // position just saved.
            assertEquals(fetch(astroid).today!!.presummary, text(show(), R.id.star_sign_content))
        }
    }

    @Test
    fun tabTappedBeforeAnyFortuneRendersNothing() {
        // With the server stopped the first request fails, so the fragment never holds a reply.
        StandInServer.stop()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ConstellationFragment()
        // commitNow attaches the fragment synchronously, so its view and fetchJob can be read
        // straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val job = ConstellationFragment::class.java.getDeclaredField("fetchJob").apply { isAccessible = true }
        // The test waits on the job and not on text, because no text will ever arrive.
        waitFor { (job.get(fragment) as Job?)?.isCompleted == true }
        fragment.requireView().findViewById<View>(R.id.constellation_radio_two).performClick()
        assertEquals("", text(fragment.requireView(), R.id.star_sign_content))
    }

    @Test
    fun replyNotOkLeavesScreenAsItWas() {
        val v = show()
        val before = text(v, R.id.star_sign_content)
        // 13 lies outside the 1..12 that the other tests use, and its reply is expected to be not
        // ok.
        ConstellationFragment::class.java.getDeclaredField("astroid").apply { isAccessible = true }.set(fragment, 13)
        // Calling getRateList starts a new fetch with the changed astroid and replaces fetchJob,
        // which is read just after.
        ConstellationFragment::class.java.getDeclaredMethod("getRateList").apply { isAccessible = true }.invoke(fragment)
        val job = ConstellationFragment::class.java.getDeclaredField("fetchJob").apply { isAccessible = true }.get(fragment) as Job
        waitFor { job.isCompleted }
        assertEquals(before, text(v, R.id.star_sign_content))
        v.findViewById<View>(R.id.constellation_radio_two).performClick() // the last good reply still serves the tabs
        assertEquals(fetch(1).tomorrow!!.presummary, text(v, R.id.star_sign_content))
    }
}
