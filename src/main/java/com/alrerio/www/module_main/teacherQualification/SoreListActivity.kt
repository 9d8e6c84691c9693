/*
 * Shows a list of scores for one training id, filtered by department, level and teacher type,
 * which the user picks in a drawer on the right. Choices made in the drawer are kept apart from
 * the filters in use: level and teacher type go into the *_temp fields, and the department goes
 * into the department adapter's current id. They only become the live filters when confirm is
 * tapped. Confirm sets the page back to 1 and starts a refresh, whose listener calls
 * getScoresDatas with those filters. Every Rx subscription is added to one CompositeDisposable,
 * which is disposed in onDestroy.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wb.baselib.app.AppUtils
import com.wb.baselib.base.activity.BaseActivity
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.utils.RefreshUtils
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.api.MainServiceApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import kotlinx.android.synthetic.main.main_activity_scorelist.*

import retrofit2.HttpException

class SoreListActivity : BaseActivity() {
    /**
     * Starts at 1 and goes up by one after each non-empty result; here it only decides whether
     * results and errors count as the first page or a later one.
     */
    private var currentPage = 1
    /**
     * Read from the TRAIN_ID extra in initView and falls back to 0 if the extra is missing.
     */
    private var train_id = 0
    /**
     * The filters in use; 0 means all. Department 0 is the "全部" entry, and level or teacher type 0
     * is index 0 of array1 or array2.
     */
    private var department_id = 0
    private var teacher_type = 0
    private var out_level_id = 0
    /**
     * Choices in the drawer that are not yet confirmed; confirm copies them into the filters
     * above.
     */
    private var teacher_type_temp = 0
    private var out_level_id_temp = 0
    private var department_id_temp = 0
    private lateinit var scoreAdapter: ScoreAdapter
    private lateinit var departmentAdapter: DepartmentAdapter
    private val mainServiceApi = HttpManager.newInstance().getService(MainServiceApi::class.java)
    private val compositeDisposable = CompositeDisposable()


    companion object {
        const val TRAIN_ID = "train_id"

        // Puts trainId under TRAIN_ID so that initView can read it back.
        fun start(context: Context, trainId: Int) {
            val intent = Intent(context, SoreListActivity::class.java)
            intent.putExtra(TRAIN_ID, trainId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView has to run first, because it calls setContentView; the synthetic view
        // references used in setListener depend on that layout.
        initView(savedInstanceState)
        setListener()
        processLogic(savedInstanceState)
    }

    override fun setListener() {
        left_title_tv.setOnClickListener(this)
        // Before the drawer opens, its highlights are reset to the filters in use, so choices from
        // an earlier, unconfirmed visit are dropped.
        right_icon_iv.setOnClickListener {
            initCategoryViews()
            root_scorelist.openDrawer(Gravity.RIGHT)
        }
        // Closes without committing; the temp values stay but are overwritten the next time the
        // drawer opens.
        botton_ll_back_tv.setOnClickListener { root_scorelist.closeDrawer(Gravity.RIGHT) }
        // Example: the user taps scrore_b (temp 2) and then confirm, so out_level_id becomes 2,
        // the page becomes 1, and autoRefresh runs the refresh listener, which loads with level 2.
        botton_ll_comfirm_tv.setOnClickListener {
            root_scorelist.closeDrawer(Gravity.RIGHT)
            department_id = departmentAdapter.currentDepartmentId
            out_level_id = out_level_id_temp
            teacher_type = teacher_type_temp
            currentPage = 1
            refreshLayout.autoRefresh()
        }
        // A refresh always reloads from the first page, so the list is replaced; load more keeps
        // the current page, so results are appended.
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            getScoresDatas()
        }
        refreshLayout.setOnLoadMoreListener {
            getScoresDatas()
        }

        score_all.setOnClickListener(this)
        score_a.setOnClickListener(this)
        scrore_b.setOnClickListener(this)
        score_c.setOnClickListener(this)
        score_d.setOnClickListener(this)
        scrore_e.setOnClickListener(this)
        teacher_all.setOnClickListener(this)
        teacher_zz.setOnClickListener(this)
        teacher_fjsg.setOnClickListener(this)
        teacher_jz.setOnClickListener(this)
    }

    /**
     * Each filter button sets the temp index to its own position in array1 or array2, so
     * initViewStyles highlights only that button; for example, scrore_b is index 2 of array1.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.left_title_tv -> finish()//返回点击事件
            R.id.score_all -> {
                this.out_level_id_temp = 0
                initViewStyles(out_level_id_temp, array1)
            }
            R.id.score_a -> {
                this.out_level_id_temp = 1
                initViewStyles(out_level_id_temp, array1)
            }
            R.id.scrore_b -> {
                this.out_level_id_temp = 2
                initViewStyles(out_level_id_temp, array1)
            }
            R.id.score_c -> {
                this.out_level_id_temp = 3
                initViewStyles(out_level_id_temp, array1)
            }
            R.id.score_d -> {
                this.out_level_id_temp = 4
                initViewStyles(out_level_id_temp, array1)
            }
            R.id.scrore_e -> {
                this.out_level_id_temp = 5
                initViewStyles(out_level_id_temp, array1)
            }
            R.id.teacher_all -> {
                this.teacher_type_temp = 0
                initViewStyles(teacher_type_temp, array2)
            }
            R.id.teacher_zz -> {
                this.teacher_type_temp = 1
                initViewStyles(teacher_type_temp, array2)
            }
            R.id.teacher_fjsg -> {
                this.teacher_type_temp = 2
                initViewStyles(teacher_type_temp, array2)
            }
            R.id.teacher_jz -> {
                this.teacher_type_temp = 3
                initViewStyles(teacher_type_temp, array2)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.main_activity_scorelist)
        this.train_id = intent.getIntExtra(TRAIN_ID, 0)
        //刷新控件
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh()
        // Load more starts off; getScoresDatas also turns it off after each response it receives.
        refreshLayout.setEnableLoadMore(false)
        scoreAdapter = ScoreAdapter(this)
        recyclerView.adapter = scoreAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        //科室筛选
        val departmentDis = mainServiceApi.getDepartments().subscribeOn(Schedulers.io()).doOnSubscribe {
            multiplestatusview.showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<Result<List<DepartmentBean>>>() {
            override fun onError(e: Throwable) {
            }

            // A "全部" entry with id 0 is put before the server's items, so index 0 always means no
            // department filter. The list is appended to, not cleared. departmentAdapter is
            // assigned further down in this method; the result reaches this callback through the
            // main-thread scheduler after that.
            override fun onNext(t: Result<List<DepartmentBean>>) {
                val departmentBean = DepartmentBean()
                departmentBean.name = "全部"
                departmentBean.id = 0
                departmentAdapter.departmentBeans.add(departmentBean)
                departmentAdapter.departmentBeans.addAll(t.data)
                departmentAdapter.notifyDataSetChanged()
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(departmentDis)
        rv_deparment.layoutManager = GridLayoutManager(this, 3)
        rv_deparment.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Spacing for a three-column grid: columns 0 and 2 get 10dp on each side, column 1
            // gets 0 on the left and 15dp on the right, and every item gets 12dp below. For
            // example, position 4 gives 4 % 3 = 1, the middle column.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildLayoutPosition(view) % 3 == 0) {
                    outRect.right = AppUtils.dp2px(10f)
                    outRect.left = AppUtils.dp2px(10f)
                } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                    outRect.right = AppUtils.dp2px(15f)
                    outRect.left = 0
                } else {
                    outRect.right = AppUtils.dp2px(10f)
                    outRect.left = AppUtils.dp2px(10f)
                }
                outRect.bottom = AppUtils.dp2px(12f)
            }
        })
        departmentAdapter = DepartmentAdapter(this)
        rv_deparment.adapter = departmentAdapter
        //加载数据
        getScoresDatas()
        array1 = arrayListOf(score_all, score_a, scrore_b, score_c, score_d, scrore_e)
        array2 = arrayListOf(teacher_all, teacher_zz, teacher_fjsg, teacher_jz)
        initCategoryViews()
    }

    /**
     * The order of each list sets the index each button stands for; onClick and initViewStyles
     * depend on it.
     */
    private lateinit var array1: ArrayList<TextView>
    private lateinit var array2: ArrayList<TextView>

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化目录显示样式
     */
    private fun initCategoryViews() {
        // The pending department choice is not kept in this class; it stays in the adapter's
        // currentDepartmentId, which confirm reads back.
        this.out_level_id_temp = this.out_level_id
        this.teacher_type_temp = this.teacher_type
        initViewStyles(this.out_level_id, array1)
        initViewStyles(this.teacher_type, array2)
        this.departmentAdapter.currentDepartmentId = department_id
        this.departmentAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化某一目录样式
     */
    private fun initViewStyles(position: Int, arrays: ArrayList<TextView>) {
        // Only the item whose index equals position is highlighted; a position outside 0 until
        // size leaves every item unselected.
        val size = arrays.size
        for (i in 0 until size) {
            if (i == position) {
                arrays[i].setBackgroundResource(R.drawable.filter_btn_bg_select)
                arrays[i].setTextColor(Color.parseColor("#FF4A88FB"))
            } else {
                arrays[i].setBackgroundResource(R.drawable.filter_btn_bg_unselect)
                arrays[i].setTextColor(Color.parseColor("#FF373D46"))
            }
        }
    }

    private fun getScoresDatas() {
        // The request always uses the filters in use, never the temp ones.
        val dis = mainServiceApi.getScores(train_id, department_id, teacher_type, out_level_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Result<List<ScoreBean>>>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: Result<List<ScoreBean>>) {
                        // Both the refresh and load-more indicators are stopped on each response,
                        // whichever action started the request.
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishRefresh()
                        // When status is not 200, the server's msg is shown as a toast. When it is
                        // 200, a null data list shows the error view on the first page and a toast
                        // on later pages.
                        if (t.status == 200) {
                            if (t.data == null) {
                                if (currentPage == 1) {
                                    multiplestatusview.showError()
                                } else {
                                    showShortToast(t.msg)
                                    refreshLayout.setEnableLoadMore(false)
                                }
                            } else if (t.data.isNullOrEmpty()) {
                                //获取的成绩为空
                                if (currentPage == 1) {//第一页加载为空,显示空界面
                                    // An empty first page shows the empty view; an empty later
                                    // page shows a "no more data" toast.
                                    multiplestatusview.showEmpty()
                                    refreshLayout.setEnableLoadMore(false)
                                } else {
                                    showShortToast("没有更多数据")
                                    refreshLayout.setEnableLoadMore(false)
                                }
                            } else {
                                // A non-empty result clears the list only on page 1, then appends
                                // and moves to the next page. After the first success, currentPage
                                // is 2, so a later load adds to the list.
                                multiplestatusview.showContent()
                                refreshLayout.setEnableLoadMore(false)
                                if (currentPage == 1) {//第一次加载清空数据
                                    scoreAdapter.scorebeans.clear()
                                }
                                scoreAdapter.scorebeans.addAll(t.data)
                                scoreAdapter.notifyDataSetChanged()
                                currentPage++
                            }
                        } else {
                            showShortToast(t.msg)
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }

                    // HttpException and ConnectException show the no-network view on any page;
                    // other errors show the error view on page 1 and a toast on later pages.
                    override fun onError(e: Throwable) {
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishRefresh()
                        if (e is HttpException || e is ConnectException) {
                            multiplestatusview.showNoNetwork()
                        } else {
                            if (currentPage == 1) {
                                multiplestatusview.showError()
                            } else {
                                showShortToast(AppUtils.getString(R.string.network_error))
                            }
                        }
                    }
                })
        compositeDisposable.add(dis)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending department and score requests, so their callbacks do not reach views
        // after the activity is destroyed.
        compositeDisposable.dispose()
    }
}
