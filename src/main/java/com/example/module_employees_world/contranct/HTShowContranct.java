/*
 * Contract for a feed of HTShowBean lists with like actions and user info. getHTShowBean is
 * overloaded: page alone, or page with a user_id and int type. commentLike and postLike both take
 * a topic_id and return Result<CommentLikeBean>; the presenter variants also take an
 * HTShowAdapter.GoodBack, which the view receives back alongside the bean in getLikeResult.
 * getUserInfo pairs with the view's SuccessDataUser.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.HTShowBean;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.melnono_show.HTShowAdapter;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface HTShowContranct {
    interface HTShowView extends MvpView {
        /**
         * An extra view callback alongside isLoadMore, separate from the list data.
         */
        void noData();

        void getLikeResult(CommentLikeBean item, HTShowAdapter.GoodBack goodBack);

        void isLoadMore(boolean isRefresh);

        void SuccessDataUser(NUserInfo data);
    }

    interface HTShowModel extends BaseModel {
        Observable<Result<CommentLikeBean>> commentLike(String topic_id);

        Observable<Result<List<HTShowBean>>> getHTShowBean(int page);

        Observable<Result<List<HTShowBean>>> getHTShowBean(int page, String user_id, int type);

        /**
         * Same signature and result type as commentLike, under a different name.
         */
        Observable<Result<CommentLikeBean>> postLike(String topic_id);

        Observable<Result<NUserInfo>> getUserInfo();
    }
    abstract class HTShowPresenter extends BasePreaenter<HTShowView,HTShowModel>{
        public abstract void getHTShowBean(int page);
        public abstract void getHTShowBean(int page, String user_id, int type);
        public abstract void commentLike(String topic_id, HTShowAdapter.GoodBack goodBack);
        public abstract void postLike(String topic_id, HTShowAdapter.GoodBack goodBack);
        public abstract void getUserInfo();
    }
}
