/*
 * Builds a scrolling detail screen for a training qualification from one shared QualificationBean
 * held in detailBeans. Position 0 shows the training header with counts and a two-slice pie chart,
 * position 1 shows a four-slice level chart, and every later position shows one approval log entry
 * from process.logs. Each holder reads detailBeans at bind or click time, and nothing in this
 * adapter calls a notify method, so the caller has to refresh the list after assigning new data.
 * The top and middle rows open other screens with the process's train_id, which falls back to 0.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.course.ui.TeacherTrainingDetailsActivity
import com.alrerio.www.module_main.main.adapter.AvatarAdapter
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean
import com.alrerio.www.module_main.utils.GlideUtils
import com.alrerio.www.module_main.view.PieChartView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * The context is used to inflate rows, read colour resources, load avatars through GlideUtils and
 * start the linked activities.
 */
class QualificationDetailAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, the list still has two rows, and both header holders bind nothing, so
     * their layouts keep whatever the XML or a previous bind left there.
     */
    var detailBeans: QualificationBean? = null

    /**
     * Formats dates in the device's default locale and time zone, so one timestamp can show a
     * different day on devices in different zones.
     */
    private var dateFormat = SimpleDateFormat("yyyy年MM月dd日")

    /**
     * The view types come from getItemViewType: 0 is the header, 1 is the level chart, and any
     * other value is a log row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.main_item_qualification_top, parent, false)
            QualificationTopHolder(view)
        } else if (viewType == 1) {
            val view = LayoutInflater.from(context).inflate(R.layout.main_item_qualification_middle, parent, false)
            QulificationMiddleHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_approval_info_layout, parent, false)
            QualificationDetailHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The two fixed header rows come before the logs, so three logs give five rows and a
        // missing process or log list gives two.
        return (detailBeans?.process?.logs?.size ?: 0) + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QualificationTopHolder) {
            holder.setDatas()
        } else if (holder is QualificationDetailHolder) {
            // Subtracting 2 undoes the header offset, so positions 2 to 4 map to logs 0 to 2, and
            // getItemCount keeps the index in range.
            val logBean = detailBeans?.process?.logs?.get(position - 2)
            holder.setDatas(logBean)
        } else if (holder is QulificationMiddleHolder) {
            holder.setDatas()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first two positions are headers, and every position from 2 up is a log row.
        return if (position == 0) 0
        else if (position == 1) 1 else 2
    }


    inner class QualificationDetailHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Because rows are recycled, a null entry returns early and leaves the previous entry's
         * texts and visibility on screen.
         */
        fun setDatas(logBean: ApprovalInfoBean.ProcessBean.LogsBean?) {

            if (logBean == null)
                return

            // Each known status sets the label, its colour and the visibility of the time and
            // description. Any other value, such as 6, changes none of these, so a recycled row
            // keeps the previous bind's state.
            if (logBean.status == 1) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "发起"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF4A88FB"))
                // The time is shown for statuses 1, 4, 5, 7 and 99 and hidden for 2 and 3, though
                // the participant branch below can hide it again.
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            } else if (logBean.status == 2) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "待审批"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FFFFBA6D"))
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            } else if (logBean.status == 3) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "审批中"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FFFFBA6D"))
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            } else if (logBean.status == 4) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "已通过"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF46AE6E"))
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            } else if (logBean.status == 5) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FFF16164"))
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.VISIBLE
                // Status 5 is the only case that shows the description, and it fills it from the
                // entry's desc.
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvDesc).text = logBean.desc
            } else if (logBean.status == 7) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "撤回"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FFF16164"))
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            } else if (logBean.status == 99) {
                rootView.findViewById<TextView>(R.id.tvStatus).text = "审批终止"
                rootView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF8F9296"))
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            }


            // The number of people in ehr_list picks the layout: two or more gives a two-column
            // avatar grid, one gives a single name, time and avatar, and none gives a fixed system
            // label.
            if ((logBean.ehr_list?.size ?: 0) > 1) {
                rootView.findViewById<RelativeLayout>(R.id.rl_userInfo).visibility = View.GONE
                rootView.findViewById<RecyclerView>(R.id.rv_avatar).visibility = View.VISIBLE
                // A new layout manager and AvatarAdapter are created on every bind, so the grid
                // always reflects the entry now bound, not one from a recycled row.
                rootView.findViewById<RecyclerView>(R.id.rv_avatar).layoutManager = GridLayoutManager(context, 2)
                rootView.findViewById<RecyclerView>(R.id.rv_avatar).adapter = AvatarAdapter(context, logBean)
                // Nested scrolling is turned off so the inner grid does not take scroll gestures
                // from the outer list.
                rootView.findViewById<RecyclerView>(R.id.rv_avatar).isNestedScrollingEnabled = false
            } else if ((logBean.ehr_list?.size ?: 0) == 1) {
                rootView.findViewById<RelativeLayout>(R.id.rl_userInfo).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.rv_avatar).visibility = View.GONE
                // The creation time is written only in the single-person case, and the status
                // branch above decides whether it is visible.
                rootView.findViewById<TextView>(R.id.tv_item_time).text = logBean.created_at
                rootView.findViewById<TextView>(R.id.tv_item_name).text = logBean.ehr_list!![0].name
                GlideUtils.showCircleImage(context, logBean.ehr_list!![0].avatar, R.drawable.default_avatar_tutu, rootView.findViewById<ImageView>(R.id.iv_item_avatar))
            } else {
                rootView.findViewById<RelativeLayout>(R.id.rl_userInfo).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.rv_avatar).visibility = View.GONE
                // With no people, the time is hidden even for statuses that made it visible above.
                rootView.findViewById<TextView>(R.id.tv_item_time).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tv_item_name).text = "系统"
                GlideUtils.showCircleImage(context, "", R.drawable.default_avatar_tutu, rootView.findViewById<ImageView>(R.id.iv_item_avatar))
            }
        }
    }


    inner class QualificationTopHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * The listener is set once per holder but reads detailBeans when clicked, so it always
         * uses the data assigned most recently.
         */
        init {
            rootView.findViewById<RelativeLayout>(R.id.approval_list_item_rl).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    TeacherTrainingDetailsActivity.start(context, detailBeans?.process?.train_id ?: 0)
                }
            })
        }

        fun setDatas() {
            detailBeans?.apply {
                // A string template turns a null train name into the text "null", so a missing
                // train still produces a title.
                rootView.findViewById<TextView>(R.id.tv_title).text = "师资培训-${this.train?.trainName}"
                // A trainType of exactly 1 selects the first label, and every other value,
                // including a missing train, selects the second.
                rootView.findViewById<TextView>(R.id.approval_endtime_content_tv).text = if (this.train?.trainType == 1) "初培"
                else "再培"


                // timestamps are given in seconds
                var start = dateFormat.format(Date((this.train?.startTime ?: 0L) * 1000))
                // The API times are in seconds and Date expects milliseconds, so 1600000000
                // becomes 1600000000000. A missing value becomes 0, which formats as the epoch
                // date.
                var enterStart = dateFormat.format(Date((this.train?.enterStart ?: 0L) * 1000))
                var end = dateFormat.format(Date((this.train?.endTime ?: 0L) * 1000))
                var enterEnd = dateFormat.format(Date((this.train?.enterEnd ?: 0L) * 1000))
                // The training period and the enrolment period are each shown as start and end
                // joined by a hyphen.
                rootView.findViewById<TextView>(R.id.approval_vacation_content_tv).text = "${start}-${end}"
                rootView.findViewById<TextView>(R.id.tv_time).text = "${enterStart}-${enterEnd}"

                // Joins the content items with the enumeration comma and adds no separator after
                // the last one, so the items a, b and c become a、b、c.
                if (this.train?.content.isNullOrEmpty()) {
                    rootView.findViewById<TextView>(R.id.approval_starttime_content_tv).text = ""
                } else {
                    var builder = StringBuilder()
                    for (i in 0 until this.train?.content!!.size) {
                        if (i != this.train?.content!!.size - 1)
                            builder.append("${this.train?.content!![i]}、")
                        else
                            builder.append("${this.train?.content!![i]}")
                    }
                    rootView.findViewById<TextView>(R.id.approval_starttime_content_tv).text = builder.toString()
                }

                // If statistic is null, the call is made on null and each counter shows the text
                // "null".
                rootView.findViewById<TextView>(R.id.tv_cp).text = this.statistic?.count.toString()
                rootView.findViewById<TextView>(R.id.tv_hg).text = this.statistic?.qualified_count.toString()
                rootView.findViewById<TextView>(R.id.tv_al).text = this.statistic?.level_a_count.toString()
                rootView.findViewById<TextView>(R.id.tv_ty).text = this.statistic?.out_count.toString()
                rootView.findViewById<TextView>(R.id.tv_tt).text = this.statistic?.eliminate_count.toString()

                // If the rate array is missing, the chart is not updated and keeps any earlier
                // data.
                if (this.statistic?.qualified_rate_arr != null) {

                    var qRate = this.statistic?.qualified_rate_arr?.qualified_rate ?: 0.0f
                    var eRate = this.statistic?.qualified_rate_arr?.eliminate_rate ?: 0.0f

                    var mhList = ArrayList<PieChartView.PieceDataHolder>()

                    // A zero rate is left out so the chart gets no empty slice. If both rates are
                    // zero, an empty list is passed.
                    if (qRate != 0.0f)
                        // The rate is used directly as the slice weight and as its label, so a
                        // value of 45.5 shows as 45.5%.
                        mhList.add(PieChartView.PieceDataHolder(qRate, context.resources.getColor(R.color.blue_5DD18A), "${qRate}%"))

                    if (eRate != 0.0f)
                        mhList.add(PieChartView.PieceDataHolder(eRate, context.resources.getColor(R.color.FFC381), "${eRate}%"))

                    rootView.findViewById<PieChartView>(R.id.pv_hg).setData(mhList)
                }

            }
        }
    }


    /**
     * Binds the level-distribution chart for the second row and links to the score list screen for
     * the same train_id.
     */
    inner class QulificationMiddleHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

        init {
            // Like the top row, this reads detailBeans when clicked and falls back to train id 0
            // when there is no process.
            rootView.findViewById<TextView>(R.id.tv_label_confirm).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    SoreListActivity.start(context,detailBeans?.process?.train_id ?: 0)
                }
            })
        }


        fun setDatas() {
            detailBeans?.apply {

                // The levels are added in the fixed order A, B, C, D, each with its own colour,
                // and any level with a zero rate is skipped. If the array is missing, the chart
                // keeps its previous data.
                if (this.statistic?.level_rate_arr!=null){
                    var al = this.statistic?.level_rate_arr?.level_a_rate ?: 0f
                    var bl = this.statistic?.level_rate_arr?.level_b_rate ?: 0f
                    var cl = this.statistic?.level_rate_arr?.level_c_rate ?: 0f
                    var dl = this.statistic?.level_rate_arr?.level_d_rate ?: 0f

                    var list = ArrayList<PieChartView.PieceDataHolder>()
                    if (al != 0f) {
                        list.add(PieChartView.PieceDataHolder(al, context.resources.getColor(R.color.main_FF6565), "${al}%"))
                    }

                    if (bl != 0f) {
                        list.add(PieChartView.PieceDataHolder(bl, context.resources.getColor(R.color.main_FFB664), "${bl}%"))
                    }

                    if (cl != 0f) {
                        list.add(PieChartView.PieceDataHolder(cl, context.resources.getColor(R.color.main_7699FF), "${cl}%"))
                    }
                    if (dl != 0f) {
                        list.add(PieChartView.PieceDataHolder(dl, context.resources.getColor(R.color.main_DAE3FF), "${dl}%"))
                    }

                    // The list can hold zero to four slices, depending on how many level rates are
                    // nonzero.
                    rootView.findViewById<PieChartView>(R.id.pv_score).setData(list)
                }
            }
        }
    }


}
