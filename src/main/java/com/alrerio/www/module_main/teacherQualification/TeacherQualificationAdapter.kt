/*
 * Lists training qualification records in a RecyclerView, one main_item_teacherqualification row
 * per bean from questionListBean. Binding fills the train name, the subject and role summary, the
 * training type label, the date range, the enrolment count and a coloured handling status. Each
 * holder keeps the bean it last bound, so the click listener it sets once at creation opens
 * QualificationDetailActivity for whichever record the recycled row currently shows.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.task.QualificationListBean

import java.text.SimpleDateFormat
import java.util.Date

class TeacherQualificationAdapter(var context: Context) : RecyclerView.Adapter<TeacherQualificationAdapter.TeacherQualificationHolder>() {
    var questionListBean: MutableList<QualificationListBean.QualificationBean> = ArrayList()
    /**
     * One formatter is shared by every row; it uses the device's default time zone and puts
     * literal characters between year, month and day.
     */
    private var dateFormat = SimpleDateFormat("yyyy年MM月dd日")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherQualificationHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.main_item_teacherqualification, parent, false)
        return TeacherQualificationHolder(view)
    }

    override fun getItemCount(): Int {
        return questionListBean.size
    }

    override fun onBindViewHolder(holder: TeacherQualificationHolder, position: Int) {
        holder.setDatas(questionListBean[position], position)
    }

    inner class TeacherQualificationHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * This stays null until the first setDatas call; the click handler reads it at click time
         * rather than capturing a bean.
         */
        var bean: QualificationListBean.QualificationBean? = null
        private var cPosition: Int = 0

        init {

            // The listener is attached once per holder instead of on every bind, and it looks up
            // the current bean only when the row is clicked.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // When the bean or its fields are null, the detail screen is opened with id 0
                    // and status 2.
                    QualificationDetailActivity.start(context,bean?.id?:0,bean?.handle_status?:2)
                }
            })
        }

        fun setDatas(bean: QualificationListBean.QualificationBean, position: Int) {
            this.bean = bean
            (rootView.findViewById(R.id.approval_vacation_type_content_tv) as TextView).setText(bean.trainName)
            // A null or empty content list clears the text, so a recycled row does not keep the
            // previous row's subjects.
            if (bean.content == null || bean.content!!.isEmpty()) {
                (rootView.findViewById(R.id.approval_starttime_content_tv) as TextView).setText("")
            } else {
                val builder = StringBuilder()
                // Each entry adds a role prefix and then its kemuName. For example, roles 1 and 0
                // with subjects X and Y give the second prefix before X, a separator, then the
                // first prefix before Y.
                for (i in bean.content!!.indices) {
                    val qcb = bean.content!![i]
                    // Only role 1 gets the second prefix literal; any other role value gets the
                    // first.
                    if (qcb.role != 1) {
                        builder.append("助教-")
                    } else {
                        builder.append("主讲-")
                    }
                    // The separator goes after every entry except the last, so the text never ends
                    // with one.
                    if (i != bean.content!!.size - 1) {
                        builder.append(qcb.kemuName + "、")
                    } else {
                        builder.append(qcb.kemuName)
                    }
                }
                (rootView.findViewById(R.id.approval_starttime_content_tv) as TextView).text = builder.toString()
            }

            // Only trainType 1 shows the second label; a null or any other value shows the first.
            if (bean.trainType == null || bean.trainType != 1) {
                (rootView.findViewById(R.id.approval_endtime_content_tv) as TextView).setText("再培")
            } else {
                (rootView.findViewById(R.id.approval_endtime_content_tv) as TextView).setText("初培")
            }

            // Times are treated as seconds and multiplied by 1000 to get the milliseconds Date
            // expects. A null time becomes 0, which formats as the epoch date.
            val startTime = dateFormat.format(Date((bean.startTime ?: 0) * 1000))
            val endTime = dateFormat.format(Date((bean.endTime ?: 0) * 1000))
            (rootView.findViewById(R.id.approval_vacation_content_tv) as TextView).setText(startTime + "-" + endTime)
            (rootView.findViewById(R.id.tv_nums) as TextView).setText(bean.enter_count.toString())
            // Only handle_status 1 gets the pending label in blue; a null or any other status gets
            // the handled label in the F16164 colour.
            if (bean.handle_status == null || bean.handle_status != 1) {
                (rootView.findViewById(R.id.approval_status_content_tv) as TextView).text = "我已处理"
                (rootView.findViewById(R.id.approval_status_content_tv) as TextView).setTextColor(context.resources.getColor(R.color.F16164))
            } else {
                (rootView.findViewById(R.id.approval_status_content_tv) as TextView).setText("待我处理")
                (rootView.findViewById(R.id.approval_status_content_tv) as TextView).setTextColor(context.resources.getColor(R.color.blue_4A88FB))
            }

        }

    }
}
