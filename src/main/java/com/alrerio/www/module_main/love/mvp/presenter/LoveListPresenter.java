/*
 * Serves the donation ranking screen with two independent requests. getDonateRank fetches a ranked
 * list for a selection type, and getDonateLike sends a like or unlike for one staff member. Both
 * go through HttpManager with the view's binLifecycle value and register their subscription with
 * addSubscribe. Both turn a failure or null data into ErrorData. The callbacks capture the values
 * the view needs to place each answer and pass them back with the result.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.love.bean.LoveLikeCountData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveListContranct;
import com.alrerio.www.module_main.love.mvp.model.LoveListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoveListPresenter extends LoveListContranct.LoveDonatePresenter {

    public LoveListPresenter(LoveListContranct.LoveDonateView iView) {
        this.mView = iView;
        this.mModel = new LoveListModel();
    }

    @Override
    public void getDonateRank(final String select_type) {
        HttpManager.newInstance().commonRequest(mModel.getDonateRank(select_type),
                new BaseObserver<Result<List<LoveDonateRankData>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<LoveDonateRankData>> listResult) {
                        if (listResult.getData() == null){
                            mView.ErrorData();
                        }else {
                            mView.getSuccessData(select_type,listResult.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());
    }

    @Override
    public void getDonateLike(String staff_no ,String op, final int position,final boolean is_like) {
        // A null or empty staff number reports ErrorData and sends nothing. op, position and
        // is_like are not checked.
        if (staff_no == null || staff_no.equals("")){
            mView.ErrorData();
            return;
        }
        // position and is_like go to the model and are also kept final for the callback.
        HttpManager.newInstance().commonRequest(mModel.getDonateLike(staff_no,op, position,is_like),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result loveDonateListResult) {
                        if (loveDonateListResult.getData() == null){
                            mView.ErrorData();
                        }else {
                            // Result is raw here, so the data is cast to LoveLikeCountData.
                            // position and is_like let the view update the right list item and its
                            // like state.
                            mView.donateLike(position,is_like,(LoveLikeCountData) loveDonateListResult.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());
    }
}
