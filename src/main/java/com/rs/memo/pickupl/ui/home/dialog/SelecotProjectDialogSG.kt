/*
 * A dialog for picking a project from a checkable list: five fixed entries followed by the history
 * that ProjectListUtils stores. The user can check one entry, add a custom one through
 * NewCreatProjectDialogSG, or delete an entry. Each change edits `projects` in place and then
 * calls notifyDataSetChanged. That works because the adapter was handed this same list through
 * setNewInstance. Both the confirm and cancel buttons end in the overridden dismiss, which passes
 * the current projectListBean to the DismissListener.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.bean.ProjectListBean
import com.rs.memo.pickupl.ui.home.adapter.ProjectListAdapter
import com.rs.memo.pickupl.utils.ProjectListUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.ToastUtils

class SelecotProjectDialogSG(var mcontext: Context, var projectListBean: ProjectListBean? = null) : YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT)

    /**
     * Built on the first custom-project click and reused after that; its listener is set again on
     * every click.
     */
    private var newCreatProjectDialog: NewCreatProjectDialogSG? = null
    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged to
     * show up.
     */
    private var projects: MutableList<ProjectListBean> = mutableListOf()
    private var mListener: DismissListener? = null
    private val mAdapter: ProjectListAdapter by lazy {
        ProjectListAdapter()
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_selector_project_new
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle only takes effect when it is called before the dialog is
        // created, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.common_dialog)
    }

    fun setDismissListener(listener: DismissListener) {
        mListener = listener
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // With an empty list, confirm does nothing and the dialog stays open.
            if (projects.size > 0) {
                // The first checked entry wins. If nothing is checked, projectListBean keeps
                // whatever value it had, so the toast appears only when that value is null.
                for (i in 0 until projects.size) {
                    if (projects[i].isCheck) {
                        projectListBean = projects[i]
                        break
                    }
                }

                if (projectListBean == null) {
                    Toast.makeText(mcontext, "请选择项目", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                dismiss()
            }
        }
        initProjects()
        view!!.findViewById<RecyclerView>(R.id.ry_project)?.run {
            adapter = mAdapter
            mAdapter.setNewInstance(projects)
        }

        val tv_custom: TextView = view!!.findViewById<TextView>(R.id.tv_custom)
        RxUtils.doubleClick(tv_custom, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The custom button is refused only when the stored history holds exactly 10
                // entries.
                if (ProjectListUtils.getHistoryList() != null && ProjectListUtils.getHistoryList().size == 10) {
                    ToastUtils.showLong("自定义已达上限")
                } else {
                    if (newCreatProjectDialog == null) {
                        newCreatProjectDialog = NewCreatProjectDialogSG(mcontext, 1)
                    }
                    newCreatProjectDialog!!.setNewProjectListener(object : NewCreatProjectDialogSG.NewProjectListener {
                        override fun comfrimProjectLabel(id: Int, labelIcon: Int, projectName: String) {
                            // Clears every check so the new entry, added as checked, is the only
                            // one selected.
                            if (projects.size > 0) {
                                for (i in 0 until projects.size) {
                                    projects[i].isCheck = false
                                }
                            }

                            // The list entry and the stored entry share one timestamp but are
                            // separate objects; the stored copy is saved unchecked.
                            val currenttime = System.currentTimeMillis()
                            projects.add(ProjectListBean(projectName, id, labelIcon, true, currenttime))
                            mAdapter.notifyDataSetChanged()

                            ProjectListUtils.insertHistory(ProjectListBean(projectName, id, labelIcon, false, currenttime))
                        }

                    })
                    // showNow commits the fragment transaction at once, so the dialog is attached
                    // before clearProjectName runs.
                    newCreatProjectDialog?.showNow(childFragmentManager, "newCreatProjectDialog")

                    newCreatProjectDialog?.clearProjectName()
                }
            }

        })

        // Row clicks keep a single selection: all entries are unchecked, then the clicked one is
        // checked.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rl_project) {
                for (i in 0 until projects.size) {
                    projects[i].isCheck=false
                }
                projects[position].isCheck=true
                mAdapter.notifyDataSetChanged()
            }

            if(view.id==R.id.layout_delete) {
                // The entry is read for deletion before removeAt, because removing it shifts the
                // later indexes.
                ProjectListUtils.deleteHistory(projects[position])
                projects.removeAt(position)
                mAdapter.notifyDataSetChanged()
            }
        }

    }

    private fun initProjects() {

        // The list is filled only while empty, so building the view again on the same instance
        // does not duplicate entries. History is added first and the fixed entries are then
        // inserted at 0–4, so with 2 history items the list has 7 entries and history sits at
        // indexes 5 and 6. The first fixed entry (id 0, icon 0) starts checked.
        if (projects.size == 0) {
            val history = ProjectListUtils.getHistoryList()
            projects.addAll(history)
            projects.add(0, ProjectListBean("无", 0, 0, true))
            projects.add(1, ProjectListBean("工作", 1, 18))
            projects.add(2, ProjectListBean("生活", 2, 6))
            projects.add(3, ProjectListBean("购物", 3, 14))
            projects.add(4, ProjectListBean("旅行", 4, 3))

        }

        if (projects.size > 0 && projectListBean != null) {
            // Check only the entry named as the given project
            if (!projectListBean!!.projectName.isNullOrEmpty() && projectListBean!!.iconLevel != 0) {
                // Every entry whose name matches is checked, so duplicate names are all checked.
                // If nothing matches, no entry stays checked.
                for (i in 0 until projects.size) {
                    projects[i].isCheck = false
                    if (projects[i].projectName == projectListBean!!.projectName) {
                        projects[i].isCheck = true
                    }

                }
            }
        }

    }


    /**
     * The listener is told before the dialog closes. Cancel reports projectListBean unchanged,
     * which may be the value passed to the constructor.
     */
    override fun dismiss() {
        mListener?.onDismiss(projectListBean)
        super.dismiss()
    }

    interface DismissListener {
        fun onDismiss(projectListBeans: ProjectListBean?)
    }

    /**
     * The field is always replaced. If the list is not built yet, nothing else happens.
     */
    fun updateProject(projectListBeans: ProjectListBean?) {
        projectListBean=projectListBeans
        if (projects.size > 0) {
            // Only an absent or empty project falls back to the first entry
            if (projectListBean != null && !(projectListBean!!.projectName.isNullOrEmpty() && projectListBean!!.iconLevel == 0)) {
                return
            }

            for (i in 0 until projects.size) {
                projects[i].isCheck = false
            }
            projects[0].isCheck=true
            mAdapter.notifyDataSetChanged()
        }
    }
}
