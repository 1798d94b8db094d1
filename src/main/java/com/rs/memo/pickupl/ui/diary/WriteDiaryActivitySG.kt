/*
 * Edits a DiaryItem handed over in a static slot: actionStart fills the slot and starts the
 * screen, and the new instance copies the item and callback when it is constructed. Weather, feel
 * and image are kept as drafts. The picker dialogs and the image row change only these drafts and
 * call showChoices to redraw. Save writes the text and the drafts onto the item together, stores
 * it, tells the callback and finishes, while back compares only the edited text with the item's
 * saved content.
 */
package com.rs.memo.pickupl.ui.diary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.ImageAdapter
import app.items.DiaryImage
import app.items.DiaryItem
import app.items.FeelItem
import app.items.TextImageItem
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.ui.diary.dialog.AddFeelDialogSG
import com.rs.memo.pickupl.ui.diary.dialog.AddWeatherDialogSG
import com.rs.memo.pickupl.ui.diary.dialog.DiaryOutDialogSG
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil

import records.RecordStore

/**
 * Writes one diary entry, new or already saved: its text, weather, mood and picture. Saving goes
 * to RecordStore, then the caller's EditDiaryInterface is told.
 */
class WriteDiaryActivitySG : SGBaseActivity() {

    companion object {
        // The entry and the screen to tell are handed over here, not in the Intent: the entry is
        // the store's own object, so saving changes it in place.
        private var diaryItem: DiaryItem? = null
        private var editInterface: EditDiaryInterface? = null

        /**
         * Each call overwrites both slots. The callback may be null, and then no one is told after
         * a save.
         */
        fun actionStart(activity: Activity, item: DiaryItem, callback: EditDiaryInterface? = null) {
            diaryItem = item
            editInterface = callback
            activity.startActivity(Intent(activity, WriteDiaryActivitySG::class.java))
        }
    }

    /**
     * Read when the activity object is built, so actionStart must have run first, and an empty
     * slot throws here. Later actionStart calls do not change a screen that is already open.
     */
    private val item = diaryItem!!
    private val callback = editInterface
    /**
     * The drafts start from the item's stored choices and reach the item only on save, so leaving
     * without saving keeps the item's weather, feel and image as they were.
     */
    private var weather = item.weather
    private var feel = item.feel
    private var image = item.image

    /** The pictures an entry can carry. */
    private val imageList = arrayListOf(DiaryImage(R.mipmap.diary_pic_1),
        DiaryImage(R.mipmap.diary_pic_2),
        DiaryImage(R.mipmap.diary_pic_3),
        DiaryImage(R.mipmap.diary_pic_4))

    override fun setLayoutId(): Int {
        return R.layout.activity_write_diary_sg
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_write_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.ll_weather).setOnClickListener {
            val dialog = AddWeatherDialogSG(this)
            dialog.setOnSelectClickListence(object : AddWeatherDialogSG.OnSelectClickListence {
                override fun select(item: TextImageItem) {
                    weather = item
                    showChoices()
                }
            })
            dialog.show()
        }
        findViewById<LinearLayout>(R.id.ll_feel).setOnClickListener {
            val dialog = AddFeelDialogSG(this)
            dialog.setOnSelectClickListence(object : AddFeelDialogSG.OnSelectClickListence {
                override fun select(item: FeelItem) {
                    feel = item
                    showChoices()
                }
            })
            dialog.show()
        }
        val rcvImage = findViewById<RecyclerView>(R.id.rcv_image)
        rcvImage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val imageAdapter = ImageAdapter()
        rcvImage.adapter = imageAdapter
        imageAdapter.setNewInstance(imageList)
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            image = imageList[position]
            showChoices()
        }
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_save), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val content = findViewById<EditText>(R.id.et_content).text.toString()
                // Text made only of spaces passes this check because it is not trimmed.
                if (content.isEmpty()) {
                    Toast.makeText(this@WriteDiaryActivitySG, "请输入日记内容", Toast.LENGTH_SHORT).show()
                    return
                }
                // All four fields are written before RecordStore.save, and the callback then gets
                // the fixed word "save".
                item.content = content
                item.weather = weather
                item.feel = feel
                item.image = image
                RecordStore.save(item)
                callback?.edit("save")
                finish()
            }
        })
    }

    override fun initData() {
        // date is read as year, month and day at indexes 0 to 2, and a null date throws. The label
        // is year年month月day日 followed by a space and the weekday from DateUtils.getWeek.
        val date = item.date!!
        findViewById<TextView>(R.id.tv_date).text =
            date[0].toString() + "年" + date[1] + "月" + date[2] + "日 " + DateUtils.getWeek(date[0], date[1], date[2])
        findViewById<EditText>(R.id.et_content).setText(item.content)
        showChoices()
    }

    /**
     * A null weather or feel shows the prompt text and leaves its icon as it was. A null image
     * leaves the picture view untouched, so this code makes it visible only once an image is
     * chosen.
     */
    private fun showChoices() {
        findViewById<TextView>(R.id.tv_weather_name).text = weather?.text ?: "添加天气"
        weather?.let { findViewById<ImageView>(R.id.iv_weather_image).setImageResource(it.imageRes) }
        findViewById<TextView>(R.id.tv_feel_name).text = feel?.text ?: "添加心情"
        feel?.let { findViewById<ImageView>(R.id.iv_feel_image).setImageResource(it.imageRes) }
        image?.let {
            findViewById<ImageView>(R.id.iv_diary_image).setImageResource(it.imageRes)
            findViewById<ImageView>(R.id.iv_diary_image).visibility = View.VISIBLE
        }
    }

    /** Leaving with text that is not saved asks first (DiaryOutDialogSG). */
    override fun onBackPressed() {
        // A null saved content counts as empty, so a new entry with nothing typed leaves without
        // asking. Only the text is compared, so a changed weather, feel or picture alone does not
        // bring up the prompt.
        if (findViewById<EditText>(R.id.et_content).text.toString() != (item.content ?: "")) {
            val dialog = DiaryOutDialogSG(this)
            dialog.setOnSelectClickListence(object : DiaryOutDialogSG.OnSelectClickListence {
                override fun out() {
                    // Confirming closes the screen without saving anything onto the item.
                    finish()
                }
            })
            dialog.show()
            return
        }
        super.onBackPressed()
    }
}
