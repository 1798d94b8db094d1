/*
 * Covers the MineActivity screen and the screens it starts: consecutive recording days, the theme
 * switch, settings actions that wipe local data, feedback submission, server-hosted list pages,
 * and the usage sheet's animation. `open` clicks a row and builds with Robolectric whatever
 * activity that click started, so the follow-up screen runs with the real intent and extras.
 * Server-backed tests start StandInServer at the app's api_base_url, and the feedback check reads
 * what arrived through MineRoutes. During the theme test the test instance itself is registered on
 * EventBus, collecting SGWallMsg tags.
 */
package com.rs.memo.pickupl.mine

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.bean.SGWallMsg
import com.rs.memo.pickupl.dao.AppDatabase
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.global.SGConfig
import com.rs.memo.pickupl.ui.mine.MineActivity
import com.rs.memo.pickupl.ui.mine.UsageDialogActivity
import com.rs.memo.pickupl.utils.MmkvUtil
import app.items.DiaryItem
import records.RecordStore
import com.rs.memo.pickupl.utils.FileUtil
import com.rs.memo.pickupl.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.MineRoutes
import standin.server.StandInServer
import java.net.URL

class MineTest : AppTest() {
    /**
     * Filled by onWall in the order the messages arrive.
     */
    private val tags = mutableListOf<Int>()

    @Subscribe
    fun onWall(msg: SGWallMsg) {
        tags += msg.tag
    }

    private fun mine() = Robolectric.buildActivity(MineActivity::class.java).setup().get()
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    /** Clicks the row and starts the screen it asks for. */
    private fun open(from: Activity, id: Int): Activity {
        click(from, id)
        val intent: Intent = shadowOf(from).nextStartedActivity
        // An unchecked cast of the class named in the started intent's component; `setup()` runs
        // it through resume.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }
    private fun server() = StandInServer.start(AthoughtApplication.CONTEXT.getString(R.string.api_base_url))

    @Test
    fun recordDaysCountConsecutiveOpenings() {
        fun reopen(daysAgo: Int): CharSequence {
            // Stores the last login as a string of milliseconds `daysAgo` days back, then reruns
            // application startup so it recomputes the streak. The sequence 0, 1, 0, 1, 2 expects
            // 1, 2, 2, 3, then a reset to 1.
            SPUtils.getInstance().put("lastLoginTime", (System.currentTimeMillis() - daysAgo * 86_400_000L).toString())
            // Koin must be stopped before onCreate starts it again, because Koin refuses a second
            // start while one is running.
            stopKoin()
            (AthoughtApplication.CONTEXT as AthoughtApplication).onCreate()
            return mine().findViewById<TextView>(R.id.tv_record_day).text
        }
        assertEquals("已连续记录1天", reopen(0))
        assertEquals("已连续记录2天", reopen(1))
        assertEquals("same day: no change", "已连续记录2天", reopen(0))
        assertEquals("已连续记录3天", reopen(1))
        assertEquals("a day missed starts again", "已连续记录1天", reopen(2))
    }

    @Test
    fun themeSwitchFlipsNightAndTellsTheScreens() {
        EventBus.getDefault().register(this)
        // The first pass turns night mode on and the second turns it off, each on a freshly built
        // screen.
        for ((night, icon) in listOf(true to R.mipmap.theme_night, false to R.mipmap.theme_day)) {
            val a = mine()
            click(a, R.id.iv_setting_theme)
            // The default is the opposite value, so a missing key fails the assertion.
            assertEquals(night, SPUtils.getInstance().getBoolean("isNight", !night))
            assertEquals(icon, shadowOf(a.findViewById<ImageView>(R.id.iv_setting_theme).drawable).createdFromResId)
            val dark = a.getColor(R.color.skin_black_bg)
            // The window background matches skin_black_bg only at night.
            assertEquals(night, dark == (a.window.decorView.background as ColorDrawable).color)
            val text = a.findViewById<TextView>(R.id.tv_record_day).currentTextColor
            assertEquals(a.getColor(if (night) R.color.skin_night_text else R.color.C1_333333), text)
        }
        EventBus.getDefault().unregister(this)
        // The first switch posted 124 and the second 123, in that order.
        assertEquals(listOf(124, 123), tags)
    }

    @Test
    fun settingsConfirmationsClearTheAppAndCloseIt() {
        val dao = AppDatabase.getInstance().scheduleDao()
        fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
        fun sure() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // Two passes: cancelling the account takes two confirmations, while withdrawing the
        // agreement takes one. Both must clear the same stores.
        for (withdraw in listOf(false, true)) {
            runBlocking { dao.insertSchedule(SGScheduleDaoBean().apply { scheduleTitle = "t" }) }
            SPUtils.getInstance().put("isNight", true)
            MmkvUtil.set("star_position", 3)
            RecordStore.save(DiaryItem(date = intArrayOf(2026, 1, 1)))
            SGConfig.saveAgreement(true)
            // The file is written into the app's save directory so its deletion can be checked
            // afterwards.
            val photo = FileUtil.getSaveFile(AthoughtApplication.CONTEXT, "photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
            val settings = open(mine(), R.id.ly_setting)
            if (withdraw) {
                click(settings, R.id.ly_withdraw_agreement)
                assertTrue(dialogText(R.id.tv_content).contains("撤回对日程备忘录隐私政策"))
            } else {
                click(settings, R.id.ly_cancel_account)
                assertEquals("注销提示", dialogText(R.id.tv_title))
                sure()
                assertEquals("确认注销", dialogText(R.id.tv_title))
            }
            // The final confirmation wipes the data and closes the settings screen.
            sure()
            waitFor { settings.isFinishing }
            // Schedule rows, preferences, MMKV values, diary records, the agreement flag and saved
            // files are all emptied or reset.
            assertTrue(runBlocking { dao.queryScheduleAll() }.isEmpty())
            assertFalse(SPUtils.getInstance().getBoolean("isNight", false))
            assertEquals(0, MmkvUtil.getInt("star_position"))
            assertTrue(RecordStore.getRecords().isEmpty())
            assertFalse(SGConfig.isAgree())
            assertFalse("the translation photos go too", photo.exists())
        }
    }

    @Test
    fun feedbackReachesTheServerAndTheUserHearsTheOutcome() {
        server()
        val a = open(mine(), R.id.ly_feedback)
        click(a, R.id.tv_submit)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // A submission with nothing filled in shows the failure toast and keeps the screen open.
        assertEquals("empty feedback is refused", "提交失败，请检查内容后重试", ShadowToast.getTextOfLatestToast())
        // The problem type is sent as feedbackType "2", and the request also carries appSource
        // "sgbwl".
        click(a, R.id.rb_type_problem)
        a.findViewById<EditText>(R.id.et_content).setText("提醒没有响")
        a.findViewById<EditText>(R.id.et_contact).setText("13800000000")
        click(a, R.id.tv_submit)
        waitFor { a.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        val got = MineRoutes.feedbacks.last()
        // The JSON fields the server received are read back as strings.
        assertEquals(listOf("提醒没有响", "13800000000", "2", "sgbwl"),
            listOf("content", "contactInformation", "feedbackType", "appSource").map { got[it].asString })
    }

    @Test
    fun listsShowTheirPagesFromTheServer() {
        server()
        val a = mine()
        // Each row opens a web screen titled after the list and loads a page from the server.
        for ((id, title) in listOf(R.id.ly_three_list to "第三方SDK列表", R.id.ly_user_info to "收集个人信息明示清单")) {
            val web = open(a, id)
            assertEquals(title, web.findViewById<TextView>(R.id.tv_title).text)
            val view = shadowOf(web.findViewById<WebView>(R.id.web_view))
            waitFor { view.lastLoadedUrl != null }
            // Fetches the loaded URL directly and checks that the page's heading matches the
            // title.
            assertTrue(URL(view.lastLoadedUrl).readText().contains("<h3>$title</h3>"))
        }
        // With the server stopped, loading fails and the screen reports it with a toast.
        StandInServer.stop()
        open(mine(), R.id.ly_three_list)
        waitFor { ShadowToast.getTextOfLatestToast() == "页面加载失败，请稍后重试" }
    }

    @Test
    fun usageSheetPlaysItsAnimation() {
        val a = Robolectric.buildActivity(UsageDialogActivity::class.java).setup().get()
        // After setup the animation is already running, and the window uses the UsageDialogAnim
        // style for its animations.
        assertTrue((a.findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable).isRunning)
        assertEquals(R.style.UsageDialogAnim, a.window.attributes.windowAnimations)
    }
}
