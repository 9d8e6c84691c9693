/*
 * Shows a fixed list of loan records passed in through the Intent and lets the user pick one.
 * onCreate reads the "list" extra, lets BaseActivity build the screen, then connects
 * SelectBorrowAdapter to the RecyclerView held by SelectBorrowViewHolder. The adapter reports the
 * pick over EventBus and closes the screen. The cancel text closes it without a pick.
 * Pull-to-refresh and load-more stay off because nothing is fetched here.
 */
package com.melnono.oa.ui.commonui.selectborrow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class SelectBorrowActivity extends BaseActivity<ISelectBorrowContact.ISelectBorrowView, SelectBorrowPresenter>
        implements ISelectBorrowContact.ISelectBorrowView{
    private SelectBorrowViewHolder mSelectBorrowViewHolder;
    private List<QueryLoanUserEntity> mList;
    private SelectBorrowAdapter mSelectBorrowAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate so mList is already set before any base-class
        // setup runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because it reads mSelectBorrowViewHolder, which is only
        // assigned in initViewBean.
        initControl();
    }


    public void getIntentData(){
        // Unchecked cast; mList is null when the caller sent no "list" extra.
        mList = (List<QueryLoanUserEntity>)getIntent().getSerializableExtra("list");
    }

    private void initControl() {
        mSelectBorrowAdapter = new SelectBorrowAdapter(this);
        mSelectBorrowAdapter.setData(mList);
        // The empty notice shows for both a null and an empty list, even though the adapter still
        // draws its header row for an empty list.
        if (mList == null || mList.size() == 0){
            mSelectBorrowViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
        }else {
            mSelectBorrowViewHolder.mEmptyLayout.setVisibility(View.GONE);
        }

        mSelectBorrowViewHolder.cancelWordTv.setOnClickListener(v -> SelectBorrowActivity.this.finish());
        mSelectBorrowViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        mSelectBorrowViewHolder.smartRefreshLayout.setEnableRefresh(false);
        mSelectBorrowViewHolder.recyclerView.setAdapter(mSelectBorrowAdapter);
        mSelectBorrowViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_borrow;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        mSelectBorrowViewHolder = new SelectBorrowViewHolder(v);
        return mSelectBorrowViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected SelectBorrowPresenter initPresenter() {
        return null;
    }

}
