/*
 * Shows the signed-in user's donation profile and a short list of their donations, with links to
 * settings, contribution details and each donation's detail page. initView builds the adapter, its
 * empty view and the RecyclerView. processLogic then takes the staffNo stored in
 * SharedPreferencesUtil and asks LoveUserCenterPresenter for the user summary and the donation
 * list. The presenter answers through setUserInfo, setMyDonationList or showErrorMsg, which fill
 * the header views and the adapter.
 */
package com.alrerio.www.module_main.love.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.wb.baselib.utils.SharedPreferencesUtil
import com.wb.baselib.view.TopBarView
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.adapter.MyLoveContributionAdapter
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.love.bean.UserCenterBean
import com.alrerio.www.module_main.love.mvp.contranct.LoveUserCenterContranct
import com.alrerio.www.module_main.love.mvp.presenter.LoveUserCenterPresenter
import com.alrerio.www.module_main.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_love_user_center.*

/**
 * 爱答个人中心Activity
 */
class LoveUserCenterActivity : MvpActivity<LoveUserCenterPresenter>(), LoveUserCenterContranct.View {


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoveUserCenterActivity::class.java)
            context.startActivity(intent)
        }
    }


    // Created in initView; both the item click listener and setMyDonationList depend on it.
    private lateinit var mAdapter: MyLoveContributionAdapter

    // Inflated once and reused as the list's empty state on both the success path and the error
    // path.
    private lateinit var emptyView: View


    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_love_user_center)
        //标题栏
        course_tb.setTitle("个人中心")

        mAdapter = MyLoveContributionAdapter()

        mAdapter.apply {
            // Opens the detail page for the tapped row; if getItem returns null, a null
            // donation_id is passed on.
            setOnItemClickListener { adapter, view, i ->
                LoveDonateInfonewActivity.start(this@LoveUserCenterActivity, mAdapter.getItem(i)?.donation_id)
            }
        }

        // The RecyclerView's parent is passed only so the inflated root gets matching layout
        // params; attachToRoot is false, so the view is not added to that parent.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_user_center_empty_view, mRecyclerView.parent as ViewGroup, false)

        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@LoveUserCenterActivity)
            isNestedScrollingEnabled = false
            adapter = mAdapter
        }

    }


    override fun setListener() {
        //标题栏设置事件监听
        course_tb.setListener(object : TopBarView.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                when (action) {
                    TopBarView.ACTION_LEFT_BUTTON -> finish()
                }
            }
        })

        rlSetting.setOnClickListener {
            LoveSettingActivity.start(this@LoveUserCenterActivity)
        }

        tv_contribute_detailed.setOnClickListener {
            LoveContributeDetailedActivity.start(this@LoveUserCenterActivity)
        }


    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Both requests are issued back to back, and each reply updates separate views, so neither
        // depends on the other.
        mPresenter.getUserInfo(SharedPreferencesUtil.getNewIntance().getUser().staffNo, 0)
        mPresenter.getMyDonationList(SharedPreferencesUtil.getNewIntance().getUser().staffNo, 1, 3)
    }

    override fun onCreatePresenter(): LoveUserCenterPresenter = LoveUserCenterPresenter(this)

    override fun setUserInfo(userCenterBean: UserCenterBean) {
        GlideUtils.showCircleImage(
                this@LoveUserCenterActivity,
                userCenterBean.userInfo?.avatar,
                R.drawable.love_head,
                ivAvatar
        )
        // A missing userInfo gives null here, which leaves the name text empty.
        tvName.text = userCenterBean.userInfo?.name


        tv_total_money.text = userCenterBean.totalMoney
        // The counts are converted to text, while totalMoney is set as given.
        tv_total_count.text = userCenterBean.totalCount.toString()
        tv_total_donation_count.text = userCenterBean.totalDonationCount.toString()

    }

    override fun setMyDonationList(myDonationListBean: MyDonationListBean) {
        // An empty or null list keeps whatever data the adapter already holds; the empty view is
        // set on every reply either way.
        if (!myDonationListBean.list.isNullOrEmpty()){
            mAdapter.setNewData(myDonationListBean.list)
        }
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * * 绑定生命周期
     */
    override fun binLifecycle(): LifecycleTransformer<*> {
        return bindToLifecycle<Any>()
    }

    override fun showErrorMsg(msg: String?) {
        showShortToast(msg)
        // The same empty view is applied on error as after a successful list reply.
        mAdapter.setEmptyView(emptyView)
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

    override fun showLoadV(msg: String?) {
    }


}
