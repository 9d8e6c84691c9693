/*
 * Shows one article as a web page loaded by its id, with a bottom bar for comment count, like
 * count, commenting and sharing. The article bean arrives as a serializable Intent extra set by
 * start(); initView reads it, fills the bar and loads the page, and each listener acts only when
 * the bean is non-null. A like tap goes through the presenter, whose success callback
 * setArticleLike flips the local flag, adjusts the counter and posts an EventBus message with code
 * 201. The activity also subscribes to code 201 and raises its comment count when commentType is
 * 1; registration happens in initView and is undone in onDestroy.
 */
package com.example.module_employees_world.ui.nmain

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.example.module_employees_world.R
import com.example.module_employees_world.bean.ArticleDetaiBean
import com.example.module_employees_world.bean.ArticleEventBusBean
import com.example.module_employees_world.bean.ManaArticleListBean
import com.example.module_employees_world.contranct.ArticleDetailContract
import com.example.module_employees_world.presenter.ArticleDetailPresenter
import com.example.module_employees_world.ui.CommentDialogActivity
import com.example.module_employees_world.utils.RxBusMessageBean
import com.example.module_employees_world.view.SharePopw
import com.trello.rxlifecycle2.LifecycleTransformer
import com.wb.baselib.base.activity.MvpActivity
import com.wb.baselib.http.HttpConfig
import com.wb.baselib.utils.ShareUtil
import com.wb.baselib.utils.StatusBarUtilNeiXun
import com.wb.baselib.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_article_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleDetailActivity : MvpActivity<ArticleDetailPresenter>(),
    ArticleDetailContract.IArticleDetailView {

    /**
     * Used as the log tag for the page's JavaScript console output.
     */
    private val TAG = ArticleDetailActivity::class.java.simpleName
    /**
     * Stays null when the extra is missing; otherwise it is changed in place by like toggles and
     * comment events, so the bar shows locally kept counts rather than values re-read from the
     * server.
     */
    private var articleListBean: ManaArticleListBean.ArticleListBean? = null


    override fun onCreatePresenter(): ArticleDetailPresenter {
        return ArticleDetailPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {

        setContentView(R.layout.activity_article_detail)
        // Needed for onMessageEvent to receive anything; onDestroy removes this registration.
        EventBus.getDefault().register(this)
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"))
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this))

        // Cast to a nullable type, so a missing extra leaves the bar at its layout defaults and
        // the web view never loads a page.
        articleListBean =
            intent.getSerializableExtra(TAG_CRTICLE_LIST_BEAN) as ManaArticleListBean.ArticleListBean?
        if (articleListBean != null) {
            tv_bottom_comment_num.setText(articleListBean!!.commentCount.toString())
            tv_bottom_zan_num.setText(articleListBean!!.likeCount.toString())
            if (articleListBean!!.articleLike) {
                iv_zan.setImageDrawable(resources.getDrawable(R.drawable.ic_like_icon))
                tv_bottom_zan_num.setTextColor(resources.getColor(R.color.color_007AFF))
            } else {
                iv_zan.setImageDrawable(resources.getDrawable(R.drawable.ic_nulike_icon))
                tv_bottom_zan_num.setTextColor(resources.getColor(R.color.color_262626))
            }
            initWebView(articleListBean!!.id)
        }

    }

    override fun setListener() {
        ivBack.setOnClickListener {
            finish()
        }
        ivShare.setOnClickListener {
            SharePopw(this@ArticleDetailActivity, object : SharePopw.OnClickListener {
                override fun WEIXIN() {
                    articleListBean?.apply {
                        // Same address the web view loads, for example base URL +
                        // "/htnx-m/post_detail.html?id=" + 42 for article 42.
                        val shareUrl = HttpConfig.newInstance().getmBaseUrl() + h5 + this.id
                        //content最长512
                        val sumary =
                            if (this.content.length > 512) this.content.substring(0, 512) else this.content
                        // Summary is cut to the first 512 characters; this call and the one in
                        // WEIXIN_CIRCLE differ only in the last argument, 1 here and 2 there.
                        ShareUtil.initNetWorkImage(
                            this@ArticleDetailActivity,
                            this.title,
                            "",
                            shareUrl,
                            sumary,
                            1
                        )
                    }

                }

                override fun WEIXIN_CIRCLE() {
                    articleListBean?.apply {
                        val shareUrl = HttpConfig.newInstance().getmBaseUrl() + h5 + this.id
                        //content最长512
                        val sumary =
                            if (this.content.length > 512) this.content.substring(0, 512) else this.content
                        ShareUtil.initNetWorkImage(
                            this@ArticleDetailActivity,
                            this.title,
                            "",
                            shareUrl,
                            sumary,
                            2
                        )
                    }
                }

            })
        }

        ll_comment_num.setOnClickListener {
            articleListBean?.apply {
                // 如果文章评论数大于零,进入评论列表界面,否则提示"暂无评论"
                if (this.commentCount > 0) {
                    ArticleCommentActivity.start(
                        this@ArticleDetailActivity,
                        this.magazineId,
                        this.id
                    )
                } else {
                    ToastUtils.showToast(this@ArticleDetailActivity, "暂无评论")
                }
            }
        }
        // Opening the dialog does not change the count here; it only grows when a code 201 message
        // with commentType 1 arrives.
        tv_post_comment.setOnClickListener {
            articleListBean?.apply {
                CommentDialogActivity.start(
                    this@ArticleDetailActivity,
                    this.magazineId,
                    this.id
                )
            }
        }
        ll_zan_num.setOnClickListener {
            articleListBean?.apply {
                // The action is chosen from the state before the toggle (liked sends "unset"); the
                // flag only flips in setArticleLike after the presenter reports success, so a
                // second tap before that sends the same action again.
                mPresenter.setArticleLike(
                    this.magazineId,
                    this.id,
                    if (this.articleLike) "unset" else "set"
                )
            }
        }

    }


    /**
     * 设置文章点赞
     */
    override fun setArticleLike() {
        articleListBean?.apply {
            // Flipped first because setLikeStates and the event below both read the new value.
            this.articleLike = !this.articleLike
            setLikeStates(articleLike)
            //发送文章点赞的消息
            val cityEvent = RxBusMessageBean(
                201,
                ArticleEventBusBean(
                    this.magazineId,
                    this.id,
                    if (this.articleLike) 1 else 2,
                    0
                )
            )
            // Since this activity is registered for the same message type, it also receives its
            // own post in onMessageEvent.
            EventBus.getDefault().post(cityEvent)
        }

    }

    private fun setLikeStates(isLike: Boolean) {
        // The count is read back from the TextView, so it must hold a plain integer or toInt
        // throws; with "7" shown, liking displays 8 and unliking displays 6.
        val likeNum = tv_bottom_zan_num.text.toString().toInt()
        if (isLike) {
            // The liked state plays an animation loaded from assets instead of setting a static
            // drawable.
            iv_zan.setImageAssetsFolder("images_like/")
            iv_zan.setAnimation("data_like.json")
            iv_zan.playAnimation()
            tv_bottom_zan_num.setTextColor(resources.getColor(R.color.color_007AFF))
            tv_bottom_zan_num.setText((likeNum + 1).toString())
        } else {
            // The unliked state shows the static icon and grey text, matching the look set in
            // initView.
            iv_zan.setImageDrawable(resources.getDrawable(R.drawable.ic_nulike_icon))
            tv_bottom_zan_num.setTextColor(resources.getColor(R.color.color_262626))
            tv_bottom_zan_num.setText((likeNum - 1).toString())
        }
    }


    /**
     * 设置EventBus的数据接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rxBusMessageBean: RxBusMessageBean) {
        val messageCode = rxBusMessageBean.messageCode
        // Only code 201 is handled; the cast assumes every 201 message carries an
        // ArticleEventBusBean and throws otherwise.
        if (messageCode == 201) {//判断消息类型
            val articleEventBusMessage = rxBusMessageBean.message as ArticleEventBusBean
            //文章评论增加
            if (articleEventBusMessage.commentType == 1) {
                // Each matching message adds exactly one to the stored count and redraws it.
                articleListBean?.apply {
                    this.commentCount++
                    tv_bottom_comment_num.setText(this.commentCount.toString())
                }

            }

        }
    }


    override fun showLoadV(msg: String) {}

    override fun closeLoadV() {}

    /**
     * Shows the error text, then hides any loading dialog the base class may be showing.
     */
    override fun showErrorMsg(msg: String) {
        ToastUtils.showToast(this, msg)
        hidLoadDiaLog()
    }

    /**
     * Gives the presenter a transformer tied to this activity's lifecycle, so its requests can end
     * with the screen.
     */
    override fun binLifecycle(): LifecycleTransformer<Any> {
        return bindToLifecycle()
    }


    private fun initWebView(articleId: Int) {
        // Wide viewport plus overview mode makes the page fit the screen width.
        val webSettings = webView.getSettings()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false)
        //支持js
        webSettings.setJavaScriptEnabled(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        // The chrome client only logs console output and drives the progress bar; the title
        // callback is left empty.
        webView.setWebChromeClient(object : WebChromeClient() {

            /**
             * js信息
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                //对应js信息的sourceID,消息,行号
                Log.e(
                    TAG,
                    "js打印日志" + "message：" + consoleMessage.message()
                )
                Log.e(
                    TAG,
                    "js打印日志" + "sourceId：" + consoleMessage.sourceId()
                )
                Log.e(
                    TAG,
                    "js打印日志" + "lineNumber：" + consoleMessage.lineNumber()
                )
                // Returns the default result, so the base class still decides whether the message
                // counts as handled.
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                progressBar.setProgress(newProgress)//更新进度
            }

            override fun onReceivedTitle(view: WebView, title: String) {
            }
        })
        webView.loadUrl(HttpConfig.newInstance().getmBaseUrl() + h5 + articleId)
    }

    /**
     * Undoes the registration from initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * These presenter callbacks are left empty, so nothing on this screen reacts to them.
     */
    override fun SuccessData(bean: Any?) {


    }

    override fun getArticleDetail(bean: ArticleDetaiBean) {

    }

    override fun ShowLoadView() {}

    override fun NoData() {}

    override fun NoNetWork() {}

    override fun ErrorData() {}


    override fun processLogic(savedInstanceState: Bundle?) {}

    companion object {
        /**
         * Key shared by start() when writing the extra and initView when reading it.
         */
        const val TAG_CRTICLE_LIST_BEAN = "articleListBean"
        /**
         * Path appended to the base URL; the article id is concatenated directly after "id=".
         */
        const val h5 = "/htnx-m/post_detail.html?id="

        /**
         * 跳转到文章详情页面
         * @param context 上下文
         * @param articleListBean 资讯的所有数据类
         */
        fun start(context: Context, articleListBean: ManaArticleListBean.ArticleListBean) {
            // The bean must be Serializable to travel as the extra that initView casts back.
            val intent = Intent(context, ArticleDetailActivity::class.java)
            intent.putExtra(TAG_CRTICLE_LIST_BEAN, articleListBean)
            context.startActivity(intent)
        }
    }

}
