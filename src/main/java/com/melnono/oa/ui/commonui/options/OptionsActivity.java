/*
 * Shows a titled list of string options passed in by intent, with an empty notice when there are
 * none. Extras are read before the base activity is created. initControl then wires
 * OptionsAdapter, the list, the divider and the cancel button onto the view holder made in
 * initViewBean. The adapter handles a picked row: it posts the choice and closes this screen,
 * while cancel closes it without posting anything.
 */
package com.melnono.oa.ui.commonui.options;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class OptionsActivity extends BaseActivity<IOptionsContact.IOptionsView,OptionsPresenter> {
     private OptionsViewHolder mOptionsViewHolder;
    private List<String> mList;
    private String mTitle;
    /**
     * Index of the preselected option; -1, the default when the extra is absent, matches no row,
     * so nothing is highlighted.
     */
    private int mSelected=-1;
    private OptionsAdapter mOptionsAdapter;
    private boolean isNeedReceive=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first so the list, title and flags are set before any creation step uses
        // them; initControl must follow super.onCreate because it reads mOptionsViewHolder, which
        // is assigned in initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    public void getIntentData(){

        mList= (List<String>) getIntent().getSerializableExtra("list");
        mTitle=getIntent().getStringExtra("title");
        mSelected=getIntent().getIntExtra("selected",-1);
        isNeedReceive=getIntent().getBooleanExtra("isNeedReceive",true);
    }

    private void initControl(){
        mOptionsAdapter=new OptionsAdapter(OptionsActivity.this,isNeedReceive);
        mOptionsAdapter.setData(mList,mSelected);
        // A null list and an empty list both show the empty notice; the adapter reports zero rows
        // for either case.
        if(mList==null||mList.size()==0){
            mOptionsViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
        }else{
            mOptionsViewHolder.mEmptyLayout.setVisibility(View.GONE);
        }
        mOptionsViewHolder.cancelWordTv.setOnClickListener(v-> {
                finish();

        });

        // Both pull-to-refresh and load-more are switched off; the list shows only what the intent
        // carried.
        mOptionsViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        mOptionsViewHolder.smartRefreshLayout.setEnableRefresh(false);

        mOptionsViewHolder.recyclerView.setAdapter(mOptionsAdapter);
        mOptionsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider=  new DividerItemDecoration(OptionsActivity.this,DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable( R.drawable.divider_btn ));
        mOptionsViewHolder.recyclerView.addItemDecoration(divider);
        mOptionsViewHolder.mTitleTv.setText(mTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_options;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mOptionsViewHolder= new OptionsViewHolder(view);
        return mOptionsViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected OptionsPresenter initPresenter() {
        return null;
    }
}
