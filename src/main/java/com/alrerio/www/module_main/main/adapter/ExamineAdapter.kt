/*
 * ExamineAdapter shows a list of QualificationBean rows, each in an item_examine view. The host
 * fills qualificationBeans and sets aproveType. getView then reuses views through an
 * ExamineViewHolder kept in the view tag, and turns each bean's codes into labels, colours and
 * visibility. aproveType 1 shows the user's own applications with their flow status. Any other
 * value shows the applicant's name and the handling status. Tapping a row opens
 * ApprovalInfoActivity with that row's process and train ids.
 */
package com.alrerio.www.module_main.main.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.examine.ui.ExamineActivity
import com.alrerio.www.module_main.main.ui.ApprovalInfoActivity
import com.alrerio.www.module_main.task.QualificationListBean.QualificationBean
import java.text.SimpleDateFormat
import java.util.Date

//审核列表适配器
class ExamineAdapter(private val mContext: ExamineActivity) : BaseAdapter() {

    /**
     * The rows to show. getCount, getView and the click listener all index this list by position,
     * so at click time it must still hold the row that was drawn.
     */
    var qualificationBeans: ArrayList<QualificationBean> = ArrayList()
    /**
     * A value of 1 gives the "我的" title prefix and the flow-status labels. Any other value gives
     * the bean's name and the handling-status labels.
     */
    var aproveType: Int = 1

    override fun getCount(): Int {
        return qualificationBeans.size
    }

    /**
     * Rows are not exposed here or through getItemId. Callers go through qualificationBeans by
     * position instead.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Shared by every getView call and overwritten on each bind. The click listener does its own
     * lookup, so it does not depend on this field.
     */
    private var bean: QualificationBean? = null;
    /**
     * Year-month-day pattern with Chinese unit characters. It uses the default locale and time
     * zone.
     */
    private val dateFormat= SimpleDateFormat("yyyy年MM月dd日")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView: View? = convertView
        val viewHolder: ExamineViewHolder
        // A view is inflated and its children looked up only when there is no recycled view. Later
        // binds read the cached holder back from the tag.
        if (convertView == null) {
            viewHolder = ExamineViewHolder()
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_examine, parent, false)
            convertView.tag = viewHolder
            viewHolder.approval_type_tv = convertView.findViewById(R.id.approval_type_tv)
            viewHolder.unknow_read_status_iv = convertView.findViewById(R.id.unknow_read_status_iv)
            viewHolder.approval_vacation_type_content_tv = convertView.findViewById(R.id.approval_vacation_type_content_tv)
            viewHolder.approval_starttime_content_tv = convertView.findViewById(R.id.approval_starttime_content_tv)
            viewHolder.approval_endtime_content_tv = convertView.findViewById(R.id.approval_endtime_content_tv)
            viewHolder.approval_vacation_content_tv = convertView.findViewById(R.id.approval_vacation_content_tv)
            viewHolder.approval_status_content_tv = convertView.findViewById(R.id.approval_status_content_tv)
            viewHolder.approval_status_title_tv = convertView.findViewById(R.id.approval_status_title_tv)
            viewHolder.tv_reason_label = convertView.findViewById(R.id.tv_reason_label)
            viewHolder.tv_reason = convertView.findViewById(R.id.tv_reason)
            viewHolder.approval_commit_time_tv = convertView.findViewById(R.id.approval_commit_time_tv)
            viewHolder.approval_starttime_title_tv = convertView.findViewById(R.id.approval_starttime_title_tv)
            viewHolder.tv_train_type_name = convertView.findViewById(R.id.tv_train_type_name)
            viewHolder.tv_train_type = convertView.findViewById(R.id.tv_train_type)

        } else {
            viewHolder = convertView.tag as ExamineViewHolder
        }

        bean=qualificationBeans[position]
        // Used as the prefix of the row title built at the end of getView.
        val year=if(aproveType==1) "我的" else bean?.name
        var type=bean?.type
        // Type 2 maps to leave, type 3 to withdrawal, and anything else, null included, to
        // registration.
        var type_name:String=when{
            type!=null&&type==2 -> "请假"
            type!=null&&type==3 -> "退营"
            else -> "报名"
        }
        // Both branches set the visibility, so a recycled view never keeps the previous row's
        // unread marker. The marker shows only when handle_status is 1.
        if (bean!!.handle_status == 1) {
            viewHolder.unknow_read_status_iv!!.visibility = View.VISIBLE
        } else {
            viewHolder.unknow_read_status_iv!!.visibility = View.GONE
        }
        // A null or empty post type name hides both the label and the value.
        if (TextUtils.isEmpty(bean?.train_post_type_name)){
            viewHolder.tv_train_type_name?.visibility=View.GONE
            viewHolder.tv_train_type?.visibility=View.GONE
        }else{
            viewHolder.tv_train_type_name?.visibility=View.VISIBLE
            viewHolder.tv_train_type?.visibility=View.VISIBLE
            viewHolder.tv_train_type_name?.text=bean?.train_post_type_name
        }
        viewHolder.approval_vacation_type_content_tv!!.text = bean!!.trainName
        var content=bean!!.content
        // Each entry becomes role-subject, and entries are joined by "、". For example, [role 1
        // with subject A, role 2 with subject B] gives "主讲-A、助教-B". Any role other than 1 counts
        // as 助教.
        if (content!=null&&!content.isEmpty()){
            var stringBuilder:StringBuilder= StringBuilder()
            var size= bean!!.content!!.size
            for (i in 0 until size){
                var item=bean!!.content!![i]
                when(item.role){
                    1 -> stringBuilder.append("主讲").append("-")
                    else -> stringBuilder.append("助教").append("-")
                }
                if (i!=bean!!.content!!.size-1){
                    stringBuilder.append(item.kemuName+"、")
                }else{
                    stringBuilder.append(item.kemuName)
                }
            }
            viewHolder.approval_starttime_content_tv!!.text=stringBuilder.toString()
        }else{
            // Clearing the text stops a recycled view from showing another row's subject list.
            viewHolder.approval_starttime_content_tv!!.text=""
        }
        // Only codes 1 to 6 are mapped. Any other code sets nothing and leaves whatever text the
        // view already holds.
        when (bean!!.trainType) {
            1 -> viewHolder.approval_endtime_content_tv!!.text = "初培"
            2 -> viewHolder.approval_endtime_content_tv!!.text = "再培"
            3 -> viewHolder.approval_endtime_content_tv!!.text = "新员工培训"
            4 -> viewHolder.approval_endtime_content_tv!!.text = "中高管培训"
            5 -> viewHolder.approval_endtime_content_tv!!.text = "业务培训"
            6 -> viewHolder.approval_endtime_content_tv!!.text = "后备干部培训"
        }
        // The times are in seconds and are scaled to milliseconds for Date. For example, 86400
        // becomes 86400000 ms, one day after the epoch. A null time throws at the !! operator.
        val startTime =dateFormat.format( Date( bean!!.startTime!!*1000))
        val endTime = dateFormat.format(Date(bean!!.endTime!!*1000))
        viewHolder.approval_vacation_content_tv!!.text = "$startTime-$endTime"
        // In the own-application view, status 1, 2, 3, 5 and 99 each set a label and colour. Any
        // other status keeps the view's current text and colour.
        if (aproveType==1){
            when (bean!!.status) {
                1 -> {
                    viewHolder.approval_status_content_tv!!.text = "审批中"
                    viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.blue_4A88FB))
                }
                2 -> {
                    viewHolder.approval_status_content_tv!!.text = "已通过"
                    viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.blue_46AE6E))
                }
                3 -> {
                    viewHolder.approval_status_content_tv!!.text = "已驳回"
                    viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.F16164))
                }
                5 -> {
                    viewHolder.approval_status_content_tv!!.text = "已撤回"
                    viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.F16164))
                }
                99 ->{
                    viewHolder.approval_status_content_tv!!.text = "已失效"
                    viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.F16164))
                }
            }
            viewHolder.approval_status_title_tv?.text="流程状态"
        }else{
            // Only handle_status 1 (pending) and 2 (handled) change the text. Other values keep
            // what the view held.
            if (bean!!.handle_status==1){
                viewHolder.approval_status_content_tv!!.text="待我处理"
                viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.FFBA6D))
            }else if (bean!!.handle_status==2){
                viewHolder.approval_status_content_tv!!.text="我已处理"
                viewHolder.approval_status_content_tv!!.setTextColor(mContext.resources.getColor(R.color.blue_46AE6E))
            }
            viewHolder.approval_status_title_tv?.text="处理状态"
        }

        // The reason row is shown for withdrawal (3) and leave (2), each with its own label, and
        // hidden for every other type.
        when(bean?.type){
            3 -> {
                viewHolder.tv_reason_label?.text="退营原因"
                viewHolder.tv_reason?.text=bean?.apply_desc
                viewHolder.tv_reason?.visibility=View.VISIBLE
                viewHolder.tv_reason_label?.visibility=View.VISIBLE
            }
            2 -> {
                viewHolder.tv_reason_label?.text="请假事由"
                viewHolder.tv_reason?.text=bean?.apply_desc
                viewHolder.tv_reason?.visibility=View.VISIBLE
                viewHolder.tv_reason_label?.visibility=View.VISIBLE
            }
            else -> {
                viewHolder.tv_reason?.visibility=View.GONE
                viewHolder.tv_reason_label?.visibility=View.GONE
            }
        }
        // Only the part before the first space is shown. A string with no space is shown whole. A
        // null created_at leaves the text unchanged.
        var created_at=bean!!.created_at
        var split: List<String>? =null
        if (created_at!=null){
            split=created_at.split(" ")
        }
        if (split!=null&&split.isNotEmpty()){
            viewHolder.approval_commit_time_tv?.text= split[0]
        }
        // The listener is replaced on every bind. It reads the row again at click time using the
        // captured position. processId is passed as a string built by a template, while trainId
        // keeps its own type.
        convertView!!.setOnClickListener(View.OnClickListener {
            var bean= qualificationBeans[position]
            var intent = Intent(mContext, ApprovalInfoActivity::class.java)
            intent.putExtra("processId", "${bean.process_id}")
            intent.putExtra("trainId", bean.train_id)
            mContext.startActivity(intent)
        })
        // px_type 1 shows the lecturer row and the 师资培训 title, and anything else hides that row
        // and uses 员工培训. For example, aproveType 1, type 2 and px_type 1 give "我的-师资培训请假".
        var px_type=bean?.px_type
        if (px_type!=null&&px_type==1){
            viewHolder.approval_starttime_title_tv?.visibility=View.VISIBLE
            viewHolder.approval_starttime_content_tv?.visibility=View.VISIBLE
            viewHolder.approval_type_tv!!.text = "$year-师资培训${type_name}"
        }else{
            viewHolder.approval_starttime_title_tv?.visibility=View.GONE
            viewHolder.approval_starttime_content_tv?.visibility=View.GONE
            viewHolder.approval_type_tv!!.text = "$year-员工培训${type_name}"
        }
        return convertView
    }



    /**
     * Holds the child views found once per inflated row, so binding a recycled row needs no
     * further findViewById lookups.
     */
    private class ExamineViewHolder {
        var approval_type_tv: TextView? = null
        var unknow_read_status_iv: ImageView? = null
        var approval_vacation_type_content_tv: TextView? = null
        var approval_starttime_content_tv: TextView? = null
        var approval_endtime_content_tv: TextView? = null
        var approval_vacation_content_tv: TextView? = null
        var approval_status_content_tv: TextView? = null
        var approval_status_title_tv: TextView? = null
        var tv_reason_label: TextView? = null
        var tv_reason:TextView?=null
        var approval_commit_time_tv:TextView?=null
        var approval_starttime_title_tv:TextView?=null
        var tv_train_type_name:TextView?=null
        var tv_train_type:TextView?=null
    }
}
