/*
 * Shows two on/off switches for the user's donation notice and ranking settings and saves each
 * change through LoveSettingPresenter. processLogic asks the presenter for the stored settings,
 * and the reply arrives in userSetting. userSetting copies the values into noticeOrNot and
 * rankingOrNot, sets the switches, and only then attaches the switch listeners. From then on every
 * toggle sends both fields together, so the field for the switch that was not touched must already
 * hold its current value.
 */
package com.alrerio.www.module_main.love.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.wb.baselib.view.TopBarView
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.bean.UserSettingBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveSettingContranct
import com.alrerio.www.module_main.love.mvp.presenter.LoveSettingPresenter
import kotlinx.android.synthetic.main.activity_love_setting.*

/**
 * 爱答个人设置Activity
 */
class LoveSettingActivity : MvpActivity<LoveSettingPresenter>(), LoveSettingContranct.View {


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoveSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /** 1 开启，-1 关闭 */
    private var noticeOrNot = -1
    // Uses the same 1/-1 convention as noticeOrNot; both stay at -1 until the loaded settings
    // overwrite them.
    private var rankingOrNot = -1

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_love_setting)
        //标题栏
        course_tb.setTitle("设置")

    }

    override fun setListener() {
        //标题栏设置事件监听
        course_tb.setListener(object : TopBarView.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                when (action) {
                    // Only the left title button is handled; any other action is ignored.
                    TopBarView.ACTION_LEFT_BUTTON -> finish()
                }
            }
        })


    }

    override fun processLogic(savedInstanceState: Bundle?) {
        mPresenter.getUserSetting()
    }

    override fun onCreatePresenter(): LoveSettingPresenter = LoveSettingPresenter(this)

    override fun showLoadDiaLog() {
        showLoadDiaLog("加载中...")
    }

    override fun hideLoadDiaLog() {
        hidLoadDiaLog()
    }

    private fun setSwitchListener(){
        // Example: with notice off (-1), turning ranking on sends setUserSetting(-1, 1).
        st_donation_ranking.setOnCheckedChangeListener { buttonView, isChecked ->
            rankingOrNot = if (isChecked){1}else{-1}
            mPresenter.setUserSetting(noticeOrNot, rankingOrNot)
        }

        st_donation_success.setOnCheckedChangeListener { buttonView, isChecked ->
            noticeOrNot = if (isChecked){1}else{-1}
            mPresenter.setUserSetting(noticeOrNot, rankingOrNot)
        }
    }

    override fun userSetting(userSettingBean: UserSettingBean) {
        setUserSetting(userSettingBean)
        // The listeners are attached after the loaded values are applied, so setting isChecked in
        // setUserSetting is not sent back to the presenter as a user change.
        setSwitchListener()
    }

    /**
     * 设置数据
     */
    override fun setUserSetting(userSettingBean: UserSettingBean) {
        // Raw values are kept as received: a value other than 1, such as 0, leaves the switch
        // unchecked, but that value is still sent unchanged when the other switch is toggled.
        noticeOrNot = userSettingBean.notice_or_not
        rankingOrNot = userSettingBean.ranking_or_not

        st_donation_success.isChecked = userSettingBean.notice_or_not == 1
        st_donation_ranking.isChecked = userSettingBean.ranking_or_not == 1
    }

    /**
     * * 绑定生命周期
     */
    override fun binLifecycle(): LifecycleTransformer<*> {
        return bindToLifecycle<Any>()
    }

    override fun ErrorData() {
    }

    override fun NoData() {
    }

    override fun NoNetWork() {
    }

    override fun ShowLoadView() {
    }

    override fun SuccessData(t: Any?) {
    }

    override fun closeLoadV() {
    }

    override fun showErrorMsg(msg: String?) {
    }

    override fun showLoadV(msg: String?) {
    }

}
