/*
 * Shows a paged, filterable list of qualification requests that are loaded from MainServiceApi
 * into a TeacherQualificationAdapter. A right-side drawer holds four groups of TextViews, and
 * tapping them edits pending *_temp filter values. Confirming copies those values into the
 * committed filters, resets to page 1 and triggers a refresh, and the refresh listener then calls
 * getQualifications. Each successful page is appended to the adapter and advances currentPage,
 * while load-more stays enabled only while last_page exceeds the page just received. The launch
 * extra type 2 turns on pull-to-refresh and loads at once, and type 1 makes getQualifications stop
 * at the empty view.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.wb.baselib.app.AppUtils
import com.wb.baselib.base.activity.BaseActivity
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.utils.RefreshUtils
import com.wb.rxbus.taskBean.RxBus
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.api.MainServiceApi
import com.alrerio.www.module_main.task.QualificationListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.main_activity_teacher_qualification_list.*

import retrofit2.HttpException

class TeacherQualificationListActivity : BaseActivity(), View.OnClickListener {

    /**
     * 审核状态
     * 0 不限 1待我审批，2我已审批
     */
    var handle_status: Int = 0
    /**
     * Pending drawer choice for handle_status; it reaches the request only when the confirm button
     * copies it over. The same holds for the other *_temp fields.
     */
    private var handle_status_temp: Int = 0

    /**
     * 资质分类
     * 0 不限 1A,2B,3C
     */
    var status: Int = 0
    private var status_temp: Int = 0

    /**
     *  申请类型
     * 0 不限
     */
    var role_type: Int = 0
    private var role_type_temp: Int = 0

    /**
     * 认证类型
     * 0 不限
     */
    var train_type: Int = 0
    private var train_type_temp: Int = 0
    private lateinit var qualificationsAdapter: TeacherQualificationAdapter
    /**
     * Page number sent with the next request. It is reset to 1 by refresh and confirm, and
     * incremented only after a page with items arrives.
     */
    private var currentPage = 1
    private var mainServiceApi = HttpManager.newInstance().getService(MainServiceApi::class.java)
    /**
     * Holds every request subscription so onDestroy can cancel any that are still in flight.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * In each list the view's index equals the filter code it stands for, which is what lets
     * initViewStyles highlight by code.
     */
    private lateinit var array1: ArrayList<TextView>
    private lateinit var array2: ArrayList<TextView>
    private lateinit var array3: ArrayList<TextView>
    private lateinit var array4: ArrayList<TextView>

    /**
     * initView must run first, since it sets the content view and fills array1 to array4 that
     * setListener and the click handlers use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        setListener()
        processLogic(savedInstanceState)
    }

    override fun setListener() {
        // Setting page 1 here makes onNext clear the adapter before adding results, so a refresh
        // replaces the list instead of appending.
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            getQualifications()
        }
        refreshLayout.setOnLoadMoreListener {
            // Requests currentPage as it stands, which onNext already advanced past the last page
            // shown.
            getQualifications()
        }
        right_icon_iv.setOnClickListener {
            // Resets the *_temp values to the committed ones and restyles the drawer from them.
            handle_status_temp = handle_status
            status_temp = status
            role_type_temp = role_type
            train_type_temp = train_type
            initCategoryViews()
            root_qualification.openDrawer(Gravity.RIGHT)
        }
        botton_ll_back_tv.setOnClickListener {
            root_qualification.closeDrawer(Gravity.RIGHT)
        }
        botton_ll_comfirm_tv.setOnClickListener {
            // Commits all four pending filters together, then autoRefresh reaches the refresh
            // listener, which requests page 1 with the new values.
            root_qualification.closeDrawer(Gravity.RIGHT)
            handle_status = handle_status_temp
            status = status_temp
            role_type = role_type_temp
            train_type = train_type_temp
            currentPage = 1
            refreshLayout.autoRefresh()
        }

        left_title_tv.setOnClickListener { finish() }

        all.setOnClickListener(this)
        need_approval_by_me.setOnClickListener(this)
        approvaled_by_me.setOnClickListener(this)

        score_all.setOnClickListener(this)
        score_a.setOnClickListener(this)
        scrore_b.setOnClickListener(this)
        score_c.setOnClickListener(this)
        score_d.setOnClickListener(this)

        teacher_all.setOnClickListener(this)
        teacher_zz.setOnClickListener(this)
        teacher_fjsg.setOnClickListener(this)

        syb_all.setOnClickListener(this)
        syb_gz.setOnClickListener(this)
        syb_sydw.setOnClickListener(this)

        RxBus.getIntanceBus().registerRxBus<QualificationEvent>(QualificationEvent::class.java, Consumer {
            refreshLayout.autoRefresh()
        })
    }

    /**
     * Each tap only updates one pending value and restyles its group; nothing is requested until
     * confirm. Closing with the back button discards the choices, because opening the drawer
     * reloads them from the committed fields.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.all -> {
                handle_status_temp = 0
                initViewStyles(handle_status_temp, array1)
            }
            R.id.need_approval_by_me -> {
                handle_status_temp = 1
                initViewStyles(handle_status_temp, array1)
            }
            R.id.approvaled_by_me -> {
                handle_status_temp = 2
                initViewStyles(handle_status_temp, array1)
            }
            R.id.score_all -> {
                status_temp = 0
                initViewStyles(status_temp, array2)
            }
            R.id.score_a -> {
                status_temp = 1
                initViewStyles(status_temp, array2)
            }
            R.id.scrore_b -> {
                status_temp = 2
                initViewStyles(status_temp, array2)
            }
            R.id.score_c -> {
                status_temp = 3
                initViewStyles(status_temp, array2)
            }
            R.id.score_d -> {

            }
            R.id.teacher_all -> {
                role_type_temp = 0
                initViewStyles(role_type_temp, array3)
            }
            R.id.teacher_zz -> {
                role_type_temp = 1
                initViewStyles(role_type_temp, array3)
            }

            R.id.teacher_fjsg -> {
                role_type_temp = 2
                initViewStyles(role_type_temp, array3)
            }

            R.id.syb_all -> {
                train_type_temp = 0
                initViewStyles(train_type_temp, array4)
            }
            R.id.syb_gz -> {
                train_type_temp = 1
                initViewStyles(train_type_temp, array4)
            }
            R.id.syb_sydw -> {
                train_type_temp = 2
                initViewStyles(train_type_temp, array4)
            }
        }
    }

    /**
     * Gives the selected style to the view whose index equals position and the unselected style to
     * all others. For example, position 2 with array1 highlights approvaled_by_me. A position
     * outside the list leaves every view unselected.
     */
    private fun initViewStyles(position: Int, arrays: ArrayList<TextView>) {
        arrays.forEachIndexed { index, textView ->
            if (index == position) {
                textView.setBackgroundResource(R.drawable.filter_btn_bg_select)
                textView.setTextColor(Color.parseColor("#FF00C792"))
            } else {
                textView.setBackgroundResource(R.drawable.filter_btn_bg_unselect)
                textView.setTextColor(Color.parseColor("#FF373D46"))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.main_activity_teacher_qualification_list)
        // Falls back to 1 when the starter put no extra, so the screen then stays on the empty
        // view.
        type = intent.getIntExtra(TYPE, 1)
        recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        qualificationsAdapter = TeacherQualificationAdapter(this)
        recyclerView.adapter = qualificationsAdapter
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh()
        // Load-more stays off until a received page reports that later pages exist.
        refreshLayout.setEnableLoadMore(false)
        if (type == 2) {
            refreshLayout.setEnableRefresh(true)
            refreshLayout.autoRefresh()
        } else {
            refreshLayout.setEnableRefresh(false)
            multiplestatusview.showEmpty()
        }

        //=========================初始化筛选框===================================

        array1 = arrayListOf(all, need_approval_by_me, approvaled_by_me)
        array2 = arrayListOf(score_all, score_a, scrore_b, score_c, score_d)
        array3 = arrayListOf(teacher_all, teacher_zz, teacher_fjsg)
        array4 = arrayListOf(syb_all, syb_gz, syb_sydw)

        // Must come after the four lists are assigned, because they are lateinit and reading them
        // earlier throws.
        initCategoryViews()
    }

    /**
     * Styles come from the committed filters, not the pending ones, so the drawer shows what the
     * current list was loaded with.
     */
    private fun initCategoryViews() {
        initViewStyles(handle_status, array1)
        initViewStyles(status, array2)
        initViewStyles(role_type, array3)
        initViewStyles(train_type, array4)

    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    /**
     * Reads the committed filters and currentPage at call time. Callers must set currentPage to 1
     * beforehand when they want a fresh list.
     */
    private fun getQualifications() {
        if (type == 1) {
            multiplestatusview.showEmpty()
            return
        }
        // Sends the four filter codes, the page and a fixed page size of 15. It is subscribed on
        // the IO scheduler, and the result is delivered on the main thread where views are
        // touched.
        compositeDisposable.add(mainServiceApi.getQualifications(handle_status, status, role_type, train_type, currentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Result<QualificationListBean>>() {
                    override fun onComplete() {

                    }

                    override fun onNext(t: Result<QualificationListBean>) {
                        // Both indicators are stopped because the same callback serves
                        // pull-to-refresh and load-more.
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishRefresh()
                        if (t.status == 200) {
                            // A successful status with no body shows the error view on the first
                            // page. On later pages it keeps the list, shows the message and stops
                            // further paging.
                            if (t.data == null) {
                                if (currentPage == 1) {
                                    multiplestatusview.showError()
                                } else {
                                    showShortToast(t.msg)
                                    refreshLayout.setEnableLoadMore(false)
                                }
                                return
                            }
                            // An empty item list means "no results" on page 1 and "no more data"
                            // on later pages. Both cases disable load-more.
                            if (t.data.data.isNullOrEmpty()) {
                                if (currentPage == 1) {
                                    multiplestatusview.showEmpty()
                                    refreshLayout.setEnableLoadMore(false)
                                } else {
                                    showShortToast("没有更多数据")
                                    refreshLayout.setEnableLoadMore(false)
                                }
                                return
                            }
                            multiplestatusview.showContent()
                            // Compares before the increment below. With last_page 3, load-more
                            // stays on after pages 1 and 2 (3 > 1, 3 > 2) and turns off after page
                            // 3 (3 > 3 is false). A missing last_page counts as 0 and disables it.
                            refreshLayout.setEnableLoadMore((t.data.last_page ?: 0) > currentPage)
                            if (currentPage == 1) {
                                // The first page replaces the adapter contents, and later pages
                                // append to them.
                                qualificationsAdapter.questionListBean.clear()
                            }
                            qualificationsAdapter.questionListBean.addAll(t.data.data!!)
                            qualificationsAdapter.notifyDataSetChanged()
                            // Advances only on a page that had items, so a failed or empty load
                            // retries the same page number.
                            currentPage++
                        } else {
                            showShortToast(t.msg)
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }

                    // HTTP status errors and refused connections show the no-network view on any
                    // page. Other errors show the error view on page 1, or only a toast on later
                    // pages so the loaded items stay visible.
                    override fun onError(e: Throwable) {
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishRefresh()
                        if (e is HttpException || e is java.net.ConnectException) {
                            multiplestatusview.showNoNetwork()
                        } else if (currentPage == 1) {
                            multiplestatusview.showError()
                        } else {
                            showShortToast(AppUtils.getString(R.string.network_error))
                        }
                    }
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks cannot update views of a destroyed activity.
        compositeDisposable.dispose()
    }

    companion object {
        const val TYPE: String = "type"
        /**
         * Passes type through the TYPE extra, which initView reads to choose between loading and
         * the empty view.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, TeacherQualificationListActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * Default before initView replaces it with the launch extra, so getQualifications always sees
     * the launched value.
     */
    private var type = 1
}
