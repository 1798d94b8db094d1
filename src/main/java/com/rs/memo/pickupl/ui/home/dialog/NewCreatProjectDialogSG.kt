/*
 * Shows a dialog for picking a project icon, a color and, in type 1, a name, and reports the
 * choice through NewProjectListener on confirm. viewCreated runs initView, which builds two
 * 18-item lists, binds them to the icon and color adapters and sets up the click handlers. level
 * and levelBg hold the chosen icon and color as 1-based positions, with 0 meaning nothing is
 * chosen. The two click handlers keep the icon list's colors in step with these values. Type 2
 * hides the name field and icon list, so only a color is picked.
 */
package com.rs.memo.pickupl.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import com.rs.memo.pickupl.bean.ProjectListBean
import com.rs.memo.pickupl.bean.ProjectSelectorColorBean
import com.rs.memo.pickupl.ui.home.adapter.NewProjectBgAdapter
import com.rs.memo.pickupl.ui.home.adapter.NewProjectLabelAdapter
import com.rs.memo.pickupl.utils.ColorUtils

class NewCreatProjectDialogSG(var mcontext: Context, var type: Int) :
    YNCommonDialogSG() {

    /** For the framework, which re-creates a shown dialog after a restore; SGBaseDialogFragment closes it. */
    constructor() : this(AthoughtApplication.CONTEXT, 0)
    interface NewProjectListener {
        fun comfrimProjectLabel(projectLevel: Int, projectLevelBg: Int, projectName: String)
    }

    /**
     * 1-based position of the chosen icon in projects; 0 means none, which confirm rejects only in
     * type 1.
     */
    private var level: Int = 0
    /**
     * 1-based position of the chosen color in projectBgs; 0 means none, which confirm rejects in
     * every type.
     */
    private var levelBg: Int = 0
    private var mNewProjectListener: NewProjectListener? = null
    private val mAdapter: NewProjectLabelAdapter by lazy { NewProjectLabelAdapter() }
    private var projects: MutableList<ProjectListBean> = mutableListOf()
    private var projectBgs: MutableList<ProjectSelectorColorBean> = mutableListOf()
    private val mAdapterBg: NewProjectBgAdapter by lazy { NewProjectBgAdapter() }



    private fun initView() {
        // Type 2 picks only a color; every other type starts with the first icon and first color
        // chosen, because level and levelBg are both set to 1.
        if (type == 2) {
            requireView().findViewById<EditText>(R.id.et_project_name).visibility=View.GONE
            requireView().findViewById<RecyclerView>(R.id.ry_project).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_color_tip).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_title).setText("选择颜色")
        } else {
            level = 1
            levelBg = 1
        }
        // Fresh lists are made each time the view is created, so the 18 entries added below do not
        // pile onto those of an earlier view.
        projects = mutableListOf()
        projectBgs= mutableListOf()
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // With no listener set, confirm does nothing and the dialog stays open. Name and icon
            // are checked only in type 1, while the color is checked in every type.
            mNewProjectListener?.let {
                val name = requireView().findViewById<EditText>(R.id.et_project_name).text.toString()
                if (name.trim().isEmpty() && type==1) {
                    Toast.makeText(mcontext, "项目名称不能为空", Toast.LENGTH_SHORT).show()
                } else if (level == 0 && type==1) {
                    Toast.makeText(mcontext, "请选择一个项目图标", Toast.LENGTH_SHORT).show()
                } else if (levelBg == 0) {
                    Toast.makeText(mcontext, "请选择一个颜色", Toast.LENGTH_SHORT).show()
                } else {
                    it.comfrimProjectLabel(
                        level,
                        levelBg,
                        requireView().findViewById<EditText>(R.id.et_project_name).text.toString()
                    )
                    dismiss()
                }
            }
        }
        initProjects()
        requireView().findViewById<RecyclerView>(R.id.ry_project)?.let { rv ->
            rv.adapter = mAdapter
            mAdapter.setOnItemClickListener { adapter, view, position ->
                if (levelBg != 0) {
                    projects.indices.forEach {
                        projects[it].iconColorLevel = 0
                    }
                    projects[position].iconColorLevel = levelBg
                    level = position + 1
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        mAdapter.setNewInstance(projects)
        initProjectBgs()
        val rv = requireView().findViewById<RecyclerView>(R.id.ry_project_bg)
        rv?.let {
            it.adapter = mAdapterBg
        }

        mAdapterBg.setOnItemClickListener { adapter, view, position ->
            levelBg = position + 1
            projectBgs.indices.forEach {
                projectBgs[it].isSelector = false
            }
            projectBgs[position].isSelector = true
            mAdapterBg.notifyDataSetChanged()
            // Recolors the icon already chosen; level - 1 turns its 1-based value back into a list
            // position.
            if (level != 0) {
                projects[level - 1].iconColorLevel = projectBgs[position].iconColorLevel
                mAdapter.notifyItemChanged(level - 1)
            }
        }

        mAdapterBg.setNewInstance(projectBgs)

    }

    private fun initProjects() {
        // iconLevel runs from 1 to 18, matching the rule level = position + 1 used by the click
        // handler.
        for (i in 1..18) {
            val projectListBean = ProjectListBean()
            projectListBean.iconColorLevel = 0
            projectListBean.iconLevel = i
            projects.add(projectListBean)
        }
        if (type==1){
            projects[0].iconColorLevel=1
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initProjectBgs() {
        // iconColorLevel runs from 1 to 18, so a bean's value equals its position + 1, the same as
        // levelBg.
        for (i in 1..18) {
            val colorBean = ProjectSelectorColorBean()
            colorBean.iconColorLevel = i
            colorBean.isSelector = false
            projectBgs.add(colorBean)
        }
        if (type==1){
            projectBgs[0].isSelector=true
            mAdapterBg.notifyDataSetChanged()
        }
    }

    fun clearProjectName() {
        // requireView throws if the view has not been created yet.
        if (requireView().findViewById<EditText>(R.id.et_project_name) != null) {
            requireView().findViewById<EditText>(R.id.et_project_name).setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_project
    }

    fun updateSelector(monthViewBackground: String) {
        // projectBgs stays empty until initView has run, so a call made before the view exists
        // changes nothing.
        if (projectBgs != null && projectBgs.size > 0) {
            // Throws if monthViewBackground is not a key in the map from getBackgroundIndexes.
            // Only the matching item is marked; the others keep their current isSelector state.
            this.levelBg = ColorUtils.getBackgroundIndexes()[monthViewBackground]!!
            // color levels start at 1, list positions at 0
            projectBgs[this.levelBg - if (this.levelBg == 0) 0 else 1].isSelector = true
            mAdapterBg.notifyDataSetChanged()
        }
    }

    fun setNewProjectListener(listener: NewProjectListener) {
        this.mNewProjectListener = listener
    }
}
