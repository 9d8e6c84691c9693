/*
 * Shows the empty search result screen: it supplies the layout and a header with a "back" label on
 * the left and a "search results" title. It creates no view holder or presenter and ignores event
 * bus messages, so it only displays fixed content.
 */
package com.melnono.oa.ui.commonui.researchfailure;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class SearchFailureActivity extends BaseActivity<ISearchContract.ISearchContractView, SearchFailurePresenter> implements ISearchContract.ISearchContractView{

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_search_empty;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    @Override
    protected SearchFailurePresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回")
                    .setMidtText("搜索结果");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
