/*
 * Shows one approval process (a training sign-up, leave or withdrawal request) and lets the viewer
 * act on it. initView reads the process and training ids from the intent, sets up the timeline
 * list and asks the presenter for the details. The presenter answers through getApprovalInfo,
 * which stores the bean, fills the views and sets the bottom button texts. The click handlers in
 * setListener read those texts and the stored bean to choose which presenter request to send, and
 * replies come back through the view callbacks. A loading dialog is shown before each request and
 * hidden in the callbacks that handle the reply.
 */
package com.alrerio.www.module_main.main.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.course.bean.TrainTypeBean
import com.alrerio.www.module_main.course.ui.StaffTrainingDetailsActivity
import com.alrerio.www.module_main.course.ui.TeacherTrainingDetailsActivity
import com.alrerio.www.module_main.dialog.SelectTrainTypeDialog
import com.alrerio.www.module_main.main.adapter.ApprovalLineAdapter
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean
import com.alrerio.www.module_main.main.mvp.contranct.ApprovalInfoContranct
import com.alrerio.www.module_main.main.mvp.presenter.ApprovalInfoPresenter
import com.alrerio.www.module_main.utils.GlideUtils
import com.alrerio.www.module_main.utils.TimeUtil
import com.alrerio.www.module_main.utils.ToastUtils
import com.alrerio.www.module_main.view.DividerItemTimeLineItem
import com.alrerio.www.module_main.view.DoubleBottomPopw
import com.alrerio.www.module_main.view.EditAndDoubleBottomPopw
import com.alrerio.www.module_main.view.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_approval_info.*

class ApprovalInfoActivity : MvpActivity<ApprovalInfoPresenter>(), ApprovalInfoContranct.IApprovalInfoView {

    // Intent keys and the request/result pair checked in onActivityResult.
    companion object {
        const val PROCESS_ID = "processId"
        const val TRAIN_ID = "trainId"
        const val REQUEST_CODE=1001
        const val RESULT_REFRESH_CODE=2001
    }

    // Parsed from a string extra in initView; passed to every presenter request and forwarded to
    // ApplyInfoActivity.
    var processId = 0
    var trainId = 0

    // Null until the first getApprovalInfo reply, so the handlers that use bean?.let do nothing
    // before data arrives.
    var bean :ApprovalInfoBean? = null
    var list: MutableList<ApprovalInfoBean.ProcessBean.LogsBean> = ArrayList()
    // Built in initView; getApprovalInfo refills it with the process logs.
    lateinit var adapter: ApprovalLineAdapter

    override fun ShowLoadView() {

    }

    override fun closeLoadV() {

    }

    // Requires a non-null message, because msg!! throws otherwise; it also hides any loading
    // dialog.
    override fun showLoadV(msg: String?) {
        hidLoadDiaLog()
        ToastUtils.showLongToast(msg!!,this)
    }

    override fun showErrorMsg(msg: String?) {
        hidLoadDiaLog()
        Log.e("ApprovalInfoActivity",msg)
    }

    override fun NoData() {
    }

    override fun ErrorData() {
        hidLoadDiaLog()
    }

    override fun SuccessData(t: Any?) {
    }

    override fun NoNetWork() {
    }

    override fun binLifecycle(): LifecycleTransformer<Any> {
        return bindToLifecycle()
    }

    override fun onCreatePresenter(): ApprovalInfoPresenter {
        return ApprovalInfoPresenter(this)
    }

    override fun processLogic(savedInstanceState: Bundle?) {
    }

    // Reloads only when both codes match (1001 sent, 2001 returned). Only the re-edit path starts
    // ApplyInfoActivity for a result, so returning from the tvApprovalInfo launch never reloads.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==REQUEST_CODE && resultCode== RESULT_REFRESH_CODE){
            mPresenter?.getApprovalInfo(processId)
            showLoadDiaLog("加载中...")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_approval_info)
        titleView.setRightInVisibility()
            .setLeftClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    finish()
                }

            })
        // The processId extra must be a numeric string, because toInt throws otherwise. A missing
        // trainId extra falls back to 0.
        processId = intent.getStringExtra(PROCESS_ID).toInt()
        trainId = intent.getIntExtra(TRAIN_ID,0)
        adapter = ApprovalLineAdapter(this,list)
        rv_approval.layoutManager = NoScrollLinearLayoutManager(this)
        rv_approval.addItemDecoration(DividerItemTimeLineItem())
        rv_approval.adapter = adapter
        // The first load; getApprovalInfo hides the dialog when the data arrives.
        mPresenter?.getApprovalInfo(processId)
        showLoadDiaLog("加载中...")
    }

    override fun getApprovalInfo(bean: ApprovalInfoBean) {
        this.bean = bean
        hidLoadDiaLog()
        tvUserName.setText(bean.user_info.name)
        tvDeparName.setText(bean.user_info.twoNodeName)
        GlideUtils.showCircleImage(this,bean.user_info.avatar,R.drawable.default_avatar_tutu,usertx_img)
        // Each timestamp is multiplied by 1000 before formatting, and the start and end dates are
        // joined by a hyphen.
        tvTrainDate.setText(TimeUtil.formatTime("yyyy年MM月dd日",bean.train.enterStart*1000)+"-"+TimeUtil.formatTime("yyyy年MM月dd日",bean.train.enterEnd*1000))
        trainCycle.setText(TimeUtil.formatTime("yyyy年MM月dd日",bean.train.startTime*1000)+"-"+TimeUtil.formatTime("yyyy年MM月dd日",bean.train.endTime*1000))
        // Maps trainType codes "1" to "6" to labels. Any other code leaves the text as it was.
        if (bean.train.trainType == "1"){
            tvTrainType.setText("初培")
        }else if (bean.train.trainType == "2"){
            tvTrainType.setText("再培")
        } else if (bean.train.trainType == "3"){
            tvTrainType.setText("新员工培训")
        } else if (bean.train.trainType == "4"){
            tvTrainType.setText("中高管培训")
        }else if (bean.train.trainType == "5"){
            tvTrainType.setText("业务培训")
        }else if (bean.train.trainType == "6"){
            tvTrainType.setText("后备干部培训")
        }
        // A type of 1 marks teacher training and shows the extra content block. Every other value
        // is treated as staff training.
        if (bean.train.type==1){
            llapprovalContent.visibility = View.VISIBLE
            tvApprovallDesc.setText("师资培训 - "+bean.train.trainName)
        }else{
            llapprovalContent.visibility = View.GONE
            tvApprovallDesc.setText("员工培训 - "+bean.train.trainName)
        }
        // Joins the content entries with commas, so ["A","B"] gives "A,B". An empty list leaves
        // the text unchanged.
        for (i in 0 until bean.train.content.size){
            if (i==0){
                trainContent.setText(bean.train.content.get(i))
            }else{
                trainContent.setText(trainContent.text.toString()+","+bean.train.content.get(i))
            }
        }
        // The resubmit label is chosen per process type. The right-button handler later matches it
        // by the substrings "重新提交" and "重新编辑", so the wording must keep those prefixes.
        var btnText=""
        if (bean.process.type==1){
            ll_top_view.visibility = View.GONE
            btnText = "重新提交报名申请"
            when(bean.train.type){
                1->{
                    tvApprovalInfo.visibility = View.VISIBLE
                    // For teacher-training sign-ups by a non-teacher, the label becomes a re-edit
                    // one. For example, type 1, train type 1 and is_teacher 0 gives "重新编辑报名信息再申请",
                    // which opens ApplyInfoActivity instead of resubmitting.
                    if (bean.is_teacher != 1){
                        btnText="重新编辑报名信息再申请"
                    }
                }
                else->{
                    tvApprovalInfo.visibility = View.GONE
                }
            }
            if (bean.same_user == 1){
                titleView.setContentText("我的报名申请")
            }else{
                titleView.setContentText(bean.user_info.name+"的报名申请")
            }


        }else if (bean.process.type==2){
            //请假
            btnText = "重新提交请假申请"
            ll_top_view.visibility = View.VISIBLE
            tvApplyDescType.setText("请假事由")
            tvApplyDesc.setText(bean.process.apply_desc)
            tvApprovalInfo.visibility = View.GONE
            if (bean.same_user == 1){
                titleView.setContentText("我的请假申请")
            }else{
                titleView.setContentText(bean.user_info.name+"的请假申请")
            }
        }else if (bean.process.type==3){
            //退营
            btnText = "重新提交退营申请"
            ll_top_view.visibility = View.VISIBLE
            tvApplyDescType.setText("退营原因")
            tvApplyDesc.setText(bean.process.apply_desc)
            tvApprovalInfo.visibility = View.GONE
            if (bean.same_user == 1){
                titleView.setContentText("我的退营申请")
            }else{
                titleView.setContentText(bean.user_info.name+"的退营申请")
            }
        }
        // train_post_type_name must be non-null, because !! throws here.
        adapter.setData(bean.process.logs,bean.train?.train_post_type_name!!)
        // Status 2 or 99 hides the action bar. Otherwise the flags are checked in order
        // (check_apply, then check_audit, then check_cancel), the first one set to 1 decides the
        // buttons, and if none is set the bar is hidden.
        if (bean.process.status!=2 && bean.process.status!=99){
            llBottom.visibility= View.VISIBLE
            if (bean.check_apply==1){
                //重新提交

                tvBottomRight.visibility= View.VISIBLE
                tvBottomRight.text=btnText

            }else if(bean.check_audit==1){
                //审核
                tvBottomLeft.visibility= View.VISIBLE
                tvBottomRight.visibility= View.VISIBLE
                tvBottomLeft.text = "驳回"
                tvBottomRight.text = "通过"
            }else if(bean.check_cancel==1){
                //取消
                tvBottomRight.visibility= View.VISIBLE
                tvBottomRight.text ="取消申请"
            }else{
                llBottom.visibility= View.GONE
            }
        }else {
            llBottom.visibility= View.GONE
        }
    }

    override fun getSuccessShowToast(toast: String) {
        ToastUtils.showLongToast(toast,this)
    }

    // A successful resubmit closes the screen instead of reloading it.
    override fun getReApplySEnter(toast: String) {
        ToastUtils.showLongToast(toast,this)
        hidLoadDiaLog()
        finish()
    }

    // With types available, a selection dialog is built whose choice resubmits the sign-up with
    // that type id. With an empty list, the sign-up is resubmitted at once with a null type.
    override fun getTrainType(mTrainTypeBeans: List<TrainTypeBean>) {
        hidLoadDiaLog()
        if (!mTrainTypeBeans.isEmpty()){
            var trainTypedilog=SelectTrainTypeDialog(this,mTrainTypeBeans)
            trainTypedilog.setOnClickListenter(object:SelectTrainTypeDialog.SelectTrainTypeClickListener{
                override fun onTrainClick(bean: TrainTypeBean) {
                    mPresenter.getReApplySEnter(processId.toString(),bean.id.toString())
                }

            })
        }else{
            mPresenter.getReApplySEnter(processId.toString(),null)

        }
    }

    override fun setListener() {
        // The left button only ever shows "驳回". Its popup requires a comment limited to 20
        // characters and sends the clicked view's tag, as text, with the reject request.
        tvBottomLeft.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                var btnText = tvBottomLeft.text.toString()
                if (btnText.trim()=="驳回"){
                    EditAndDoubleBottomPopw(this@ApprovalInfoActivity,"驳回意见","请在此输入驳回意见，必填",20,object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            showLoadDiaLog("驳回中...")
                            mPresenter.getstoreAuditReject(processId,p0!!.tag.toString())
                        }

                    })
                }
            }

        })
        // Dispatches on the button's displayed text, which getApprovalInfo set, so these strings
        // must stay in step with it.
        tvBottomRight.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                var btnText = tvBottomRight.text.toString()
                when(btnText.trim()){
                    "取消申请"->{
                        showPopw()
                    }
                    "通过"->{
                        showLoadDiaLog("加载中...")
                        mPresenter.getAuditPass(processId)
                    }
                    else ->{
                        // The resubmit route depends on the process type: sign-ups first fetch
                        // training types, which continues in getTrainType. Leave and withdrawal
                        // requests open a 200-character reason popup and send its text with a
                        // fixed value of 2.
                        if (btnText.trim().contains("重新提交")){
                            if (bean?.process?.type==1){
                                //报名
                                showLoadDiaLog("加载中...")
                                mPresenter.getTrainType(trainId)
                            }else if (bean?.process?.type==2){
                                //请假
                                EditAndDoubleBottomPopw(this@ApprovalInfoActivity,"请假事由","请在此输入请假事由",200,object :View.OnClickListener{
                                    override fun onClick(p0: View?) {
                                        showLoadDiaLog("加载中...")
                                        mPresenter.getReApplyLeave(processId,2,p0!!.tag.toString())
                                    }

                                })
                            }else if (bean?.process?.type==3){
                                //退营
                                EditAndDoubleBottomPopw(this@ApprovalInfoActivity,"退营原因","请在此输入退营原因",200,object :View.OnClickListener{
                                    override fun onClick(p0: View?) {
                                        showLoadDiaLog("加载中...")
                                        mPresenter.getReApplySignOut(processId,2,p0!!.tag.toString())
                                    }

                                })
                            }

                        }else if (btnText.trim().contains("重新编辑")){
                            bean?.let {
                                val intent = Intent(this@ApprovalInfoActivity,ApplyInfoActivity::class.java)
                                intent.putExtra("come_from",ApplyInfoActivity.FromType.OTHERS.name)
                                intent.putExtra("trainId",trainId.toString())
                                intent.putExtra("processId",processId.toString())
                                intent.putExtra("user_id",it.process?.user_id.toString())
                                startActivityForResult(intent,REQUEST_CODE)
                            }
                        }

                    }
                }

            }
        })
        // Opens the form read-only style as BAOMING_SHENPI_DETAIL without expecting a result.
        tvApprovalInfo.setOnClickListener {
            bean?.let {
                val intent = Intent(this@ApprovalInfoActivity,ApplyInfoActivity::class.java)
                intent.putExtra("come_from",ApplyInfoActivity.FromType.BAOMING_SHENPI_DETAIL.name)
                intent.putExtra("trainId",trainId.toString())
                intent.putExtra("processId",processId.toString())
                intent.putExtra("user_id",it.process?.user_id.toString())
                startActivity(intent)
            }
        }
        // Picks the detail screen by training type, matching the teacher/staff split in
        // getApprovalInfo.
        llEnterShiZi.setOnClickListener {
            bean?.let {
                if (it.train.type==1){
                    TeacherTrainingDetailsActivity.start(this,trainId)
                }else{
                    StaffTrainingDetailsActivity.start(this,trainId)
                }
            }
        }
    }

    // The confirmation text depends on the process type. A type outside 1 to 3, or a bean that has
    // not loaded yet, gives an empty prompt. Confirming sends the cancel request.
    fun showPopw() {
        var text = ""
        if (bean?.process?.type==1){
            text="确定取消该培训报名申请吗?"
        }else if (bean?.process?.type==2){
            text="确定取消该请假申请吗?"
        }else if (bean?.process?.type==3){
            text="确定取消该退营申请吗?"
        }
        DoubleBottomPopw(this, text, object : View.OnClickListener{
            override fun onClick(p0: View?) {
                showLoadDiaLog("取消中...")
                mPresenter.getCancelApproval(processId)
            }
        })

    }


}
