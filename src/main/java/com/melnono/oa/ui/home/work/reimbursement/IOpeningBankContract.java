/*
 * Pairs a view callback interface with a presenter interface: the presenter's loadData starts a
 * load, and the view gets either the entity list or an error message.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import com.melnono.oa.manage.entity.entity.OpeningBankEntity;

import java.util.List;

/**
 * @Description 加载开户行数据
 */

public interface IOpeningBankContract {

    interface IOpeningBankView{
        /**
         * 请求数据成功
         * @param openingBankEntityList 请求下来的数据
         */
        void loadDataSuccess(List<OpeningBankEntity> openingBankEntityList);

        /**
         * 请求数据失败
         * @param errorMsg 错误信息
         */
        void loadDataFailure(String errorMsg);
    }


    interface IOpeningBankPresenter{
        /**
         * 加载开户行数据
         */
        void loadData();
    }


}
