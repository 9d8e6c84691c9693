/*
 * Shows one enrollment form in three modes picked by the come-from extra: a new application
 * prefilled from the current user's profile, an editable resubmission of an existing application,
 * or a read-only approval view. initView picks the mode, shows the loading dialog and asks the
 * presenter for data. The presenter answers through getUserInfo or getApplyInfo, which hide the
 * dialog, fill the fields and lock some of them. Picker rows open SelecterActivity, and
 * onActivityResult writes each choice back as text plus an id tag. The bottom button checks the
 * fields, builds two JSON degree objects and sends them through the presenter, whose success
 * callbacks finish the screen.
 */
package com.alrerio.www.module_main.main.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.method.TransformationMethod
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.wb.baselib.http.HttpConfig
import com.wb.baselib.log.LogTools
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.dialog.TimeDialog
import com.alrerio.www.module_main.main.adapter.ShouKeInfoAdapter
import com.alrerio.www.module_main.main.bean.ApplyInfoBean
import com.alrerio.www.module_main.main.bean.ItemBean
import com.alrerio.www.module_main.main.bean.UserInfoBean
import com.alrerio.www.module_main.main.mvp.contranct.ApplyInfoContranct
import com.alrerio.www.module_main.main.mvp.presenter.ApplyInfoPresenter
import com.alrerio.www.module_main.utils.ToastUtils
import com.alrerio.www.module_main.view.NoScrollLinearLayoutManager
import com.alrerio.www.module_main.view.PasswordCharSequence

import kotlinx.android.synthetic.main.activity_apply_info.*

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Calendar

import android.graphics.Rect

/**
 * Serves as the view side of the apply-info contract, so the presenter created in
 * onCreatePresenter reports back through the overridden callbacks below. Each callback that ends a
 * request calls hidLoadDiaLog to close the dialog opened before that request.
 */
class ApplyInfoActivity : MvpActivity<ApplyInfoPresenter>(), ApplyInfoContranct.IApplyInfoView {
    /**
     * The name of one of these constants arrives as the COME_FROM extra and is compared by string
     * in initView and getApplyInfo. A value matching none of them leaves the form unconfigured and
     * loads nothing.
     */
    enum class FromType {
        //试子详情跳转报名详情
        SHIZI_DETAIL,

        //报名审批详情
        BAOMING_SHENPI_DETAIL,

        OTHERS
    }


    /**
     * Extra keys read in initView, plus the request and result codes shared with SelecterActivity
     * for the picker round trip.
     */
    companion object {
        const val USER_ID = "user_id"
        const val TRAIN_ID = "trainId"
        const val COME_FROM = "come_from"
        const val PROCESS_ID = "processId"

        /**
         * Every picker row uses this one request code, so onActivityResult tells the pickers apart
         * by the come-from string in the result, not by the code.
         */
        const val requestCode = 1000
        const val resultCode = 2000

    }

    override fun ShowLoadView() {

    }

    override fun SuccessData(t: Any?) {

    }

    override fun ErrorData() {

    }

    override fun NoData() {

    }

    override fun NoNetWork() {

    }

    override fun closeLoadV() {

    }

    /**
     * Set only by getApplyInfo; its id is sent as the record id when a resubmission goes through
     * editEnterInfo.
     */
    var applyInfoBean: ApplyInfoBean? = null
    override fun onCreatePresenter(): ApplyInfoPresenter {
        return ApplyInfoPresenter(this)
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    /**
     * Set only by getUserInfo, the callback for the new-application mode.
     */
    var usetInfo: UserInfoBean? = null
    /**
     * Closes the loading dialog and writes the message only to the log, so a failed request gives
     * the user no on-screen message.
     */
    override fun showErrorMsg(msg: String?) {
        hidLoadDiaLog()
        LogTools.e(msg)
    }

    /**
     * Closes the loading dialog and shows the presenter's message as a long toast.
     */
    override fun showLoadV(msg: String?) {
        hidLoadDiaLog()
        ToastUtils.showLongToast(msg!!, this@ApplyInfoActivity)
    }

    /**
     * Handles results from SelecterActivity only when both the shared request code and the
     * expected result code match, so a cancelled picker changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ApplyInfoActivity.requestCode == requestCode) {
            if (ApplyInfoActivity.resultCode == resultCode) {
                val comeFrom = data?.getStringExtra(SelecterActivity.COME_FR0M)
                val resultBean = data?.getParcelableExtra<ItemBean>(SelecterActivity.TAG_RESULT)
                // Each picker writes the chosen name as the row's text and its id as the row's
                // tag. The submit handler later reads the id back from the tag for the teaching
                // unit and division rows.
                if (comeFrom == SelecterActivity.Companion.FromType.SEX.name) {
                    tv_sex_select.text = resultBean?.name
                    tv_sex_select.tag = resultBean?.id
                } else if (comeFrom == SelecterActivity.Companion.FromType.SHIZI.name) {
                    tv_shizi_name.text = resultBean?.name
                    tv_shizi_name.tag = resultBean?.id
                } else if (comeFrom == SelecterActivity.Companion.FromType.SHIYE.name) {
                    tv_shiyebu_name.text = resultBean?.name
                    tv_shiyebu_name.tag = resultBean?.id
                } else if (comeFrom == SelecterActivity.Companion.FromType.FIRST_EDU.name) {
                    tv_first_edu_name.text = resultBean?.name
                    tv_first_edu_name.tag = resultBean?.id
                } else if (comeFrom == SelecterActivity.Companion.FromType.MAX_EDU.name) {
                    tv_max_edu_name.text = resultBean?.name
                    tv_max_edu_name.tag = resultBean?.id
                }
            }
        }

    }

    /**
     * trainId, processId and comeFrom are copied from the launching intent in initView and stay
     * fixed for the life of the screen.
     */
    var trainId: String = ""
    var processId: String = ""
    var comeFrom: String = ""
    /**
     * Picks the screen mode from the come-from extra and starts the matching presenter request.
     * The fields only get data later, when that request's callback runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Pan mode moves the window so the focused input stays above the keyboard, instead of
        // resizing the long form.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_apply_info)
        currentTitleView.setRightInVisibility().setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        trainId = intent.getStringExtra(TRAIN_ID)
        processId = intent.getStringExtra(PROCESS_ID)
        comeFrom = intent.getStringExtra(COME_FROM)
        // New-application mode: the bottom label set here is the same string the submit handler
        // checks, so it routes the click to postJoinTrain.
        if (comeFrom == FromType.SHIZI_DETAIL.name) {
            tv_bottom.visibility = View.VISIBLE
            tv_bottom.text = "提交报名申请"
            currentTitleView.setContentText("填写报名信息")
            showLoadDiaLog("加载中...")
            mPresenter.getUserInfo()
        } else if (comeFrom == FromType.OTHERS.name) {
            tv_bottom.visibility = View.VISIBLE
            tv_bottom.text = "重新提交报名申请"
            currentTitleView.setContentText("编辑报名信息")
            showLoadDiaLog("加载中...")
            val userId = intent.getStringExtra(USER_ID)
            mPresenter.getApplyInfo(trainId, userId)
        } else if (comeFrom == FromType.BAOMING_SHENPI_DETAIL.name) {
            tv_bottom.visibility = View.GONE
            llDepartment.visibility = View.VISIBLE
            rl_identitity.visibility = View.GONE

            // Hides the required-field stars, since nothing can be edited in this mode.
            tvSexStar.setStarVisible(false)
            tvNameStar.setStarVisible(false)
            tvIdentifyStar.setStarVisible(false)
            tvShiZiStar.setStarVisible(false)
            departmentStar.setStarVisible(false)
            teacherTypeStar.setStarVisible(false)
            xueliStar.setStarVisible(false)
            universityStar.setStarVisible(false)
            majorStar.setStarVisible(false)
            graduationTimeStar.setStarVisible(false)

            // Blank hints keep empty read-only fields from showing input prompts.
            etUserName.setHint("")
            etPhone.setHint("")
            etIdentifyCode.setHint("")
            tv_sex_select.setHint("")
            tv_shizi_name.setHint("")
            tv_shiyebu_name.setHint("")
            tv_first_edu_name.setHint("")
            etFirstUniversity.setHint("")
            etFirstMajor.setHint("")
            tv_first_graduation_time.setHint("")
            tv_max_edu_name.setHint("")
            etSecondUniversity.setHint("")
            etSecondMajor.setHint("")
            iv_graduation_time.setHint("")

            // Locks each text input through setEditTextEnable, which also removes the key
            // listener.
            setEditTextEnable(etUserName, false)
            setEditTextEnable(etPhone, false)
            setEditTextEnable(etIdentifyCode, false)
            setEditTextEnable(etFirstUniversity, false)
            setEditTextEnable(etFirstMajor, false)
            setEditTextEnable(etSecondUniversity, false)
            setEditTextEnable(etSecondMajor, false)

            // Each picker row stops taking clicks and its text view loses its compound drawables,
            // so no picker can be opened.
            rl_sex_select.setClickable(false)
            tv_sex_select.setCompoundDrawables(null, null, null, null)
            rl_shizi_danyuan.setClickable(false)
            tv_shizi_name.setCompoundDrawables(null, null, null, null)
            rl_shiyebu.setClickable(false)
            tv_shiyebu_name.setCompoundDrawables(null, null, null, null)
            rl_first_edu.setClickable(false)
            tv_first_edu_name.setCompoundDrawables(null, null, null, null)
            rl_first_graduation_time.setClickable(false)
            tv_first_graduation_time.setCompoundDrawables(null, null, null, null)
            rl_max_edu.setClickable(false)
            tv_max_edu_name.setCompoundDrawables(null, null, null, null)
            rl_graduation_time.setClickable(false)
            iv_graduation_time.setCompoundDrawables(null, null, null, null)


            // Loads the application being reviewed. getApplyInfo then fills the read-only fields
            // for this mode.
            showLoadDiaLog("加载中...")
            val userId = intent.getStringExtra(USER_ID)
            mPresenter.getApplyInfo(trainId, userId)
        }
    }

    /**
     * Wires the picker rows, the two date rows and the submit button. Every picker goes through
     * startActivityForResult with the shared request code, so results arrive in onActivityResult.
     */
    override fun setListener() {
        rl_sex_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ApplyInfoActivity, SelecterActivity::class.java)
                intent.putExtra(SelecterActivity.COME_FR0M, SelecterActivity.Companion.FromType.SEX.name)
                // Only the sex picker passes a preset default choice; the other pickers pass an
                // empty string.
                intent.putExtra(SelecterActivity.TAG_DEFAULT_SELECTED, "男")
                startActivityForResult(intent, requestCode)


            }

        })

        rl_shizi_danyuan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //选择师资单元
                val intent = Intent(this@ApplyInfoActivity, SelecterActivity::class.java)
                intent.putExtra(SelecterActivity.COME_FR0M, SelecterActivity.Companion.FromType.SHIZI.name)
                intent.putExtra(SelecterActivity.TAG_DEFAULT_SELECTED, "")
                startActivityForResult(intent, requestCode)

            }

        })


        rl_shiyebu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //选择事业部
                val intent = Intent(this@ApplyInfoActivity, SelecterActivity::class.java)
                intent.putExtra(SelecterActivity.COME_FR0M, SelecterActivity.Companion.FromType.SHIYE.name)
                intent.putExtra(SelecterActivity.TAG_DEFAULT_SELECTED, "")
                startActivityForResult(intent, requestCode)
            }

        })

        rl_first_edu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //选择学历
                val intent = Intent(this@ApplyInfoActivity, SelecterActivity::class.java)
                intent.putExtra(SelecterActivity.COME_FR0M, SelecterActivity.Companion.FromType.FIRST_EDU.name)
                intent.putExtra(SelecterActivity.TAG_DEFAULT_SELECTED, "")
                startActivityForResult(intent, requestCode)
            }

        })

        rl_max_edu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //选择学位
                val intent = Intent(this@ApplyInfoActivity, SelecterActivity::class.java)
                intent.putExtra(SelecterActivity.COME_FR0M, SelecterActivity.Companion.FromType.MAX_EDU.name)
                intent.putExtra(SelecterActivity.TAG_DEFAULT_SELECTED, "")
                startActivityForResult(intent, requestCode)

            }

        })

        // The two date rows share showTimePicker, which writes the picked date as text straight
        // into the given view and sets no tag.
        rl_graduation_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTimePicker(iv_graduation_time)
            }

        })
        rl_first_graduation_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTimePicker(tv_first_graduation_time)
            }

        })

        // Reads the form, checks the required fields and sends either a new application or a
        // resubmission. Inside this handler the local vals declared below shadow the synthetic
        // views with the same names, so after each declaration that name refers to the trimmed
        // text, not the view.
        tv_bottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val userId = HttpConfig.newInstance().userId
                val name = etUserName.text.toString().trim()
                val code = etIdentifyCode.text.toString().trim()
                val xingbie = tv_sex_select.text.toString().trim()
                // The ids come from the tags set by onActivityResult or getApplyInfo. An empty
                // string is sent when a row was never filled that way.
                val shiziId = if (tv_shizi_name.tag == null) "" else tv_shizi_name.tag.toString()
                val shiziName = tv_shizi_name.text.toString().trim()
                val shiyebuId = if (tv_shiyebu_name.tag == null) "" else tv_shiyebu_name.tag.toString()
                val shiyebuName = tv_shiyebu_name.text.toString().trim()

                val tv_first_edu_name = tv_first_edu_name.text.toString().trim()
                val et_first_university = etFirstUniversity.text.toString().trim()
                val eduFstMajor = etFirstMajor.text.toString().trim()
                val tv_first_graduation_time = tv_first_graduation_time.text.toString().trim()


                val tv_max_edu_name = tv_max_edu_name.text.toString().trim()
                val et_second_university = etSecondUniversity.text.toString().trim()
                val eduSecMajor = etSecondMajor.text.toString().trim()
                val iv_graduation_time = iv_graduation_time.text.toString().trim()


                // Each degree is sent as a JSON string with the keys education, university, major
                // and graduation_time. getApplyInfo parses these same keys back.
                val eduFst = JSONObject().put("education", tv_first_edu_name)
                        .put("university", et_first_university)
                        .put("major", eduFstMajor)
                        .put("graduation_time", tv_first_graduation_time)

                val eduSec = JSONObject().put("education", tv_max_edu_name)
                        .put("university", et_second_university)
                        .put("major", eduSecMajor)
                        .put("graduation_time", iv_graduation_time)


                // Only the name, identity number, sex, teaching unit, division and the four
                // first-degree fields are required. The phone, the teacher type and the whole
                // highest-degree block may be empty.
                if (name.isNotEmpty() &&
                        code.isNotEmpty() &&
                        xingbie.isNotEmpty() &&
                        shiziName.isNotEmpty() &&
                        shiyebuName.isNotEmpty() &&
                        tv_first_edu_name.isNotEmpty() &&
                        et_first_university.isNotEmpty() &&
                        eduFstMajor.isNotEmpty() &&
                        tv_first_graduation_time.isNotEmpty()) {
                    val bottomText = tv_bottom.text.toString().trim()

                    //进行提交
                    var teacherType = tvTeacherType.text.toString().trim()
                    // Maps the displayed teacher-type label to the code sent to the server (1, 2
                    // or 3). Any other text, including an empty field, is sent as an empty string.
                    if (teacherType == "专职讲师") {
                        teacherType = "1"
                    } else if (teacherType == "员工讲师") {
                        teacherType = "2"
                    } else if (teacherType == "兼职讲师") {
                        teacherType = "3"
                    } else {
                        teacherType = ""
                    }

                    // The mode is chosen by comparing the button's current label with the strings
                    // set in initView. Changing either label in only one place would make clicks
                    // do nothing.
                    if (bottomText == "提交报名申请") {
                        showLoadDiaLog("加载中...")
                        mPresenter.postJoinTrain(name, trainId, userId, code, xingbie, shiziId, shiziName, shiyebuId, shiyebuName, teacherType, eduFst.toString(), eduSec.toString())
                    } else if (bottomText == "重新提交报名申请") {
                        showLoadDiaLog("加载中...")
                        // Resubmission also sends the loaded record's id and the process id from
                        // the intent.
                        mPresenter.editEnterInfo(name, applyInfoBean?.id.toString(), processId, trainId, userId, code, xingbie, shiziId, shiziName, shiyebuId, shiyebuName, teacherType, eduFst.toString(), eduSec.toString())


                    }
                } else {
                    ToastUtils.showLongToast("请完善个人信息", this@ApplyInfoActivity)
                }

            }

        })


    }


    /**
     * Success callback for a resubmission. It sets result code 2001 before finishing, which
     * differs from the 2000 used for picker results.
     */
    override fun editEnterInfo() {
        hidLoadDiaLog()
        ToastUtils.showLongToast("申请成功", this)
        setResult(2001)
        finish()
    }

    /**
     * Replaces the displayed text with a PasswordCharSequence wrapping the source. As a
     * transformation method it changes only what is drawn, so the field's text still holds the
     * real value read at submit.
     */
    var transformationMethod: TransformationMethod = object : TransformationMethod {
        override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

        }

        override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
            return PasswordCharSequence(source!!);
        }

    }

    /**
     * Success callback for getApplyInfo. It stores the bean and fills the form differently for the
     * resubmission mode and the approval mode; in any other mode it only closes the dialog.
     */
    override fun getApplyInfo(applyInfoBean: ApplyInfoBean) {
        this.applyInfoBean = applyInfoBean
        hidLoadDiaLog()
        if (comeFrom == FromType.OTHERS.name) {
            rl_identitity.visibility = View.VISIBLE

            etUserName.text = Editable.Factory.getInstance().newEditable(applyInfoBean.name)
            etPhone.text = Editable.Factory.getInstance().newEditable(applyInfoBean.mobile)
            etIdentifyCode.text = Editable.Factory.getInstance().newEditable(applyInfoBean.idNo)

            // The bean stores sex as a code: "1" shows the male label and any other value shows
            // the female label.
            tv_sex_select.text = if (applyInfoBean.sex == "1") "男" else "女"
            tv_shizi_name.text = applyInfoBean.unitName
            // Restores the id tags so a resubmission sends the saved ids even if the user does not
            // reopen the pickers.
            tv_shizi_name.tag = applyInfoBean.teachUnit
            tv_shiyebu_name.text = applyInfoBean.departName
            tv_shiyebu_name.tag = applyInfoBean.departmentId
            // Turns the teacher-type code back into the same labels the submit handler maps to 1,
            // 2 and 3. An unknown code leaves the field as it was.
            if (applyInfoBean.user_type == "1") {
                tvTeacherType.text = "专职讲师"
            } else if (applyInfoBean.user_type == "2") {
                tvTeacherType.text = "员工讲师"
            } else if (applyInfoBean.user_type == "3") {
                tvTeacherType.text = "兼职讲师"
            }
            // An empty degree string skips the block. A non-empty one must be a JSON object with
            // all four keys, or getString throws.
            val firstDegree: String = applyInfoBean.firstDegree//学位信息
            if (firstDegree.isNotEmpty()) {
                val firstDegreeJson = JSONObject(firstDegree)
                tv_first_edu_name.text = firstDegreeJson.getString("education")
                etFirstUniversity.text = Editable.Factory.getInstance().newEditable(firstDegreeJson.getString("university"))
                etFirstMajor.text = Editable.Factory.getInstance().newEditable(firstDegreeJson.getString("major"))
                tv_first_graduation_time.text = firstDegreeJson.getString("graduation_time")
            }

            val heightDegree: String = applyInfoBean.heightDegree
            if (heightDegree.isNotEmpty()) {
                val heightDegreeJson = JSONObject(heightDegree)
                tv_max_edu_name.text = heightDegreeJson.getString("education")
                etSecondUniversity.text = Editable.Factory.getInstance().newEditable(heightDegreeJson.getString("university"))
                etSecondMajor.text = Editable.Factory.getInstance().newEditable(heightDegreeJson.getString("major"))
                iv_graduation_time.text = heightDegreeJson.getString("graduation_time")
            }
            // A part_type of "1" locks name, sex, phone and identity number and routes the
            // identity number through transformationMethod. Any other value locks only the phone.
            if (applyInfoBean.part_type == "1") {
                setEditTextEnable(etUserName, false)
                rl_sex_select.isClickable = false
                tv_sex_select.setCompoundDrawables(null, null, null, null)
                setEditTextEnable(etPhone, false)
                setEditTextEnable(etIdentifyCode, false)
                etIdentifyCode.transformationMethod = transformationMethod
            } else {
                setEditTextEnable(etPhone, false)

            }
        } else if (comeFrom == FromType.BAOMING_SHENPI_DETAIL.name) {
            //报名审批详情
            val userId = HttpConfig.newInstance().userId
            // The title says "my" application when the logged-in user owns it, otherwise it uses
            // the applicant's name.
            if (userId == applyInfoBean.userId) {
                currentTitleView.setContentText("我的报名信息")
            } else {
                currentTitleView.setContentText("${applyInfoBean.name}的报名信息")
            }

            etUserName.text = Editable.Factory.getInstance().newEditable(applyInfoBean.name)
            etPhone.text = Editable.Factory.getInstance().newEditable(applyInfoBean.mobile)
            tv_sex_select.text = if (applyInfoBean.sex == "1") "男" else "女"
            tvDepartmentName.text = applyInfoBean.department
            // Shows the leader name with the staff number padded to six digits in parentheses; for
            // example, staff number 42 becomes "000042".
            tvDepartLeder.text = "${applyInfoBean.leader_name}(" + addZeroToUserNumber(applyInfoBean.leader_staffNo.toString()) + ")"
            tvDepartmentLederPhone.text = applyInfoBean.leader_mobile
            tv_shizi_name.text = applyInfoBean.unitName
            tv_shiyebu_name.text = applyInfoBean.departName
            if (applyInfoBean.user_type == "1") {
                tvTeacherType.text = "专职讲师"
            } else if (applyInfoBean.user_type == "2") {
                tvTeacherType.text = "员工讲师"
            } else if (applyInfoBean.user_type == "3") {
                tvTeacherType.text = "兼职讲师"
            }
            val firstDegree: String = applyInfoBean.firstDegree//学位信息
            if (firstDegree.isNotEmpty()) {
                val firstDegreeJson = JSONObject(firstDegree)
                tv_first_edu_name.text = firstDegreeJson.getString("education")
                etFirstUniversity.text = Editable.Factory.getInstance().newEditable(firstDegreeJson.getString("university"))
                etFirstMajor.text = Editable.Factory.getInstance().newEditable(firstDegreeJson.getString("major"))
                tv_first_graduation_time.text = firstDegreeJson.getString("graduation_time")
            }

            val heightDegree: String = applyInfoBean.heightDegree
            if (heightDegree.isNotEmpty()) {
                val heightDegreeJson = JSONObject(heightDegree)
                tv_max_edu_name.text = heightDegreeJson.getString("education")
                etSecondUniversity.text = Editable.Factory.getInstance().newEditable(heightDegreeJson.getString("university"))
                etSecondMajor.text = Editable.Factory.getInstance().newEditable(heightDegreeJson.getString("major"))
                iv_graduation_time.text = heightDegreeJson.getString("graduation_time")
            }

            // Lists the bean's subject entries in a recycler view with
            // NoScrollLinearLayoutManager. This happens only in approval mode.
            rvShouKe.visibility = View.VISIBLE
            rvShouKe.setLayoutManager(NoScrollLinearLayoutManager(this));
            rvShouKe.setAdapter(ShouKeInfoAdapter(this, applyInfoBean.subject))

        }
    }

    /**
     * Success callback for a new application; it finishes without setting an activity result.
     */
    override fun postJoinTrain() {
        hidLoadDiaLog()
        ToastUtils.showLongToast("申请成功", this)
        finish()

    }

    /**
     * Success callback for getUserInfo in new-application mode. It prefills the form from the
     * profile, and the sex text is copied as is rather than decoded from a code.
     */
    override fun getUserInfo(usetInfo: UserInfoBean) {
        this.usetInfo = usetInfo
        hidLoadDiaLog()
        rl_identitity.visibility = View.VISIBLE

        etUserName.text = Editable.Factory.getInstance().newEditable(usetInfo.name)
        etPhone.text = Editable.Factory.getInstance().newEditable(usetInfo.mobile)
        etIdentifyCode.text = Editable.Factory.getInstance().newEditable(usetInfo.idNo)
        tv_sex_select.text = usetInfo.sex
        // Fills the teacher type only for codes "1" and "2"; any other code leaves the field
        // empty, so the submit handler sends an empty type.
        if (usetInfo.userType == "1") {
            tvTeacherType.text = "员工讲师"
        } else if (usetInfo.userType == "2") {
            tvTeacherType.text = "专职讲师"
        }

        // An is_partUser of "0" locks name, sex, phone and identity number and routes the identity
        // number through transformationMethod. Otherwise only the phone is locked.
        if (usetInfo.is_partUser == "0") {
            setEditTextEnable(etUserName, false)
            rl_sex_select.isClickable = false
            tv_sex_select.setCompoundDrawables(null, null, null, null)
            setEditTextEnable(etPhone, false)
            setEditTextEnable(etIdentifyCode, false)
            etIdentifyCode.transformationMethod = transformationMethod

        } else {
            setEditTextEnable(etPhone, false)

        }


    }

    /**
     * Gives the presenter a transformer bound to this activity's lifecycle.
     */
    override fun binLifecycle(): LifecycleTransformer<*> {
        return bindToLifecycle<Any>();
    }


    /**
     * Opens TimeDialog and writes the chosen day into the given TextView as text only.
     */
    private fun showTimePicker(view: TextView) {
        val calendarDialog = TimeDialog(this,
                object : TimeDialog.Callback {
                    override fun timeChosen(calendar: Calendar, hour: String) {
                        // Zeroes the time of day before formatting, so only the calendar date
                        // counts.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // Formats the date as a four-digit year, two-digit month and two-digit day
                        // joined by hyphens, the same text later sent as graduation_time.
                        val s = SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime())
                        view.setText(s)
                    }
                }, 0, System.currentTimeMillis(), 0)
        calendarDialog.show()
    }

    /**
     * The key listener is cleared whatever the flag is, so a field passed through here takes no
     * typed input even when isEditeable is true.
     */
    private fun setEditTextEnable(editable: EditText, isEditeable: Boolean) {
        editable.setFocusableInTouchMode(isEditeable)
        editable.setKeyListener(null)
        editable.setClickable(isEditeable);
        editable.setEnabled(isEditeable)
    }


    /**
     * Left-pads with zeros to six characters: "1234" gets two zeros and becomes "001234". Input of
     * six or more characters, including longer numbers, is returned unchanged.
     */
    public fun addZeroToUserNumber(uid: String): String {
        if (uid.length < 6) {
            val num = 6 - uid.length
            val numZero = StringBuffer()
            for (i in 0 until num) {
                numZero.append("0")
            }
            return "${numZero}${uid}"
        } else {
            return uid
        }
    }


}
