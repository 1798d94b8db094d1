/*
 * Presents a full-screen dialog fragment in which the user builds a new schedule entry: title, day
 * range, priority, project tag, subtasks, images, a to-do flag and a postpone flag. onViewCreated
 * calls initView, which creates one SGScheduleDaoBean, fills its default day range from the passed
 * calendar or from today, and wires the controls; the handlers shown here write their choices
 * straight into that shared bean. On confirm, the subtask and image lists are serialized to JSON
 * into the bean and handed to the ScheduleListener, so setScheduleListenereListener must be called
 * first or the confirm button does nothing. retoreView and showSoft are shared by the handlers to
 * keep the three expandable panels and the soft keyboard in step.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.gson.Gson
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.bean.ProjectListBean
import com.rs.memo.pickupl.bean.SGChildTaskBean
import com.rs.memo.pickupl.calendarview.Calendar
import com.rs.memo.pickupl.dao.SGScheduleDaoBean
import com.rs.memo.pickupl.ui.home.adapter.ChildTaskAdapter
import com.rs.memo.pickupl.ui.home.adapter.UploadaImageAdapter
import com.rs.memo.pickupl.utils.ProjectListUtils
import com.rs.memo.pickupl.utils.RxUtils

import kotlinx.android.synthetic.main.sg_create_schedule.*

class BottomScheduleCreateDialog(var mContext: Context, var calendar: Calendar?, var isCurrentDay: Boolean = false) : DialogFragment() {

    /** For the framework, which re-creates a shown dialog after a restore; onCreate closes it. */
    constructor() : this(AthoughtApplication.CONTEXT, null)

    // Set by the root layout listener when the bottom edge moved up, and forced true just before
    // the final hide on confirm; showSoft(0) hides the keyboard only while this is true.
    private var isshowSoft = false

    //子任务列表
    internal var childTasks: MutableList<SGChildTaskBean>? = null

    // Starts as a one-element list holding the entry "add"; onActivityResult inserts picked paths
    // in front of it, so that entry stays last.
    internal var images: MutableList<String>? = null//存储相册选择后的图片

    private var mScheduleListener: ScheduleListener? = null

    // Created in initView; the handlers and confirmProject dereference it with !!, so they all
    // rely on initView having run.
    internal var scheduleBean: SGScheduleDaoBean? = null
    // onActivityResult dereferences this with !!, so it must be set before a picker result
    // arrives.
    internal var uploadaImageAdapter: UploadaImageAdapter? = null

    // The project last accepted by confirmProject, or null; it reaches SelecotProjectDialogSG only
    // when that dialog is first created.
    var projectListBean : ProjectListBean? = null

    internal val childTaskAdapter : ChildTaskAdapter by lazy {
        ChildTaskAdapter(mContext, 0)
    }
    internal var selectorDateDialog: SelectorDateDialogSG? = null
    internal var selectorPriorityDialog: SelectorPriorityDialogSG? = null
    internal var commonTipDialog: CommonTipDialogSG? = null
    internal var editDialog: EditDialogSG? = null
    internal var newCreatProjectDialog: NewCreatProjectDialogSG? = null
    // Created once on first use, then reused; a fresh dismiss listener is set before each show.
    private var selecotProjectDialog : SelecotProjectDialogSG? = null




    // Resolves the picked project, then updates the bean and the tag views; a null pick or one
    // with no match falls back to the fixed placeholder name with both levels 0.
    private fun confirmProject(projectListBean : ProjectListBean?) {
        var temp : ProjectListBean? = null
        ProjectListUtils.getHistoryList()?.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    // Matching is by substring: a picked name "AB" matches a history entry named
                    // "A", and when several entries match, the last one wins.
                    if (projectListBean != null && projectListBean.projectName.contains(it[i].projectName)) {
                        temp = it[i]
                    }
                }
            }
        }
        // Names containing any of these four fixed words are accepted even when no history entry
        // matches.
        if (projectListBean != null && (projectListBean.projectName.contains("工作") || projectListBean.projectName.contains("生活") || projectListBean.projectName.contains("购物") || projectListBean.projectName.contains("旅行"))) {
            temp = projectListBean
        }
        this.projectListBean = temp

        // temp is non-null only when projectListBean is non-null, and the bean copies the picked
        // project's values rather than the matched history entry's.
        if (temp != null && projectListBean != null) {
            scheduleBean!!.projectName = projectListBean.projectName
            scheduleBean!!.iconLevel = projectListBean.iconLevel
            scheduleBean!!.iconColorLevel = projectListBean.iconColorLevel
        } else if (temp == null) {
            scheduleBean!!.projectName = "无标签"
            scheduleBean!!.iconLevel = 0
            scheduleBean!!.iconColorLevel = 0
        }
        // The tag row appears only when both levels are nonzero and the name is not the
        // placeholder; the blank icon appears only when both are zero and the name is the
        // placeholder. A mixed case, such as a matched project whose iconLevel is 0, fits neither
        // branch and leaves both views as they were.
        if (scheduleBean != null && scheduleBean!!.iconLevel != 0 && scheduleBean!!.iconColorLevel != 0 && !scheduleBean!!.projectName.contains("无标签")) {
            ry_tag.visibility = View.VISIBLE
            iv_tag.visibility = View.GONE
            iv_project_color.drawable.level = scheduleBean!!.iconColorLevel!!
            iv_project_label.drawable.level = scheduleBean!!.iconLevel!!
        } else {
            if (scheduleBean!!.iconLevel == 0 && scheduleBean!!.iconColorLevel == 0 && scheduleBean!!.projectName.contains("无标签")) {
                iv_tag.setImageResource(R.mipmap.home_biaoqian_kongbai)
                ry_tag.visibility = View.GONE
                iv_tag.visibility = View.VISIBLE
            }
        }
    }


    // Relies on the inflated layout through the synthetic view fields, so it runs from
    // onViewCreated; with isCancelable false, back and outside taps do not close the dialog.
    private fun initView() {
        isCancelable = false
        scheduleBean=SGScheduleDaoBean()
        if (calendar != null) {
            if (isCurrentDay) {
                tvTimeShow.text = "今天"
            } else {
                tvTimeShow.text = "${calendar!!.year}年${calendar!!.month}月${calendar!!.day}日"
            }
            // The start keeps the calendar's own timeInMillis, while the end is built separately
            // as 23:59 of that same day.
            scheduleBean!!.startDayTime = calendar!!.timeInMillis
            val endCalendar = java.util.Calendar.getInstance()
            endCalendar.set(java.util.Calendar.YEAR, calendar!!.year)
            // calendar.month is 1-based but java.util.Calendar.MONTH is 0-based: month 3 becomes
            // index 2.
            endCalendar.set(java.util.Calendar.MONTH, calendar!!.month - 1)
            endCalendar.set(java.util.Calendar.DAY_OF_MONTH, calendar!!.day)
            // Seconds and milliseconds are not reset, so the end keeps the current clock's values
            // for them.
            endCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(java.util.Calendar.MINUTE, 59)
            scheduleBean!!.endDayTime = endCalendar.timeInMillis
        } else {
            // Without a calendar the range is today 00:00:00.000 to 23:59.
            val beginCalendar = java.util.Calendar.getInstance()
            beginCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
            beginCalendar.set(java.util.Calendar.MINUTE, 0)
            beginCalendar.set(java.util.Calendar.SECOND, 0)
            beginCalendar.set(java.util.Calendar.MILLISECOND, 0)
            scheduleBean!!.startDayTime = beginCalendar.timeInMillis
            val endCalendar = java.util.Calendar.getInstance()
            endCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(java.util.Calendar.MINUTE, 59)
            scheduleBean!!.endDayTime = endCalendar.timeInMillis
        }

        childTasks = ArrayList<SGChildTaskBean>()
        images = ArrayList()
        // Picked images are later inserted before this entry, so it stays at the end of the list.
        images!!.add("add")

        RxUtils.doubleClick(iv_close, CloseClickEvent(this))

        RxUtils.doubleClick(iv_date, DateClickEvent(this))

        RxUtils.doubleClick(iv_priority, PriorityClickEvent(this))

        // Both tag views open the same project dialog; confirmProject shows at most one of them at
        // a time.
        RxUtils.doubleClick(ry_tag, object : RxUtils.OnEvent {
            override fun onEventClick() {
                showSelecotProjec()
            }
        })
        RxUtils.doubleClick(iv_tag, object : RxUtils.OnEvent {
            override fun onEventClick() {
                showSelecotProjec()
            }
        })
        iv_subtask.setOnClickListener(SubtaskClickListener(this))
        et_subtask.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                retoreView()
                rv_task.visibility = View.GONE
            }
        })
        et_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                retoreView()
                rv_task.visibility = View.GONE
            }
        })

        // Blank input is refused, and the limit check comes before the add, so with 9 subtasks one
        // more is added and the counter shows 10, while the next attempt is refused.
        RxUtils.doubleClick(subtaskAdd, object : RxUtils.OnEvent {
            override fun onEventClick() {
                var content = et_subtask.text.toString()
                content = content.trim()
                if (content.isEmpty()) {
                    Toast.makeText(mContext, "请输入子任务内容", Toast.LENGTH_SHORT).show()
                    return
                }
                childTasks?.let {
                    if (it.size == 10) {
                        Toast.makeText(mContext, "子任务最多可创建10条", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                childTasks?.let {
                    // The field is read and trimmed again here, giving the same text as content.
                    it.add(SGChildTaskBean(et_subtask.text.toString().trim()))
                    et_subtask.setText("")
                    tv_child_task_number.visibility = View.VISIBLE
                    tv_child_task_number.text = it.size.toString()
                    iv_subtask.setImageResource(R.mipmap.home_zirenwu_yixuan)

                }
            }
        })

        // The to-do state is read from isWaitTransact's visibility, and the bean's waitTransact
        // flag is set to match on every tap.
        iv_matter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                retoreView()
                showSoft(0)
                if (isWaitTransact.visibility == View.GONE) {
                    isWaitTransact.visibility = View.VISIBLE
                    iv_matter.setImageResource(R.mipmap.home_daiban_yixuan)
                    scheduleBean!!.waitTransact = true
                } else {
                    iv_matter.setImageResource(R.mipmap.home_daiban_kongbai)
                    isWaitTransact.visibility = View.GONE
                    scheduleBean!!.waitTransact = false
                }
            }
        })
        iv_pic.setOnClickListener(PicClickListener(this))//图片的点击事件

        iv_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A tap on an open panel closes it; retoreView just below hides it.
                val wasOpen = ly_more.visibility == View.VISIBLE
                retoreView()
                showSoft(0)
                if (!wasOpen) {
                    ly_more.visibility = View.VISIBLE
                }
            }
        })

        // Reset to unselected on each initView; the bean's postpone flag mirrors isSelected after
        // every tap.
        iv_is_postpone.isSelected = false
        iv_is_postpone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                iv_is_postpone.isSelected = !iv_is_postpone.isSelected
                scheduleBean!!.postpone = iv_is_postpone.isSelected
                if (iv_is_postpone.isSelected) {
                    iv_is_postpone.setImageResource(R.mipmap.home_more_yixuan)
                } else {
                    iv_is_postpone.setImageResource(R.mipmap.home_more_kongbai)
                }
            }
        })
        RxUtils.doubleClick(ly_remark, RemarkClickEvent(this))

        RxUtils.doubleClick(ly_month_bg, MonthBgClickEvent(this))

        // 创建日程
        RxUtils.doubleClick(iv_create_schedule, object : RxUtils.OnEvent {
            // When no listener is set, the tap does nothing at all.
            override fun onEventClick() {
                if (null!= mScheduleListener) {
                    // Only an explicit 0 blocks here; a null time passes. The defaults from
                    // initView are nonzero, so this trips only if the value was later set to 0.
                    if (scheduleBean!!.startDayTime != null && scheduleBean!!.startDayTime == 0L) {
                        Toast.makeText(mContext, "请选择日程的开始时间", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (scheduleBean!!.endDayTime != null && scheduleBean!!.endDayTime == 0L) {
                        Toast.makeText(mContext, "请选择日程的结束时间", Toast.LENGTH_SHORT).show()
                        return
                    }
                    var title = et_title.text.toString()
                    title = title.trim()
                    if (title.isEmpty()) {
                        Toast.makeText(mContext, "请输入日程标题", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The stored title also loses all inner whitespace, e.g. " a b " becomes "ab",
                    // while the emptiness check above only trimmed the ends.
                    scheduleBean!!.scheduleTitle =
                        et_title.text.toString().trim().replace("\\s".toRegex(), "")

                    // An empty subtask list leaves the bean's childTasks field unset.
                    childTasks?.let {
                        if (it.size > 0) {
                            val gson = Gson()
                            scheduleBean!!.childTasks = gson.toJson(childTasks)
                        }
                    }

                    // images always holds at least the "add" entry, so this branch runs on every
                    // confirm.
                    images?.let {
                        if (it.size > 0) {
                            val gson = Gson()
                            scheduleBean!!.images = gson.toJson(images)
                        }
                    }

                    mScheduleListener!!.scheduleConfirm(scheduleBean!!)
                    // Forcing the flag makes the following showSoft(0) hide the keyboard even when
                    // the layout listener never saw it open.
                    isshowSoft = true
                    showSoft(0)
                    dismiss()//注意关闭弹框方式
                }
            }
        })

        // The flag is true only when the bottom edge moved up since the last layout, e.g.
        // oldBottom 1920 and bottom 1100 give 820 > 0; any later layout without a shrink sets it
        // back to false.
        fl_root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                //判断软件盘弹起、悄失依据
                isshowSoft = oldBottom != 0 && bottom != 0 && (oldBottom - bottom) >( 0)
                Log.v("高度", "${oldBottom - bottom}")
            }
        })

        et_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(editable: Editable?) {
                // Only the check icon changes here; the real title check runs in the confirm
                // handler.
                if (editable.toString().trim().isEmpty()) {
                    iv_create_schedule.setImageResource(R.mipmap.home_dagou_buke)
                } else {
                    iv_create_schedule.setImageResource(R.mipmap.home_dagou_keyong)
                }
            }
        })

        // Level 1 is the default month-view state of this icon.
        iv_month_bg.drawable.level = 1//默认月视图
    }


    // Each panel handler calls this before opening its own panel, so at most one of the more,
    // image and subtask panels stays open.
    internal fun retoreView() {
        if (ly_more.visibility == View.VISIBLE) {
            ly_more.visibility = View.GONE
        }

        if (rv_img.visibility == View.VISIBLE) {
            rv_img.visibility = View.GONE
        }
        if (rv_task.visibility == View.VISIBLE) {
            rv_task.visibility = View.GONE
        }
    }






    /**
     * 显示 选择项目dialog
     */
    private fun showSelecotProjec() {
        retoreView()
        // The dialog is built with the projectListBean of its first opening; later openings reuse
        // that instance.
        if (selecotProjectDialog == null)  selecotProjectDialog  = SelecotProjectDialogSG(mContext,projectListBean)
        selecotProjectDialog!!.setDismissListener(object : SelecotProjectDialogSG.DismissListener {
            override fun onDismiss(projectListBean : ProjectListBean?) {
                // The keyboard is reopened first, then the pick is applied to the bean and the tag
                // views.
                showSoft(1)
                confirmProject(projectListBean)
            }

        })
        // The keyboard is hidden before the child dialog is shown.
        showSoft(0)
        selecotProjectDialog!!.showDialog(childFragmentManager)

    }




    /**
     * 显示或隐藏软键盘
     */
    internal fun showSoft(flag: Int) {

        val inputManager = et_title.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 1 focuses the title and shows the keyboard; any other value hides it, but only while
        // isshowSoft is true.
        if (flag == 1) {
            //设置可获得焦点
            et_title.isFocusable = true
            et_title.isFocusableInTouchMode = true
            //请求获得焦点
            et_title.requestFocus()
            //显示软件盘
            inputManager.showSoftInput(et_title, InputMethodManager.SHOW_FORCED)
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        } else if (isshowSoft) {
            inputManager.hideSoftInputFromWindow(et_title.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            inputManager.toggleSoftInput(0, 0)
        }

    }

    // DialogShowPost receives this listener instance, not the outer dialog, and is posted on
    // fl_root 50 ms after the dialog is shown.
    inner class showLisenter(var dialog: BottomScheduleCreateDialog) : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            var fl_root = requireView().findViewById(R.id.fl_root) as RelativeLayout?
            if(null != fl_root) {
                fl_root?.postDelayed(DialogShowPost(this),50)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception here, such as a null photo list or a missing adapter, ends the handler
        // silently.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only request 100 with result 101 and an Intent holding the "photos" list is handled.
            if (requestCode == 100 && resultCode == 101 && data != null) {
                val list = data.getStringArrayListExtra("photos")
                if (images == null) {
                    images = ArrayList<String>()
                }
                // Inserting at index 0 keeps "add" last: with [x, "add"] and picked [a, b], the
                // list becomes [a, b, x, "add"].
                images!!.addAll(0, list!!)
                uploadaImageAdapter!!.notifyDataSetChanged()
                // images is non-null at this point, so the icon switches after every successful
                // insert.
                if (images != null) {
                    iv_pic.setImageResource(R.mipmap.home_wodetu_xuanzhong)
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener is attached here because the Dialog exists before the fragment's view
        // is created.
        dialog.setOnShowListener(showLisenter(this))
        return dialog
    }

    override fun onResume() {
        // The window is stretched to full width and height on every resume, before the superclass
        // runs.
        val params = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog re-created after a restore has lost its caller's listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sg_create_schedule, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    // Must be called before the user confirms; the confirm handler checks for a listener and
    // otherwise does nothing.
    fun setScheduleListenereListener(scheduleListener: ScheduleListener) {
        this.mScheduleListener = scheduleListener
    }

    // Called once per successful confirm with the filled bean, just before the dialog dismisses
    // itself.
    interface ScheduleListener {
        fun scheduleConfirm(scheduleBean: SGScheduleDaoBean)
    }

}
