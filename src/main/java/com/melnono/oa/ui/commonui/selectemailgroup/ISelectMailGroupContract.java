/*
 * Declares the view and presenter contract for searching mail addresses. The presenter runs one
 * query per string, and the view receives either the matched list or a failure message.
 */
package com.melnono.oa.ui.commonui.selectemailgroup;

import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;

import java.util.List;

//选择邮箱组----搜索邮箱
public interface ISelectMailGroupContract {
    interface ISelectMailGroupView {
        //获取搜索结果成功
        public void getSearchResultSuccess(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList);

        //获取搜索结果失败
        public void getSearchResultFailure(String failureMsg);
    }

    interface ISelectMailGroupPresenter {
        //获取搜索结果
        public void getSearchResult(String queryStr);
    }
}
