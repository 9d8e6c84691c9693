/*
 * Loads and shows the details of one qualification approval process, and lets the user approve or
 * reject it. The process id and status arrive as intent extras through start. initView reads them,
 * sets up the list and the refresh layout, and starts the first detail request. Pull-to-refresh
 * resets the page counter and fetches again. The detail result fills the adapter, and the bottom
 * approve/reject bar is shown only when check_audit is 1. Approve and reject each send one
 * request; on status 200 they close the screen and post a QualificationEvent on RxBus. All
 * subscriptions share one CompositeDisposable, which is disposed in onDestroy.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonElement
import com.wangbo.smartrefresh.layout.SmartRefreshLayout
import com.wb.baselib.app.AppUtils
import com.wb.baselib.base.activity.BaseActivity
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.utils.RefreshUtils
import com.wb.baselib.view.MultipleStatusView
import com.wb.rxbus.taskBean.RxBus
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.api.MainServiceApi
import com.alrerio.www.module_main.view.DividerItemTimeLineItem2
import com.alrerio.www.module_main.view.EditAndDoubleBottomPopw

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import retrofit2.HttpException

class QualificationDetailActivity : BaseActivity(), View.OnClickListener {


    companion object {
        const val PROCESSID = "processId"
        const val STATUS = "status"
        /**
         * The extra keys written here are the same constants initView reads back.
         */
        fun start(context: Context, processId: Int, status: Int) {
            val intent = Intent(context, QualificationDetailActivity::class.java).apply {
                putExtra(PROCESSID, processId)
                putExtra(STATUS, status)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Replaced in initView from the intent extra, falling back to 0 if it is absent; the detail,
     * approve and reject requests all send this id.
     */
    private var processId = 0
    private lateinit var qualificationDetailAdapter: QualificationDetailAdapter
    private var mainServiceApi = HttpManager.newInstance().getService(MainServiceApi::class.java)
    /**
     * Every request subscription is added here so that onDestroy can cancel them together; after
     * dispose, RxJava disposes anything added later straight away.
     */
    private var compositeDisposable = CompositeDisposable()
    private var status = 1
    /**
     * Only used to tell a first load from a later one when a load returns no data or fails. Each
     * successful load increments it, and pull-to-refresh sets it back to 1.
     */
    private var currentPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView has to run first because it calls setContentView and creates the adapter that
        // setListener and the request callbacks depend on.
        initView(savedInstanceState)
        setListener()
        processLogic(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_qualification)
        processId = intent.getIntExtra(PROCESSID, 0)
        status = intent.getIntExtra(STATUS, 1)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@QualificationDetailActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // The lateinit adapter must be set before getDetailDatas runs, because its onNext
            // writes into it.
            qualificationDetailAdapter = QualificationDetailAdapter(this@QualificationDetailActivity)
            adapter = qualificationDetailAdapter
            addItemDecoration(DividerItemTimeLineItem2())
        }
        RefreshUtils.getInstance(findViewById<SmartRefreshLayout>(R.id.refreshLayout), this).defaultRefreSh()//初始化刷新
        // The details come in a single response, so load-more stays off.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        // The loading state stays until one of getDetailDatas' callbacks replaces it with content,
        // error or no-network.
        findViewById<MultipleStatusView>(R.id.multiplestatusview).showLoading()
        getDetailDatas()
    }

    override fun setListener() {
        findViewById<TextView>(R.id.left_title_tv).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnRefreshListener {
                    // Resetting to 1 makes a failed refresh show the full error view rather than a
                    // toast.
                    currentPage = 1
                    getDetailDatas()
                }
        findViewById<TextView>(R.id.tvBottomLeft).setOnClickListener() {
            // The callback casts it.tag to String and passes it to reject as the rejection text;
            // 20 is passed to the popup as given.
            EditAndDoubleBottomPopw(this@QualificationDetailActivity, "驳回意见", "请在此输入驳回意见，必填", 20, {
                reject(it.tag as String)
            })
        }
        findViewById<TextView>(R.id.tvBottomRight).setOnClickListener() {
            // 通过
            compositeDisposable.add(mainServiceApi.qualificationApprove(processId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        // This sits below subscribeOn, so it runs on the thread that subscribes,
                        // which is the click thread, before the request goes out.
                        findViewById<MultipleStatusView>(R.id.multiplestatusview).showLoading()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Result<JsonElement>>() {
                        override fun onNext(result: Result<JsonElement>) {
                            findViewById<MultipleStatusView>(R.id.multiplestatusview).showContent()
                            if (result.status == 200) {
                                // finish() only schedules the close, so the event is still posted
                                // afterwards for any RxBus subscribers.
                                showShortToast("审批成功"); finish(); RxBus.getIntanceBus().post(QualificationEvent())
                            } else {
                                showShortToast("审批失败")
                            }
                        }

                        // Any failure, network or parsing, gets the same toast; the screen stays
                        // open so the user can tap again.
                        override fun onError(e: Throwable) {
                            findViewById<MultipleStatusView>(R.id.multiplestatusview).showContent()
                            showShortToast("审批失败")
                        }

                        override fun onComplete() {}

                    }))
        }
    }

    /**
     * Unlike approve, nothing shows the loading state here, though both callbacks still call
     * showContent.
     */
    fun reject(string: String) {
        compositeDisposable.add(mainServiceApi.qualificationReject(processId, string)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Result<JsonElement>>() {
                    override fun onNext(result: Result<JsonElement>) {
                        findViewById<MultipleStatusView>(R.id.multiplestatusview).showContent()
                        if (result.status == 200) {
                            showShortToast("驳回成功")
                            finish()
                            RxBus.getIntanceBus().post(QualificationEvent())
                        } else {
                            showShortToast("驳回失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        findViewById<MultipleStatusView>(R.id.multiplestatusview).showContent()
                        showShortToast("驳回失败")
                    }

                    override fun onComplete() {
                    }

                }))
    }

    /**
     * Only the title's back text is wired to this listener; it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_title_tv -> {
                finish()
            }
        }
    }

    /**
     * 获取详情
     */
    private fun getDetailDatas() {
        compositeDisposable.add(mainServiceApi.getQualificationDetails(processId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Result<QualificationBean>>() {
                    override fun onNext(result: Result<QualificationBean>) {
                        // Both the refresh and load-more indicators are stopped first, whatever
                        // the outcome, so neither spinner stays visible.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        if (result.status == 200) {// 成功
                            if (result.data == null) {//没返回数据
                                // With currentPage still 1 (first load or just refreshed), a
                                // missing body replaces the whole screen with the error view.
                                if (currentPage == 1) {//第一页没返回数据
                                    findViewById<MultipleStatusView>(R.id.multiplestatusview).showError()
                                } else {//非第一页加载没返回数据
                                    showShortToast(result.msg)
                                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                            .setEnableLoadMore(false)
                                }
                            } else {//有返回数据
                                findViewById<MultipleStatusView>(R.id.multiplestatusview).showContent()
                                //不分页加载
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                        .setEnableLoadMore(false)
                                // The new bean replaces the adapter's data outright; nothing is
                                // appended.
                                qualificationDetailAdapter.detailBeans = result.data
                                qualificationDetailAdapter.notifyDataSetChanged()
                                //是否是待审核
                                if (result.data.check_audit != null && result.data.check_audit == 1) {
                                    findViewById<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
                                } else {
                                    findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE
                                }
                                // For example, a successful first load moves the counter from 1 to
                                // 2.
                                currentPage++
                            }
                        } else {// 失败
                            // A non-200 status only shows the server message. The status view is
                            // not changed, so the loading state can remain on a first load.
                            showShortToast(result.msg)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                    .setEnableLoadMore(false)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        // An HTTP error response or a failed connection shows the no-network view
                        // whatever the page count.
                        if (throwable is HttpException || throwable is ConnectException) {//链接异常
                            findViewById<MultipleStatusView>(R.id.multiplestatusview).showNoNetwork()
                        } else {
                            if (currentPage == 1) {//第一页加载失败
                                findViewById<MultipleStatusView>(R.id.multiplestatusview).showError()
                            } else {//非第一页加载失败
                                showShortToast(AppUtils.getString(R.string.network_error))
                            }
                        }
                    }

                    override fun onComplete() {

                    }
                }))
    }

    override fun processLogic(savedInstanceState: Bundle?) {
    }

    /**
     * Disposing stops pending requests from calling back into views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

}
