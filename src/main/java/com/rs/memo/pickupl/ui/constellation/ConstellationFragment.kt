/*
 * Shows a forecast screen for one star sign. The sign comes from a saved list position, which is
 * mapped to an astroid, sent to a Retrofit service, and the reply fills ratings, a progress bar
 * and text rows. init runs once: it wires the settings button and the five-tab radio group, then
 * calls loadStar, which sets the header and calls getRateList. getRateList's coroutine stores the
 * reply in astroFortuneBean and renders tab one. The tab listener and the five constellationRadio
 * methods read only that stored bean, which stays null until a reply whose msg is "ok" arrives.
 * Coming back from the picker with request code 999 runs loadStar again and so fetches again.
 */
package com.rs.memo.pickupl.ui.constellation

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.api.SGRetrofitClient
import com.rs.memo.pickupl.ui.base.SGBaseFragment
import com.rs.memo.pickupl.utils.MmkvUtil
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StarTools
import com.rs.memo.pickupl.utils.StatusBarUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.LogUtils

/**
 * Holds the one stored reply that every tab redraws from. Switching tabs never fetches; only
 * loadStar, through getRateList, does.
 */
class ConstellationFragment : SGBaseFragment() {

    /**
     * Set to true in init and never set back to false in this class, so the setup body runs at
     * most once per instance, although both initView and onHiddenChanged call init.
     */
    private var isInit = false
    /**
     * Indicator shared by all five tab methods. Each one attaches it below the chosen button and
     * clears it from the other four.
     */
    private var drawable: Drawable? = null

    /**
     * Handle on the latest fetch, so getRateList can cancel a fetch still in flight before it
     * starts a new one.
     */
    private var fetchJob: Job? = null
    /**
     * Value sent as astroid. It starts at 1 and loadStar rewrites it from the saved position. A
     * position that matches none of its twelve branches leaves the previous value in place.
     */
    private var astroid: Int = 1
    /**
     * Last reply whose msg was "ok". A fetch that throws or returns another msg leaves the earlier
     * bean in place, so the tabs keep showing the old data.
     */
    private var astroFortuneBean: AstroFortuneBean? = null
    override fun setLayoutResId(): Int {
        return R.layout.fragment_constellation
    }

    override fun initData() {
    }

    /**
     * Setup lives in init, so this method and onHiddenChanged share one guarded path rather than
     * two copies.
     */
    override fun initView() {
        init()
    }

    /**
     * Reacts only when the fragment becomes visible again. Hiding it does nothing here, and once
     * isInit is set a later reshow returns from init at once.
     */
    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)
        if (!hidden) {
            init()
        }
    }

    /**
     * One-time setup in this order: padding for the top bar, the tab indicator, the first load and
     * fetch, then the settings and tab listeners.
     */
    private fun init() {
        if (isInit) {
            return
        }
        isInit = true
        // requireView throws if the fragment has no view yet, so init must only be reached after
        // the view exists. The top RelativeLayout is handed to StatusBarUtil.
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_constellation_top))

        drawable = resources.getDrawable(R.drawable.constellation_index_up, null)

        // setCompoundDrawables draws with the drawable's own bounds, so without this sizing the
        // tab indicator would have no area. The bounds use the drawable's minimum width and
        // height.
        drawable?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        
        loadStar()

        // The click is routed through RxUtils.doubleClick, not a plain click listener.
        RxUtils.doubleClick(requireView().findViewById<TextView>(R.id.tv_star_setting), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // 999 is the request code that onActivityResult checks before it reloads the sign
                // and fetches again.
                startActivityForResult(
                    Intent(requireContext(), HXStarSelectActivity::class.java),
                    999
                );
            }
        });

        // Every change of the checked tab redraws from the stored bean. Ids other than the five
        // tab buttons fall through the when and change nothing.
        requireView().findViewById<RadioGroup>(R.id.constellation_radio_group).setOnCheckedChangeListener { group, checkId ->
            // Before the first successful fetch there is nothing to render.
            if (astroFortuneBean == null) return@setOnCheckedChangeListener
            when (checkId) {
                R.id.constellation_radio_one -> {
                    constellationRadioOne()
                }
                R.id.constellation_radio_two -> {
                    constellationRadioTwo()
                }

                R.id.constellation_radio_three -> {
                    constellationRadioThree()
                }

                R.id.constellation_radio_four -> {
                    constellationRadioFour()
                }

                R.id.constellation_radio_five -> {
                    constellationRadioFive()
                }
            }
        }
    }

    /**
     * Needs StarTools.list to hold exactly twelve entries. Otherwise it changes neither the header
     * nor astroid and starts no fetch. With a valid list it sets astroid, fills the icon, name and
     * time from one entry, and then fetches.
     */
    private fun loadStar() {
        val list = StarTools.list
        // The size check keeps the later list[star_position - 1] reads inside the list for
        // positions 1 through 12.
        if (list != null && list.size == 12) {
            var star_position = MmkvUtil.getInt("star_position");
            // A stored 0 is treated as no choice made yet and replaced with position 3, which the
            // mapping below turns into astroid 1.
            if (star_position == 0) {
                star_position = 3
            }
            // map the saved list position to the astroid sent to the API
            if (star_position == 1) {
                // Positions 1 and 2 map to 11 and 12. From 3 upward each position maps to itself
                // minus 2. So position 3 gives 1, position 7 gives 5 and position 12 gives 10.
                astroid = 11
            } else if (star_position == 2) {
                astroid = 12
            } else if (star_position == 3) {
                astroid = 1
            } else if (star_position == 4) {
                astroid = 2
            } else if (star_position == 5) {
                astroid = 3
            } else if (star_position == 6) {
                astroid = 4
            } else if (star_position == 7) {
                astroid = 5
            } else if (star_position == 8) {
                astroid = 6
            } else if (star_position == 9) {
                astroid = 7
            } else if (star_position == 10) {
                astroid = 8
            } else if (star_position == 11) {
                astroid = 9
            } else if (star_position == 12) {
                astroid = 10
            }
            Log.e("loadStar", "${star_position} == ")
            // Positions are 1-based, so the list index is one less. Position 3 reads list[2] for
            // the icon, the name and the time.
            requireView().findViewById<ImageView>(R.id.star_sign_icon)
                .setImageResource(list[star_position - 1].isId!!)

            requireView().findViewById<TextView>(R.id.star_sign_name).text=
                list[star_position - 1].name!!


            requireView().findViewById<TextView>(R.id.star_sign_time).text=
                list[star_position - 1].time!!


            // The fetch runs after astroid has been set above, so the request always carries the
            // sign whose header was just drawn.
            getRateList()
        }
    }


    /**
     * Tab one uses today's numbers for the ratings, the health bar, the three label rows and the
     * content, and the weekly texts for the five detail rows. getRateList also calls this after
     * every successful fetch.
     */
    @SuppressLint("SetTextI18n")
    private fun constellationRadioOne() {
        // Setting isChecked matters when getRateList calls this method. If tab one was not already
        // checked, the group switches to it and its listener calls this method a second time, and
        // that second pass finds it already checked.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).isChecked = true
        // Bold type and the bottom indicator mark the chosen tab. Each tab method sets all five
        // buttons, so only one is ever bold and carries the indicator.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        //综合
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
            .rating = astroFortuneBean?.result?.today?.summary?.toFloat()!!

        //爱情
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
            .rating = astroFortuneBean?.result?.today?.love?.toFloat()!!

        //财运
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
            .rating = astroFortuneBean?.result?.today?.money?.toFloat()!!

        //工作
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
            .rating = astroFortuneBean?.result?.today?.career?.toFloat()!!

        // The progress bar takes today's health directly as an Int. The same number drives the
        // percent label below.
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress)
            .progress = astroFortuneBean?.result?.today?.health!!

        // Health is divided by 5.0 and scaled to a percent. A health of 4 gives 4 / 5.0 = 0.8,
        // then 80.0, shown as "80.0%" because a Double's string keeps the decimal.
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            ((astroFortuneBean?.result?.today?.health!! / 5.toDouble()) * 100).toString() + "%"

        /**
         * 就业运
         */
        val job = astroFortuneBean?.result?.week?.job
        // TextUtils.isEmpty is true for both null and "". A missing or blank text therefore hides
        // its whole row rather than showing an empty one. The other four rows below follow the
        // same rule.
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job
        }

        /**
         * 爱情运
         */
        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love
        }

        /**
         * 财运
         */
        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money
        }

        /**
         * 工作运
         */
        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career
        }
        /**
         * 健康运
         */
        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text = health
        }

        // Each of these three rows is a fixed label plus two tabs, with today's value appended as
        // returned.
        requireView().findViewById<TextView>(R.id.ll_star_sign_5).text = "贵人星座\t\t" + astroFortuneBean?.result?.today?.star
        requireView().findViewById<TextView>(R.id.ll_star_sign_6).text = "幸运颜色\t\t" + astroFortuneBean?.result?.today?.color
        requireView().findViewById<TextView>(R.id.ll_star_sign_7).text = "幸运数字\t\t" + astroFortuneBean?.result?.today?.number

        // The long summary paragraph comes from today's presummary, converted with toString.
        requireView().findViewById<TextView>(R.id.star_sign_content).text = astroFortuneBean?.result?.today?.presummary.toString()

    }

    /**
     * Tab two mirrors tab one but takes the ratings, health, the three label rows and the content
     * from tomorrow instead of today.
     */
    @SuppressLint("SetTextI18n")
    private fun constellationRadioTwo() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        //综合
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
            .rating = astroFortuneBean?.result?.tomorrow?.summary?.toFloat()!!

        //爱情
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
            .rating = astroFortuneBean?.result?.tomorrow?.love?.toFloat()!!

        //财运
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
            .rating = astroFortuneBean?.result?.tomorrow?.money?.toFloat()!!

        //工作
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
            .rating = astroFortuneBean?.result?.tomorrow?.career?.toFloat()!!

        requireView().findViewById<ProgressBar>(R.id.star_sign_progress)
            .progress = astroFortuneBean?.result?.tomorrow?.health!!

        // Same percent formula as tab one, applied to tomorrow's health. A health of 3 shows
        // "60.0%".
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            ((astroFortuneBean?.result?.tomorrow?.health!! / 5.toDouble()) * 100).toString() + "%"


        /**
         * 就业运
         */
        val job = astroFortuneBean?.result?.week?.job
        // Tab two reads the same weekly texts as tab one, so switching between the first two tabs
        // leaves the five detail rows unchanged.
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job
        }

        /**
         * 爱情运
         */
        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love
        }

        /**
         * 财运
         */
        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money
        }

        /**
         * 工作运
         */
        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career
        }
        /**
         * 健康运
         */
        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text = health
        }
        // Tomorrow's values replace today's in the three label rows and the content. This is the
        // only other tab that writes them.
        requireView().findViewById<TextView>(R.id.ll_star_sign_5).text = "贵人星座\t\t" + astroFortuneBean?.result?.tomorrow?.star
        requireView().findViewById<TextView>(R.id.ll_star_sign_6).text = "幸运颜色\t\t" + astroFortuneBean?.result?.tomorrow?.color
        requireView().findViewById<TextView>(R.id.ll_star_sign_7).text = "幸运数字\t\t" + astroFortuneBean?.result?.tomorrow?.number
        requireView().findViewById<TextView>(R.id.star_sign_content).text = astroFortuneBean?.result?.tomorrow?.presummary.toString()
    }

    /**
     * Tab three uses today's ratings and health and the weekly texts. It does not write the three
     * label rows or the content, so those keep whatever the previously shown tab put there.
     */
    private fun constellationRadioThree() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)

        //综合
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
            .rating = astroFortuneBean?.result?.today?.summary?.toFloat()!!

        //爱情
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
            .rating = astroFortuneBean?.result?.today?.love?.toFloat()!!

        //财运
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
            .rating = astroFortuneBean?.result?.today?.money?.toFloat()!!

        //工作
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
            .rating = astroFortuneBean?.result?.today?.career?.toFloat()!!

        requireView().findViewById<ProgressBar>(R.id.star_sign_progress)
            .progress = astroFortuneBean?.result?.today?.health!!

        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            ((astroFortuneBean?.result?.today?.health!! / 5.toDouble()) * 100).toString() + "%"



        /**
         * 就业运
         */
        val job = astroFortuneBean?.result?.week?.job
        // Same weekly source as tabs one and two. Only the bold button and the indicator
        // distinguish this tab's detail rows from theirs.
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job
        }

        /**
         * 爱情运
         */
        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love
        }

        /**
         * 财运
         */
        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money
        }

        /**
         * 工作运
         */
        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career
        }
        /**
         * 健康运
         */
        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text = health
        }
    }

    /**
     * Tab four uses today's ratings and health with the monthly texts. Like tab three, it leaves
     * the three label rows and the content as the last tab that wrote them left them.
     */
    private fun constellationRadioFour() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, null)
        //综合
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
            .rating = astroFortuneBean?.result?.today?.summary?.toFloat()!!

        //爱情
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
            .rating = astroFortuneBean?.result?.today?.love?.toFloat()!!

        //财运
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
            .rating = astroFortuneBean?.result?.today?.money?.toFloat()!!

        //工作
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
            .rating = astroFortuneBean?.result?.today?.career?.toFloat()!!

        requireView().findViewById<ProgressBar>(R.id.star_sign_progress)
            .progress = astroFortuneBean?.result?.today?.health!!

        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            ((astroFortuneBean?.result?.today?.health!! / 5.toDouble()) * 100).toString() + "%"




        /**
         * 就业运
         */
        val job = astroFortuneBean?.result?.month?.job
        // Monthly texts now fill the five detail rows. Any monthly field that is null or empty
        // hides its row, even if the weekly text shown before had content.
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job
        }

        /**
         * 爱情运
         */
        val love = astroFortuneBean?.result?.month?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love
        }

        /**
         * 财运
         */
        val money = astroFortuneBean?.result?.month?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money
        }

        /**
         * 工作运
         */
        val career = astroFortuneBean?.result?.month?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career
        }
        /**
         * 健康运
         */
        val health = astroFortuneBean?.result?.month?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text = health
        }

    }

    /**
     * Tab five uses today's ratings and health with the yearly texts, and again leaves the three
     * label rows and the content untouched.
     */
    private fun constellationRadioFive() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isSelected = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isChecked = true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four)
            .setCompoundDrawables(null, null, null, null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five)
            .setCompoundDrawables(null, null, null, drawable)

        //综合
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1)
            .rating = astroFortuneBean?.result?.today?.summary?.toFloat()!!

        //爱情
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2)
            .rating = astroFortuneBean?.result?.today?.love?.toFloat()!!

        //财运
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3)
            .rating = astroFortuneBean?.result?.today?.money?.toFloat()!!

        //工作
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4)
            .rating = astroFortuneBean?.result?.today?.career?.toFloat()!!

        requireView().findViewById<ProgressBar>(R.id.star_sign_progress)
            .progress = astroFortuneBean?.result?.today?.health!!

        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text =
            ((astroFortuneBean?.result?.today?.health!! / 5.toDouble()) * 100).toString() + "%"



        /**
         * 就业运
         */
        val job = astroFortuneBean?.result?.year?.job
        // Yearly texts fill the same five rows under the same rule: a null or empty value hides
        // its row.
        if (TextUtils.isEmpty(job)) {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text = job
        }

        /**
         * 爱情运
         */
        val love = astroFortuneBean?.result?.year?.love
        if (TextUtils.isEmpty(love)) {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text = love
        }

        /**
         * 财运
         */
        val money = astroFortuneBean?.result?.year?.money
        if (TextUtils.isEmpty(money)) {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text = money
        }

        /**
         * 工作运
         */
        val career = astroFortuneBean?.result?.year?.career
        if (TextUtils.isEmpty(career)) {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text = career
        }
        /**
         * 健康运
         */
        val health = astroFortuneBean?.result?.year?.health
        if (TextUtils.isEmpty(health)) {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text = health
        }
    }


    /**
     * Only request code 999 triggers a reload, and resultCode is not checked. Closing the picker
     * without choosing still runs loadStar, which reads whatever position is stored under
     * star_position at that moment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            loadStar()
        }
    }


    /**
     * Fetches the forecast for the current astroid and, on an "ok" reply, stores it and draws tab
     * one.
     */
    private fun getRateList() {
        // The coroutine runs on the main dispatcher, so the render after the call touches views on
        // the UI thread. The call itself goes through the Retrofit service. An earlier fetch is
        // cancelled, and so is this one when the view is destroyed.
        fetchJob?.cancel()
        fetchJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A fresh map is built on every call, so the request carries the astroid that
                // loadStar set just before.
                val args: MutableMap<String, Any> = HashMap()
                args["appkey"] = "YOUR_APP_KEY"
                args["astroid"] = astroid
                // A failed call throws, which the catch below swallows, leaving the screen as it
                // was.
                val result = SGRetrofitClient(3).getService()
                    .getAstroFortune(args)

                // Only an msg of "ok" replaces the stored bean and redraws. The screen returns to
                // tab one after every successful fetch, whichever tab was chosen before. Any other
                // msg is logged, and both the stored bean and the display stay as they were.
                if (result.msg == "ok") {
                    astroFortuneBean = result
                    constellationRadioOne()
                } else {
                    LogUtils.e(result.msg)
                }
            } catch (e: Exception) {
                // request and display errors are ignored
            }
        }
    }
}
