/*
 * Loads opening bank entities for the attached view: loadData hands an anonymous listener to an
 * OpeningBankService, and that listener forwards success or failure to mView.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.OpeningBankEntity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.IOpeningBankServiceListener;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.OpeningBankService;

import java.util.List;

/**
 * @Description 加载开户行数据业务逻辑类
 */

public class OpeningBankPresenter extends BasePresenter<IOpeningBankContract.IOpeningBankView> implements IOpeningBankContract.IOpeningBankPresenter {

    /**
     * One service per presenter, created with the field, so repeated loadData calls reuse it.
     */
    private OpeningBankService openingBankService = new OpeningBankService();

    public OpeningBankPresenter(Activity mContext) {
        super(mContext);
    }

    @Override
    public void loadData() {
        openingBankService.getOpeningBankData(new IOpeningBankServiceListener() {
            @Override
            public void success(List<OpeningBankEntity> openingBankEntityList) {
                // The view may be null when the service answers; then the result is dropped rather
                // than forwarded.
                if(mView != null){
                    mView.loadDataSuccess(openingBankEntityList);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(mView != null){
                    mView.loadDataFailure(errorMsg);
                }
            }
        });
    }
}
