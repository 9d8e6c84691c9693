/*
 * Shows a paged list of comments for one article of one magazine. start() puts the two ids into
 * the Intent, and initView reads them back, binds the adapter to the shared list and calls
 * autoRefresh. That fires the refresh listener registered in setListener, which asks the presenter
 * for page 1. Results come back through getArticleCommentList, which replaces or extends the list
 * and decides whether load-more stays on. showErrorMsg stops both indicators and rolls back the
 * page counter.
 */
package com.example.module_employees_world.ui.nmain

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.module_employees_world.R
import com.example.module_employees_world.adapter.ArticleCommentAdapter
import com.example.module_employees_world.bean.ArticleCommentBean
import com.example.module_employees_world.bean.ArticleCommentListBean
import com.example.module_employees_world.contranct.ArticleCommentContract
import com.example.module_employees_world.presenter.ArticleCommentPresenter
import com.example.module_employees_world.view.HTRefreshHeaderView
import com.trello.rxlifecycle2.LifecycleTransformer
import com.wangbo.smartrefresh.layout.api.RefreshLayout
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener
import com.wb.baselib.base.activity.MvpActivity
import com.wb.baselib.utils.RefreshUtils
import com.wb.baselib.utils.StatusBarUtilNeiXun
import com.wb.baselib.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_article_comment.*

import java.util.ArrayList

/**
 * @Description:文章评论列表
 */
class ArticleCommentActivity : MvpActivity<ArticleCommentPresenter>(), ArticleCommentContract.IArticleCommentView {
    /**
     * The adapter is built on the same list instance, so changing the list and then calling
     * notifyDataSetChanged updates the screen.
     */
    private lateinit var commentAdapter: ArticleCommentAdapter
    private val list = ArrayList<ArticleCommentListBean>()
    /**
     * One-based page counter: it is reset to 1 on refresh, raised before each load-more request
     * and lowered again when a request fails.
     */
    private var page = 1
    private val limit = 10
    /**
     * Stays -1 when the Intent has no such extra, and is then sent to the presenter unchanged.
     */
    private var magazine_id = -1//杂志id
    private var article_id = -1//文章id


    companion object {

        //杂志id
        const val TAG_MAGAZINE_ID = "magazine_id"

        //文章id
        const val TAG_ARTICLE_ID = "article_id"

        //开始跳转
        fun start(context: Context, magazine_id: Int, article_id: Int) {
            val intent = Intent(context, ArticleCommentActivity::class.java)
            intent.putExtra(TAG_MAGAZINE_ID, magazine_id)
            intent.putExtra(TAG_ARTICLE_ID, article_id)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_article_comment)
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"))
        StatusBarUtilNeiXun.StatusBarDarkMode(
            this, StatusBarUtilNeiXun
                .StatusBarLightMode(this)
        )

        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh()
        RefreshUtils.getInstance(refreshLayout, this)
            .ReshfreHeadStyle(HTRefreshHeaderView(this))
        refreshLayout.setEnableRefresh(true)
        // Load-more starts off and is only switched on after a response brings a full page.
        refreshLayout.setEnableLoadMore(false)
        rvComment.layoutManager = LinearLayoutManager(this)
        commentAdapter = ArticleCommentAdapter(this, list)
        rvComment.adapter = commentAdapter
        //获取杂志id文章id
        magazine_id = intent.getIntExtra(TAG_MAGAZINE_ID, -1)
        article_id = intent.getIntExtra(TAG_ARTICLE_ID, -1)
        // Starts the first load without a pull gesture by firing the refresh listener.
        refreshLayout.autoRefresh()
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        topbarview.leftImageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        }
        )
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                page = 1
                mPresenter?.getArticleCommentList(magazine_id, article_id, page, limit)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                // The counter is raised before the request. On failure showErrorMsg lowers it, so
                // going from 2 to 3 and failing leaves it at 2, and the next load-more asks for
                // page 3 again.
                page++
                mPresenter?.getArticleCommentList(magazine_id, article_id, page, limit)
            }
        })
    }

    override fun onCreatePresenter(): ArticleCommentPresenter {
        return ArticleCommentPresenter(this)
    }

    override fun binLifecycle(): LifecycleTransformer<*> {
        return bindToLifecycle<Any>()
    }

    override fun ShowLoadView() {

    }

    override fun showErrorMsg(msg: String?) {
        hidLoadDiaLog()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // The guard keeps a failed refresh at page 1 from dropping the counter to 0.
        if (page > 1) {
            page--
        }
        ToastUtils.showToast(this, msg)
    }


    override fun SuccessData(t: Any?) {


    }

    override fun ErrorData() {

    }

    override fun showLoadV(msg: String?) {

    }

    override fun closeLoadV() {

    }


    override fun NoNetWork() {

    }


    override fun NoData() {

    }

    override fun getArticleCommentList(bean: ArticleCommentBean) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // The server's current_page decides, not the local counter. Page 1 replaces the list so a
        // refresh does not duplicate rows, and any other page is appended.
        if (bean.current_page == 1) {
            list.clear()
            list.addAll(bean.data)
        } else {
            list.addAll(bean.data)
        }
        // A full page means more may follow. With per_page 10, getting 10 rows keeps load-more on
        // and getting 4 turns it off. The server's per_page is compared here, not the local limit.
        refreshLayout.setEnableLoadMore(bean.data.size >= bean.per_page)
        commentAdapter.notifyDataSetChanged()
    }
}
