/*
 * Shows and edits one saved schedule or to-do entry, chosen by the "noteId" intent extra and
 * loaded through ScheduleModelKJ. When the view model's schedule LiveData emits, the entry is
 * stored in scheduleBean and a chain of update functions copies its fields into the views. Dialogs
 * and click handlers change scheduleBean and call the matching update function to refresh one row.
 * Subtasks and picture paths are edited in activity-side lists and only turned back into JSON
 * strings on the bean when the done button runs toComplate. After the view model reports the save,
 * the next reminder is scheduled, result 101 is set and the screen closes.
 */
package com.rs.memo.pickupl.ui.home

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.alarm.SGConfig
import com.rs.memo.pickupl.bean.ProjectListBean
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.bean.SGScheduleMsg
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.base.SGBaseVMActivity
import com.rs.memo.pickupl.ui.home.adapter.ChildTaskAdapter
import com.rs.memo.pickupl.ui.home.adapter.UploadaImageAdapter
import com.rs.memo.pickupl.ui.home.dialog.NewCreatProjectDialogSG
import com.rs.memo.pickupl.ui.home.dialog.SelecotProjectDialogSG
import com.rs.memo.pickupl.ui.home.dialog.SelectorPriorityDialogSG
import com.rs.memo.pickupl.ui.home.dialog.SelectorRemindTimeDialogSG
import com.rs.memo.pickupl.ui.home.dialog.SelectorRepeatTimeDialogSG
import com.rs.memo.pickupl.utils.ColorUtils
import com.rs.memo.pickupl.utils.ProjectListUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.vm.ScheduleModelKJ
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Most update functions and the dialog fields are internal, so the click handler objects built
 * with this activity in initView can reach them; every update function reads scheduleBean and does
 * nothing while it is null.
 */
class EditNoteActivitySG :SGBaseVMActivity<ScheduleModelKJ>() {

    internal var newCreatProjectDialog: NewCreatProjectDialogSG? = null
    internal var selecotProjectDialog: SelecotProjectDialogSG? = null
    internal var selectorPriorityDialog: SelectorPriorityDialogSG? = null
    internal var scheduleBean: SGScheduleDaoBean? = null
    internal var selectorRemindTimeDialog: SelectorRemindTimeDialogSG? = null
    internal var selectorRepeatTimeDialog: SelectorRepeatTimeDialogSG? = null
     var projectListBean: ProjectListBean? = null
    private val childTaskAdapter: ChildTaskAdapter by lazy {
        ChildTaskAdapter(this, 1)
    }
    /**
     * Stays -1 when the intent has no "noteId" extra, in which case no schedule is loaded and
     * scheduleBean stays null.
     */
    private var noteId = -1
    /**
     * Decoded from the bean's childTasks JSON string in updateChildTask; it is edited in place and
     * written back as JSON only in toComplate.
     */
    private var childTasks: MutableList<SGChildTaskBean>? = null
    /**
     * Holds the picture paths plus a literal "add" entry that the adapter shows as the add button;
     * new photos are inserted before it, so it stays last.
     */
    private var images: MutableList<String>? = null
    private var uploadaImageAdapter: UploadaImageAdapter? = null
    /**
     * Completion state at load time, compared in toComplate to tell whether the user toggled
     * completion during this edit.
     */
    private var oldComlpate: Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        StatusBarUtil.setPadding(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_task)?.apply {
            adapter = childTaskAdapter
            // Deleting removes the item from childTasks and recounts, while ticking goes through
            // the adapter and then recounts from childTasks.
            childTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.img_del) {
                    if (childTasks != null) {
                        childTasks!!.removeAt(position)
                        updateTaskComplteNumber()
                    }
                    // Only the activity's list is changed here; the adapter is notified without
                    // being handed a new list.
                    childTaskAdapter.notifyDataSetChanged()
                } else if (view.id == R.id.iv_select) {
                    childTaskAdapter.updpateComplate(
                        position,
                        !childTasks!![position].isComplate
                    )
                    updateTaskComplteNumber()
                }
            }
        }
        // A missing extra yields the -1 default, which skips loading below.
        intent.apply {
            this?.let {
                this@EditNoteActivitySG.noteId = it.getIntExtra("noteId", -1)
            }
        }
        if (noteId != -1) {
            getNodeDetail()
        }
        // Each row's handler gets this activity so it can open its dialog and write back into
        // scheduleBean.
        RxUtils.doubleClick(findViewById(R.id.ly_project), ProjectClick(this))
        RxUtils.doubleClick(findViewById(R.id.ly_priority), PriorityClick(this))
        RxUtils.doubleClick(findViewById(R.id.ly_month), MonthClick(this))
        RxUtils.doubleClick(findViewById(R.id.ly_wait), WaitClick(this))

        RxUtils.doubleClick(findViewById(R.id.ly_start_time), StartTimeClick(this))
        RxUtils.doubleClick(findViewById(R.id.ly_end_time), EndTimeClick(this))
        RxUtils.doubleClick(findViewById(R.id.ly_selector_remind_date), RemindClick(this))
        RxUtils.doubleClick(findViewById(R.id.ly_repeat_date), RepeatClick(this))

        // The new value is the inverse of the icon's selected state, which updatePostpone keeps
        // equal to isPostpone; this expects the schedule to be loaded already, since scheduleBean
        // is forced non-null.
        findViewById<ImageView>(R.id.iv_is_postpone)?.setOnClickListener {
            scheduleBean!!.apply {
                isPostpone = !this@EditNoteActivitySG.findViewById<ImageView>(R.id.iv_is_postpone).isSelected
                updatePostpone()
            }
        }
        RxUtils.doubleClick(findViewById(R.id.tv_delete_note), DeleteClick(this))

        RxUtils.doubleClick(findViewById(R.id.tv_right), object : RxUtils.OnEvent {
            override fun onEventClick() {
                toComplate()
            }
        })
        RxUtils.doubleClick(findViewById(R.id.iv_add_task), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val task = findViewById<EditText>(R.id.et_subtask)?.text.toString().trim()
                if (task.isEmpty()) {
                    Toast.makeText(
                        this@EditNoteActivitySG,
                        "请输入子任务内容",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Caps subtasks at 10; the add is refused once the list already holds 10.
                if (childTasks != null && childTasks!!.size == 10) {
                    Toast.makeText(
                        this@EditNoteActivitySG,
                        "子任务最多可创建10条",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (childTasks == null) {
                    childTasks = ArrayList()
                }
                childTasks?.apply {
                    // A new subtask starts with the same completion state as the whole entry.
                    add(
                        SGChildTaskBean(
                            findViewById<EditText>(R.id.et_subtask)?.text.toString().trim(),
                            scheduleBean!!.isComplate
                        )
                    )
                    findViewById<EditText>(R.id.et_subtask).setText("")
                    updateTaskComplteNumber()
                    // Size 1 means the list was just created, so it is passed to the adapter;
                    // after that, notifying is enough because the same list instance keeps
                    // growing.
                    if (size == 1) {
                        childTaskAdapter.setNewInstance(this)
                    } else {
                        childTaskAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // Flips completion on the bean only; subtasks are brought into line later, in toComplate.
        RxUtils.doubleClick(findViewById(R.id.iv_complate),object : RxUtils.OnEvent{
            override fun onEventClick() {
                scheduleBean?.apply {
                    isComplate = !isComplate
                    updateComplate()
                }
            }
        })

    }

    private fun getNodeDetail() {
        mViewModel.querySchedule(noteId)
        // Each emission reruns the full refresh, so every row, including the title and remark
        // fields, is rewritten from the bean.
        mViewModel.schedule.observe(this, Observer { bean ->
            scheduleBean = bean
            scheduleBean?.apply {
                // projectListBean mirrors the entry's current project, marked as checked;
                // iconColorLevel and iconLevel are forced non-null here.
                projectListBean = ProjectListBean().apply {
                    iconColorLevel = this@EditNoteActivitySG.scheduleBean!!.iconColorLevel!!
                    iconLevel = this@EditNoteActivitySG.scheduleBean!!.iconLevel!!
                    projectName = this@EditNoteActivitySG.scheduleBean!!.projectName
                    isCheck = true
                }

                // The same screen serves to-do entries and schedules: to-dos hide the ly_note
                // block and show ly_wait, and the title and delete label change to match.
                if (isWaitTransact) {
                    findViewById<TextView>(R.id.tv_title).text = "编辑待办"
                    findViewById<TextView>(R.id.tv_delete_note).text = "删除待办"
                    findViewById<LinearLayout>(R.id.ly_note).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ly_wait).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ly_note).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ly_wait).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_title).text = "编辑日程"
                    findViewById<TextView>(R.id.tv_delete_note).text = "删除日程"
                }

                val simpleStartDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDayTime)
                Log.v("开始时间",simpleStartDateFormat)
                // The title field is only filled when the stored title is not null.
                bean.scheduleTitle?.let { findViewById<EditText>(R.id.tv_note_title).setText(it) }
                // Taken before the user can toggle, so toComplate can detect a change.
                oldComlpate = isComplate
                updateComplate()
                updateProject()
                updatePriority()
                updateMothBg()
                updateStartTime()
                updateEndTime()
                updateRemind()
                updateRepeat()
                updatePostpone()
                updateChildTask()
                updateImg()
                updateRemark()
            }
        })

    }

    /**
     * 恢复提醒时间
     */
    internal fun retoreRemindDate() {
        scheduleBean!!.apply {
            // All-day entries fall back to remindType 0 with a 09:00 time, others to remindType 7;
            // updateRemind shows the same "无" label for both.
            if (isAllDay) {
                remindType = 0
                remindHourTime = "09"
                remindMineTime = "00"
            } else {
                remindType = 7
            }
            updateRemind()
        }

    }

    private fun toComplate() {
        scheduleBean?.apply {
            remark = findViewById<EditText>(R.id.et_remark).text.toString().trim()
            // The regex strips every whitespace character, not just the ends, so "a b c" is saved
            // as "abc".
            scheduleTitle =
                findViewById<EditText>(R.id.tv_note_title).text.toString().trim().replace("\\s".toRegex(), "")
            if (this@EditNoteActivitySG.childTasks != null && this@EditNoteActivitySG.childTasks!!.size > 0) {
                val json = Gson()
                // When completion was toggled during this edit, every subtask is forced to the
                // entry's new state; for example, ticking an unfinished entry done marks all its
                // subtasks done before they are serialized.
                if (oldComlpate!=isComplate){
                    for (i in this@EditNoteActivitySG.childTasks!!.indices){
                        this@EditNoteActivitySG.childTasks!![i].isComplate = isComplate
                    }
                    this.childTasks = json.toJson(this@EditNoteActivitySG.childTasks)
                }
                this.childTasks = json.toJson(this@EditNoteActivitySG.childTasks)
            }else{
                // With no subtasks the bean gets an empty string rather than a JSON array.
                this.childTasks = ""
            }
            // Once updateImg has run, the list always holds at least the "add" entry, so the saved
            // JSON includes it; the empty string is written only when images is still null.
            if (this@EditNoteActivitySG.images!=null && this@EditNoteActivitySG.images!!.size>0){
                this.images = Gson().toJson(this@EditNoteActivitySG.images)
            }else{
                this.images = ""
            }

            mViewModel.updateSchedule(this, "update_edit_schedule")
            // The observer reacts only to the "update_edit_schedule" message, so other status
            // messages from the view model do not close the screen.
            mViewModel.statusMessage.observe(this@EditNoteActivitySG, Observer {
                when(it){
                    "update_edit_schedule"->{
                        // The reminder is scheduled from the saved bean before returning result
                        // 101 to the caller.
                        SGConfig.scheduleNextSchedule(scheduleBean!!)
                        this@EditNoteActivitySG.setResult(101)
                        finish()
                    }

                }
            })
        }
    }


    /**
     * 子任务列表
     */
    private fun updateChildTask() {

        scheduleBean?.apply {
            // The bean stores subtasks as a JSON string; a null or empty string leaves the
            // activity list and adapter as they were.
            if (!childTasks.isNullOrEmpty()) {
                val listType: Type = object : TypeToken<MutableList<SGChildTaskBean>>() {}.type
                this@EditNoteActivitySG.childTasks = Gson().fromJson(this.childTasks, listType)
                this@EditNoteActivitySG.childTasks?.apply {
                    if (size > 0) {
                        // The adapter is handed the decoded list itself, so later additions and
                        // removals in childTasks are what the adapter displays.
                        childTaskAdapter.setNewInstance(this)
                        updateTaskComplteNumber()
                    }
                }
            }
        }
    }

    private fun updateComplate() {
        scheduleBean?.apply {
            // Assigning paint.flags replaces all existing flags: the done state keeps only
            // strike-through and then turns on antialiasing, the open state keeps only
            // FILTER_BITMAP_FLAG with antialiasing off.
            if (isComplate) {
                findViewById<ImageView>(R.id.iv_complate).setImageResource(R.mipmap.item_selected)
                findViewById<EditText>(R.id.tv_note_title).apply {
                    paint.flags =  Paint.STRIKE_THRU_TEXT_FLAG
                    paint.isAntiAlias = true
                }
            } else {
                findViewById<ImageView>(R.id.iv_complate).setImageResource(R.mipmap.item_normal)
                findViewById<EditText>(R.id.tv_note_title).apply {
                    paint.flags =  Paint.FILTER_BITMAP_FLAG
                    paint.isAntiAlias = false
                }
            }
        }

    }
    /**
     * 结束时间
     */
    internal fun updateEndTime() {

        scheduleBean?.apply {
            // Shows the date as yyyy-MM-dd followed by "全天" for all-day entries, or by a space and
            // HH:mm otherwise.
            findViewById<TextView>(R.id.tv_end_time).text =
                SimpleDateFormat("yyyy-MM-dd").format(
                    endDayTime
                ) + (if (isAllDay) "全天" else " " + SimpleDateFormat("HH:mm").format(
                    endDayTime
                ))
        }
    }

    /**
     * 更新图片
     */
    private fun updateImg() {
        // The adapter, the "add" entry and the click listener are set up only on the first call;
        // later calls just reload the list from the bean.
        if (uploadaImageAdapter == null) {
            images = mutableListOf()
            images?.add("add")
            uploadaImageAdapter = UploadaImageAdapter(this)
            findViewById<RecyclerView>(R.id.ry_img).adapter = uploadaImageAdapter
            // A schedule saved with no picture list still shows the "add" entry.
            uploadaImageAdapter?.setNewInstance(images)
            uploadaImageAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_img) {
                    if (images!![position] == "add") {
                        // Passes the current list size, including the "add" entry, so two photos
                        // plus "add" sends 3; the result comes back in onActivityResult under
                        // request code 100.
                        startActivityForResult(
                            Intent(
                                this@EditNoteActivitySG,
                                KJPhotoAlbumActivitySG::class.java
                            ).putExtra("isSelectorqNumber",images?.size?:0),
                            100
                        )
                    }
                }
            }
        }

        scheduleBean?.apply {
            if (!images.isNullOrEmpty()) {
                val listType: Type = object : TypeToken<MutableList<String>>() {}.type
                // Replaces the list with the one decoded from the bean, whose contents come from
                // whatever was saved, including the "add" entry when it was saved through
                // toComplate.
                this@EditNoteActivitySG.images = Gson().fromJson(this.images, listType)
                this@EditNoteActivitySG.images?.apply {
                    if (size > 0) {
                        uploadaImageAdapter?.setNewInstance(this)
                    }
                }

            }
        }
    }

    /**
     * 更新备注
     */
    private fun updateRemark() {

        scheduleBean?.apply {
            if (!remark.isNullOrEmpty()) {
                findViewById<EditText>(R.id.et_remark).setText(remark)
                // Places the cursor after the last character of the restored remark.
                findViewById<EditText>(R.id.et_remark).setSelection(remark!!.length)
            }
        }
    }


    /**
     * 重复时间
     */
    internal fun updateRepeat() {

        scheduleBean?.apply {
            // Type 2 shows the stored repeatContent text; any other value leaves the previous
            // label in place.
            when (this.repeatType) {
                0 -> {
                    findViewById<TextView>(R.id.tv_repeat_date).text = "无"
                }
                1 -> {
                    findViewById<TextView>(R.id.tv_repeat_date).text = "每天"
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_repeat_date).text = this.repeatContent
                }
            }
        }
    }

    /**
     * 提醒时间
     */
    internal fun updateRemind() {

        scheduleBean?.apply {
            // Types 1 to 6 append the stored hour and minute in brackets; for example, type 2 with
            // "08" and "30" shows "提前1天(08:30)".
            var show = when (this.remindType) {
                0 -> "无"
                1 -> "当天(" + this.remindHourTime + ":" + this.remindMineTime + ")"
                2 -> "提前1天(" + this.remindHourTime + ":" + this.remindMineTime + ")"
                3 -> "提前2天(" + this.remindHourTime + ":" + this.remindMineTime + ")"
                4 -> "提前3天(" + this.remindHourTime + ":" + this.remindMineTime + ")"
                5 -> "提前5天(" + this.remindHourTime + ":" + this.remindMineTime + ")"
                6 -> "提前一周(" + this.remindHourTime + ":" + this.remindMineTime + ")"
                8 -> "准时"
                9 -> "提前5分钟"
                10 -> "提前30分钟"
                11 -> "提前1小时"
                12 -> "提前1天"
                13 -> "提前2天"
                7 -> "无"
                else ->null
            }
            // An unknown remindType gives null, which leaves the current label unchanged.
            show?.apply {
                findViewById<TextView>(R.id.tv_selector_remind_date).text = show
            }

        }
    }


    /**
     * 更新顺延开关
     */
    private fun updatePostpone() {
        scheduleBean?.apply {
            findViewById<ImageView>(R.id.iv_is_postpone).isSelected =
                this.isPostpone
            if (this.isPostpone) {
                findViewById<ImageView>(R.id.iv_is_postpone)
                    .setImageResource(R.mipmap.switch_row_selected)
            } else {
                findViewById<ImageView>(R.id.iv_is_postpone)
                    .setImageResource(R.mipmap.switch_row_normal)
            }
        }

    }


    /**
     * 开始时间
     */
    internal fun updateStartTime() {
        scheduleBean?.apply {
            // Same layout as updateEndTime, built from startDayTime.
            findViewById<TextView>(R.id.tv_start_time).text =
                SimpleDateFormat("yyyy-MM-dd").format(
                    startDayTime
                ) + (if (isAllDay) "全天" else " " + SimpleDateFormat("HH:mm").format(
                    startDayTime
                ))
        }
    }


    /**
     * 更新月视图背景
     */
    private fun updateMothBg() {
        scheduleBean?.apply {
            // The stored background index is mapped through ColorUtils.getBackgroundIndexes() to a
            // drawable level; an index missing from that map throws on the non-null assertion.
            findViewById<ImageView>(R.id.iv_month_bg).drawable.level =
                ColorUtils.getBackgroundIndexes()[this.monthViewBackground]!!
        }
    }

    /**
     * 更新优先级
     */
    internal fun updatePriority() {
        scheduleBean?.apply {
            // Only levels 0 to 3 have icons; any other value keeps the icon already shown.
            when (this.priorityleve) {
                0 -> findViewById<ImageView>(R.id.iv_priority).setImageResource(R.mipmap.flag_0_selected)
                1 -> findViewById<ImageView>(R.id.iv_priority).setImageResource(R.mipmap.flag_1_selected)
                2 -> findViewById<ImageView>(R.id.iv_priority).setImageResource(R.mipmap.flag_2_selected)
                3 -> findViewById<ImageView>(R.id.iv_priority).setImageResource(R.mipmap.flag_3_selected)
            }
        }
    }

    /**
     * 更新项目
     */
    private fun updateProject() {
        scheduleBean?.apply {
            // Level 0 is the no-label state: the name shows "无标签" and both project icons are
            // hidden.
            if (this.iconLevel == 0) {//无
                findViewById<TextView>(R.id.tv_project_name).text = "无标签"
                findViewById<ImageView>(R.id.iv_project_color).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_project_label).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_project_color).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_project_label).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_project_name).text = this.projectName
                // Both icons are switched through their drawable level rather than by loading a
                // new image.
                findViewById<ImageView>(R.id.iv_project_color).drawable.level =
                    this.iconColorLevel!!
                findViewById<ImageView>(R.id.iv_project_label).drawable.level = this.iconLevel!!

            }

        }
    }

    /**
     * 确认项目
     */
    internal fun confirmProject(bean: ProjectListBean?) {
        // The chosen project counts as valid if its name contains the name of any history entry;
        // later matches overwrite earlier ones, so the last match wins.
        var istruePorject: ProjectListBean? = null
        ProjectListUtils.getHistoryList()?.apply {
            if (this.size > 0) {
                for (i in 0 until this.size) {
                    bean?.let {
                        if (it.projectName.contains(this[i].projectName)) {
                            istruePorject = this[i]
                        }
                    }
                }
            }
        }
        //如果默认项目
        bean?.apply {
            // Names containing any of the four built-in project names are always accepted, even
            // without a history match.
            if (this.projectName.contains("工作") || this.projectName.contains("生活") || this.projectName.contains(
                    "购物"
                ) || this.projectName.contains("旅行")
            ) {
                istruePorject = this
            }
        }
        projectListBean = istruePorject
        if (istruePorject != null && bean!=null) {
            // The fields are copied from the passed bean, not from the matched history entry.
            scheduleBean!!.apply {
                this.projectName = bean.projectName
                this.iconLevel = bean.iconLevel
                this.iconColorLevel = bean.iconColorLevel
            }
        } else if (istruePorject == null) {
            // With no match the entry is reset to the no-label state with both levels 0, which
            // updateProject then shows as hidden icons.
            scheduleBean!!.apply {
                this.projectName = "无标签"
                this.iconLevel = 0
                this.iconColorLevel = 0
            }
        }
        updateProject()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only accepts the album's reply to request 100 when it returns result 101.
        if (requestCode == 100 && resultCode == 101) {
            data?.apply {
                val photos = getStringArrayListExtra("photos")
                if (images == null) {
                    images = mutableListOf()
                }
                // Photos are inserted at index 0 so the "add" entry stays at the end; this needs
                // updateImg to have created the adapter first.
                images!!.addAll(0,photos!!)
                uploadaImageAdapter!!.notifyDataSetChanged()
            }

        }
    }

    private fun updateTaskComplteNumber() {

        childTasks?.apply {
            // Counts finished subtasks and shows them over the total; for example, 3 subtasks with
            // 1 finished shows "1/3".
            var complateNum = 0
            for (i in 0 until size) {
                if (this[i].isComplate) {
                    complateNum++
                }
            }
            findViewById<TextView>(R.id.tv_child_task_number).text = "$complateNum/$size"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setLayoutId(): Int = R.layout.note_edit_activity

    override fun initData() {
    }

    /**
     * The view model is supplied by Koin's getViewModel.
     */
    override fun initVM(): ScheduleModelKJ = getViewModel()

    override fun startObserve() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(yhmessage: SGScheduleMsg) {

    }

}
