/*
 * Drives a place search screen where the user picks a category from a popup, types a query and
 * browses paged results with pull-to-refresh and load-more. Text edits, refresh, load-more and
 * category changes each call the presenter's getSearchContent with the current category's typeId,
 * the page number and the query. The presenter answers through getSearchContentSuccess or
 * getSearchContentFail, which fill or append to the adapter and toggle the empty-result view. The
 * page, type and compareTime fields are shared by all these paths. Because every later access uses
 * !!, viewHolder must already be set by the time onCreate continues after super.onCreate.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnono.oa.R
import com.melnono.oa.common.eventbus.EventBusEntity
import com.melnono.oa.common.utils.DensityUtil
import com.melnono.oa.manage.entity.entity.ChooseTypeEntity
import com.melnono.oa.manage.entity.entity.SearchRecordEntity
import com.melnono.oa.manage.entity.entity.SearchRoomEntity
import com.melnono.oa.ui.base.BaseActivity
import com.melnono.oa.ui.base.BaseViewHolder
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveDetailActivity
import com.melnono.oa.ui.home.work.sitemanagement.search.adapter.PlaceSearchAdapter
import com.melnono.oa.ui.home.work.sitemanagement.search.adapter.PlaceSearchItemClickListener
import com.melnono.oa.ui.home.work.sitemanagement.search.choosedialog.TypeChooseResultListener
import com.melnono.oa.ui.home.work.sitemanagement.search.choosedialog.TypeChooseView
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.ReserveRoomActivity
import com.melnono.oa.ui.utils.StatusBarUtil
import com.melnono.oa.ui.view.headview.HeadTitleBuilder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Acts as its own listener for clicks, the category popup, search-box text, result items and the
 * refresh layout, so every callback reads and writes the same page and type state.
 */
class PlaceSearchActivity : BaseActivity<PlaceSearchContract.PlaceSearchView,PlaceSearchPresenter>(),PlaceSearchContract.PlaceSearchView
        ,View.OnClickListener,TypeChooseResultListener,TextWatcher,PlaceSearchItemClickListener,OnRefreshLoadMoreListener{
    internal val TAG = "PlaceSearchActivity"

    private var viewHolder:PlaceSearchViewHolder ?= null  //布局的集合
    private var chooseType:MutableList<ChooseTypeEntity> ? = null //搜索类型的集合
    // Starts at 1. It is reset to 1 on refresh, on a category change and on each settled text
    // edit, raised by load-more, and lowered again when a later page fails.
    private var page:Int = 1  //获取第几页的数据
    private var adapter:PlaceSearchAdapter ?= null  //数据的适配器
    // Holds one of the companion constants. It tells the adapter how to read the response and
    // chooses the screen onItemClick opens, while requests send the category's typeId instead.
    private var type = 0 //查询的类型 会议室 17 直播间 34 预定记录 51
    // Time of the latest text edit, which afterTextChanged's delayed check compares against to
    // tell whether typing has stopped.
    private var compareTime:Long = 0 //数据比较的时间
    private var handler:Handler ?= null //处理数据延时发送的handler
    companion object {
        const val TYPE_ROOM_MEETING = 17     //会议室
        const val TYPE_ROOM_LIVE = 34        //直播间
        const val TYPE_ROOM_RECORD = 51      //预定记录
    }

    override fun initViewBean(view: View): BaseViewHolder {
        viewHolder = PlaceSearchViewHolder(view)
        return viewHolder!!
    }

    override fun setHeadTitle(headTitleBuilder: HeadTitleBuilder) {
    }

    override fun handleEventBus(eventBusMsg: EventBusEntity) {
    }

    override fun setLayoutResouceID(): Int {
        return R.layout.activity_place_search
    }

    override fun initPresenter(): PlaceSearchPresenter {
        return PlaceSearchPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chooseType = mutableListOf() //初始化 搜索类型的列表
        chooseType!!.add(ChooseTypeEntity("40","会议室",TYPE_ROOM_MEETING))
        chooseType!!.add(ChooseTypeEntity("41","直播间",TYPE_ROOM_LIVE))
        chooseType!!.add(ChooseTypeEntity("recorder","预定记录",TYPE_ROOM_RECORD))
        viewHolder!!.typeChooseView = TypeChooseView(this,chooseType) //设置筛选类型
        type = viewHolder!!.typeChooseView!!.currentChooseType.type //获取当前已选类型的查询类型
        viewHolder!!.tvSpinner!!.text = viewHolder!!.typeChooseView!!.currentChooseType.typeName //设置菜单的文字
        // The margin is computed inside post so the spinner bar has been laid out first, since its
        // top and height read as zero before layout. It equals the status bar height plus the
        // bar's bottom edge, minus 10dp, so the popup opens just below the bar.
        viewHolder!!.llSpinner!!.post {
            viewHolder!!.typeChooseView!!.setMarginTop(StatusBarUtil.getStateBar(this)+
                    viewHolder!!.llSpinner!!.top+viewHolder!!.llSpinner!!.height - DensityUtil.dip2px(this,10f))
                    .setTypeChooseResultListener(this) //获取view 的高度来设置距离顶部的位置
        }
        viewHolder!!.llSpinner!!.setOnClickListener(this)
        viewHolder!!.tvCancel!!.setOnClickListener(this)
        viewHolder!!.ivDelete!!.setOnClickListener(this)
        viewHolder!!.etSearch!!.addTextChangedListener(this)
        adapter = PlaceSearchAdapter(this)
        adapter!!.placeSearchItemClickListener = this
        viewHolder!!.rvRecyclerView!!.layoutManager = LinearLayoutManager(this)
        viewHolder!!.rvRecyclerView!!.adapter = adapter!!
        handler = Handler()
        viewHolder!!.srlRefresh!!.setOnRefreshLoadMoreListener(this)
    }


    // The page is raised before the request; if that request fails, getSearchContentFail lowers it
    // again.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mPresenter.getSearchContent(viewHolder!!.typeChooseView!!.currentChooseType.typeId,page,viewHolder!!.etSearch!!.text.toString())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.getSearchContent(viewHolder!!.typeChooseView!!.currentChooseType.typeId,page,viewHolder!!.etSearch!!.text.toString())
    }

    override fun getSearchContentSuccess(data: Any) {
       // Both finish calls are made because this callback cannot tell whether a refresh or a
       // load-more started the request.
       viewHolder!!.srlRefresh!!.finishRefresh()
       viewHolder!!.srlRefresh!!.finishLoadMore()
        // Page 1 replaces the list and later pages append. An exception from the adapter is only
        // logged, so the empty-view check below still runs.
        try {
            if (page == 1) {
                adapter!!.refreshData(type,data)
            } else {
                adapter!!.loadData(type,data)
            }
        } catch (e:Exception) {
            Log.d(TAG,"getSearchContentSuccess: "+e)
        }
        // The "no results" view shows only when there is a query and the list is empty, so a blank
        // search box never shows it.
        if (viewHolder!!.etSearch!!.text.toString().length > 0){
            viewHolder!!.llPlaceSearchNull!!.visibility = if (adapter!!.itemCount > 0) View.GONE else View.VISIBLE  //  暂无搜索到相关场地资源
        } else {
            viewHolder!!.llPlaceSearchNull!!.visibility = View.GONE
        }
    }

    override fun getSearchContentFail(msg: String) {
        // Example: a failed request for page 3 sets page back to 2, so the next load-more asks for
        // page 3 again. Page 1 is never lowered.
        if (page > 1) page--  //加载更多失败 页数退回
        viewHolder!!.srlRefresh!!.finishRefresh()
        viewHolder!!.srlRefresh!!.finishLoadMore()
        if (viewHolder!!.etSearch!!.text.toString().length > 0){
            viewHolder!!.llPlaceSearchNull!!.visibility = if (adapter!!.itemCount > 0) View.GONE else View.VISIBLE  //  暂无搜索到相关场地资源
        } else {
            viewHolder!!.llPlaceSearchNull!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.ivDelete -> {
                // Clearing the text fires afterTextChanged, which starts a new debounced search
                // with an empty query.
                viewHolder!!.etSearch!!.setText("")
            }
            R.id.llSpinner -> {
                viewHolder!!.typeChooseView!!.show()
                // Turns the arrow to point up while the popup is open; onDismiss turns it back.
                viewHolder!!.ivSpinner!!.rotation = 180f
            }
            R.id.tvCancel -> {
                finish()
            }
        }
    }

    // The cast below depends on the adapter holding rows of the current type. chooseResult clears
    // the adapter whenever the type changes, which keeps the two matched.
    override fun onItemClick(data: Any) {
        when(type){
            TYPE_ROOM_MEETING-> {
                // 进入会议室页面
                var bean = data as SearchRoomEntity.DataBean
                startActivity(Intent(this,ReserveRoomActivity::class.java).
                        putExtra("room_id","" + bean.placeId).
                        putExtra("room_type","会议室").
                        putExtra("isLive",false).
                        putExtra("current_place_id",intent.getStringExtra("current_place_id")+""))
            }
            TYPE_ROOM_LIVE-> {
                // 进入直播间
                var bean = data as SearchRoomEntity.DataBean
                startActivity(Intent(this,ReserveRoomActivity::class.java).
                        putExtra("room_id","" + bean.placeId).
                        putExtra("room_type","直播间").
                        putExtra("isLive",true).
                        putExtra("current_place_id",intent.getStringExtra("current_place_id")+""))
            }
            TYPE_ROOM_RECORD-> {
                // 进入预定记录详情
                var bean = data as SearchRecordEntity.DataBean
                // This local intent hides the Activity's own intent inside this branch.
                var intent = Intent(this,MineReserveDetailActivity::class.java)
                try {
                    intent.putExtra("detail_id",bean.id)
                } catch (e:Exception) {
                    intent.putExtra("detail_id","1")
                }

                startActivity(intent)
            }
        }
    }

    // A null result changes nothing. Otherwise the old rows are cleared before the new request, so
    // rows of the previous category are not shown under the new label.
    override fun chooseResult(result: ChooseTypeEntity?) { // 类型选择框回调
       if (result != null) {
           adapter!!.clearData()
           viewHolder!!.tvSpinner!!.text = result.typeName  //设置菜单栏文字
           viewHolder!!.etSearch!!.hint = "搜索"+ result.typeName  //设置搜索框文字
           type = result.type  //重新设置查询的type
           page = 1  //搜索类型改变  应当将页数重设为1
           mPresenter.getSearchContent(result.typeId,page,viewHolder!!.etSearch!!.text.toString())
       }
    }

    override fun onDismiss() {   //pop框关闭执行
        viewHolder!!.ivSpinner!!.rotation = 0f
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reads the EditText's current text rather than s. The delete icon is shown only while
        // there is text to clear.
        viewHolder!!.ivDelete!!.visibility = if (viewHolder!!.etSearch!!.text.length > 0) View.VISIBLE else View.GONE  //设置删除按键的显示
    }

    // Each edit records its time and schedules a check 300ms later, and only the check that finds
    // no newer edit sends the search. Example: with edits at t=0 and t=100, the first check runs
    // at 300, sees a gap of 200 and skips. The second runs at 400, sees a gap of 300 and searches.
    // The 298 threshold leaves room for the Handler running slightly early.
    override fun afterTextChanged(s: Editable) {
        compareTime = System.currentTimeMillis()
        handler!!.postDelayed({
            if (System.currentTimeMillis() - compareTime > 298) { //300毫秒内没有新的输入
                page = 1
                mPresenter.getSearchContent(viewHolder!!.typeChooseView!!.currentChooseType.typeId,page,viewHolder!!.etSearch!!.text.toString())
            }
        },300)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

}
