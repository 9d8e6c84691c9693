/*
 * Presenter behind a discussion list: it loads pages of posts by type and group, the user's own
 * topics and collected posts, and sends post likes. The three list methods share one rule set.
 * Page 1 problems switch the view to its error or empty state. Later pages show a message and set
 * the load-more flag. A page with fewer than 6 items ends paging. getDiscussData also keeps
 * refresh counters in fields that persist across calls. On page 1 of type 64 it posts the unread
 * count on EventBus before handing the list over.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommunityDiscussBean;
import com.example.module_employees_world.contranct.NFragmentContranct;
import com.example.module_employees_world.model.NFragmentModel;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class NFragmentPresenter extends NFragmentContranct.Presenter {


    /**
     * Counts page-1 requests of type 3 over this presenter's life. It is public and is never reset
     * in this class.
     */
    public int refresh_times;
    /**
     * Holds 1 after a page-1 request of type 3 and 2 after a later page. It starts at 0 and keeps
     * its last value for requests of other types, which send it unchanged.
     */
    private int refresh_type;

    /**
     * Stores the view and creates the NFragmentModel that all request methods share.
     */
    public NFragmentPresenter(NFragmentContranct.View view) {
        mView = view;
        mModel = new NFragmentModel();
    }

    @Override
    public void getDiscussData(int type, int group_id, int page, int gonggao_type, int refresh_typ, int refresh_time) {
        // For type 3 the request carries its own refresh state: first page counts as a refresh, later pages as load-more
        if (type==3){
            if (page==1){
                refresh_type = 1;
                // The counter goes up before the request is sent, so it counts even a request that
                // later fails.
                refresh_times++;
            }else {
                refresh_type = 2;
            }
        }
        // The request is built after the fields are updated, so a page-1 type-3 call sends the new
        // count. On a presenter that has served two such refreshes, the third sends refresh_type 1
        // and refresh_times 3.
        HttpManager.newInstance().commonRequest(mModel.getDiscussData(type, group_id, page, gonggao_type, refresh_type,refresh_times), new BaseObserver<Result<CommunityDiscussBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CommunityDiscussBean> communityDiscussBeanResult) {
                        // Null data counts as a server-side failure. Page 1 shows the error state,
                        // while later pages show a fixed message and stop load-more.
                        if (communityDiscussBeanResult.getData()==null&&mView!=null){
                            if (page==1){
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                                mView.isLoadMore(false);
                            }
                        }else {
                            if (mView!=null){
                                // An absent or empty list means no posts on page 1 and no more
                                // posts on later pages.
                                if (communityDiscussBeanResult.getData().list == null||communityDiscussBeanResult.getData().list.size()==0){
                                    if (page==1){
                                        mView.NoData();
                                    }else {
                                        mView.showErrorMsg("没有更多话题了");
                                        mView.isLoadMore(false);
                                    }
                                }else {
                                    // Fewer than 6 items ends paging: 5 items turn load-more off,
                                    // while 6 or more leave it on for the next page.
                                    if (communityDiscussBeanResult.getData().list.size() < 6){
                                        mView.isLoadMore(false);
                                    }else {
                                        mView.isLoadMore(true);
                                    }
                                    // Only page 1 of type 64 publishes the response's un_read
                                    // value, wrapped in an RxBusMessageBean with code 304.
                                    // EventBus subscribers receive it before the view receives the
                                    // list.
                                    if (page==1&&type==64){
                                        EventBus.getDefault().post(new RxBusMessageBean(304,communityDiscussBeanResult.getData().un_read));
                                    }
                                    mView.SuccessData(communityDiscussBeanResult.getData().list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed later page leaves load-more on, unlike the empty-page case,
                        // while a failed page 1 shows the error state.
                        if (page==1){
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg(e.getMessage());
                            mView.isLoadMore(true);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }

    @Override
    public void mineTopics(int type, int page) {
        // Loads the user's own topics with the same page-1 and paging rules as getDiscussData, but
        // without refresh counters or the EventBus post.
        HttpManager.newInstance().commonRequest(mModel.mineTopics(type, page), new BaseObserver<Result<CommunityDiscussBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CommunityDiscussBean> communityDiscussBeanResult) {
                        if (communityDiscussBeanResult.getData()==null&&mView!=null){
                            if (page==1){
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                                mView.isLoadMore(false);
                            }
                        }else {
                            if (mView!=null){
                                if (communityDiscussBeanResult.getData().list == null||communityDiscussBeanResult.getData().list.size()==0){
                                    if (page==1){
                                        mView.NoData();
                                    }else {
                                        mView.showErrorMsg("没有更多话题了");
                                        mView.isLoadMore(false);
                                    }
                                }else {
                                    if (communityDiscussBeanResult.getData().list.size() < 6){
                                        mView.isLoadMore(false);
                                    }else {
                                        mView.isLoadMore(true);
                                    }
                                    mView.SuccessData(communityDiscussBeanResult.getData().list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failed later pages keep load-more on, and only page 1 switches to the
                        // error state.
                        if (page==1){
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg(e.getMessage());
                            mView.isLoadMore(true);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }

    @Override
    public void myCollect(int type, int page) {
        // Loads the user's collected posts. Null data, empty pages, the 6-item paging limit and
        // failures are handled as in mineTopics.
        HttpManager.newInstance().commonRequest(mModel.myCollect(type, page), new BaseObserver<Result<CommunityDiscussBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CommunityDiscussBean> communityDiscussBeanResult) {
                        if (communityDiscussBeanResult.getData()==null&&mView!=null){
                            if (page==1){
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                                mView.isLoadMore(false);
                            }
                        }else {
                            if (mView!=null){
                                if (communityDiscussBeanResult.getData().list == null||communityDiscussBeanResult.getData().list.size()==0){
                                    if (page==1){
                                        mView.NoData();
                                    }else {
                                        mView.showErrorMsg("没有更多话题了");
                                        mView.isLoadMore(false);
                                    }
                                }else {
                                    // A page of exactly 6 items still keeps load-more on. The next
                                    // request may then come back empty and end paging through the
                                    // empty-list branch.
                                    if (communityDiscussBeanResult.getData().list.size() < 6){
                                        mView.isLoadMore(false);
                                    }else {
                                        mView.isLoadMore(true);
                                    }
                                    mView.SuccessData(communityDiscussBeanResult.getData().list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (page==1){
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg(e.getMessage());
                            mView.isLoadMore(true);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }

    @Override
    public void postsLike(String questionId) {
        // Likes a post by id and passes the returned CommentLikeBean to the view. Null data gives
        // no callback, and a failure shows the exception message.
        HttpManager.newInstance().commonRequest(mModel.postsLike(questionId), new BaseObserver<Result<CommentLikeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CommentLikeBean> commentLikeBeanResult) {
                        if (commentLikeBeanResult.getData() != null) {
                            mView.postsLike(commentLikeBeanResult.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                },
                mView.binLifecycle());
    }
}
