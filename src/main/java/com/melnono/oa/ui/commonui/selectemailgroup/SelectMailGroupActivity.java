/*
 * Lets the user search mail addresses and build a list of chosen ones, then returns that list.
 * Addresses already on the incoming CreateMeetingRequest seed the chosen list. Each non-empty edit
 * of the search box queries the presenter, and success switches the page to the search list. Row
 * taps and delete taps come back as EventBus events. They add an entry when its address is not yet
 * chosen, or remove the entry matching its address, and then show the chosen grid again. The
 * commit button returns the chosen list as the "result" extra.
 */
package com.melnono.oa.ui.commonui.selectemailgroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMailGroupActivity extends BaseActivity<ISelectMailGroupContract.ISelectMailGroupView, SelectMailGroupPresenter> implements ISelectMailGroupContract.ISelectMailGroupView, View.OnClickListener {

    //模块：展示、搜索、添加
    private SelectMailGroupViewHolder selectMailGroupViewHolder;

    //搜索页相关适配器
    private SearchPageAdapter searchPageAdapter;
    //查询列表布局管理器
    private LinearLayoutManager verLinearLayoutManager;

    //结果页相关适配器
    private ResultPageAdapter resultPageAdapter;
    //结果列表布局管理器
    private GridLayoutManager gridLayoutManager;

    /**
     * The single chosen list. resultPageAdapter holds this same reference, and the commit button
     * returns it as the result.
     */
    private List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList = new ArrayList<>();

    private CreateMeetingRequest createMeetingRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取已选邮箱数据
        createMeetingRequest = (CreateMeetingRequest) getIntent().getSerializableExtra("value");

        // Each non-null MailEntity is copied field by field into a query entity, so seeded and
        // searched entries share one type.
        if (createMeetingRequest != null && createMeetingRequest.mails != null && createMeetingRequest.mails.size() > 0) {
            for (int i = 0; i < createMeetingRequest.mails.size(); i++) {

                MeetingEntity.MailEntity mailEntity = createMeetingRequest.mails.get(i);
                if (mailEntity != null) {
                    MailFuzzyQueryResponse.MailFuzzyQueryEntity item = new MailFuzzyQueryResponse.MailFuzzyQueryEntity();
                    item.mail = mailEntity.mail;
                    item.type = mailEntity.type;
                    item.id = mailEntity.id;
                    item.name = mailEntity.name;

                    mailFuzzyQueryEntityList.add(item);
                }

            }
        }

        // Relies on selectMailGroupViewHolder having been created through initViewBean before this
        // point.
        initControl();

        // initControl hides the result area, so it is shown again here only when seeded entries
        // exist.
        if (mailFuzzyQueryEntityList.size() > 0) {
            selectMailGroupViewHolder.resultPageLl.setVisibility(View.VISIBLE);
            resultPageAdapter.setData(mailFuzzyQueryEntityList);
        }

    }

    private void initControl() {

        searchPageAdapter = new SearchPageAdapter(this);
        resultPageAdapter = new ResultPageAdapter(this);

        //搜索数据
        verLinearLayoutManager = new LinearLayoutManager(this);
        //两列的gridLayoutManager
        gridLayoutManager = new GridLayoutManager(this, 2);

        selectMailGroupViewHolder.resultPageRv.setLayoutManager(gridLayoutManager);
        selectMailGroupViewHolder.searchPageRv.setLayoutManager(verLinearLayoutManager);

        selectMailGroupViewHolder.resultPageRv.setAdapter(resultPageAdapter);
        selectMailGroupViewHolder.searchPageRv.setAdapter(searchPageAdapter);

        // Both areas start hidden. Later calls switch between the chosen grid and the search list.
        selectMailGroupViewHolder.resultPageLl.setVisibility(View.GONE);
        selectMailGroupViewHolder.searchPageRv.setVisibility(View.GONE);

        selectMailGroupViewHolder.resultCommitBtn.setOnClickListener(this);
        selectMailGroupViewHolder.cancelBtnTv.setOnClickListener(this);
        selectMailGroupViewHolder.deleteIconIv.setOnClickListener(this);
        selectMailGroupViewHolder.searchIconIv.setOnClickListener(this);

        selectMailGroupViewHolder.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every non-empty change starts a query. Clearing the box starts none, so the last
            // search list stays as it was.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() != 0) {
                    selectMailGroupPresenter.getSearchResult(s.toString());
                }
            }

        });

        //设置搜索框默认值
        String hintSearchHolder = "请输入邮箱名称/地址";
        selectMailGroupViewHolder.searchEditText.setHint(hintSearchHolder);

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        // Duplicates are detected by mail address, not by object. Tapping an already-chosen
        // address shows a toast and leaves the list unchanged.
        if (eventBusMsg.getTypeStr().equals("SEARCH_MAILGROUP_PAGE_CLICK_ITEM")) {

            MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity = (MailFuzzyQueryResponse.MailFuzzyQueryEntity) eventBusMsg.getObject();
            MailFuzzyQueryResponse.MailFuzzyQueryEntity duplicateMailFuzzyQueryEntity = isExistSameItem(mailFuzzyQueryEntityList, mailFuzzyQueryEntity);

            if (duplicateMailFuzzyQueryEntity == null) {

                mailFuzzyQueryEntityList.add(mailFuzzyQueryEntity);
                //切换展示的UI
                selectMailGroupViewHolder.resultPageLl.setVisibility(View.VISIBLE);
                selectMailGroupViewHolder.searchPageRv.setVisibility(View.GONE);
                //设置数据
                resultPageAdapter.setData(mailFuzzyQueryEntityList);
            } else {
                //已经添加该邮箱
                ToastAlert.showShort("您已添加该邮箱");
            }

        } else if (eventBusMsg.getTypeStr().equals("SEARCH_MAILGROUP_PAGE_REMOVE_ITEM")) {

            MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity = (MailFuzzyQueryResponse.MailFuzzyQueryEntity) eventBusMsg.getObject();
            //存在则移除
            MailFuzzyQueryResponse.MailFuzzyQueryEntity duplicateMailFuzzyQueryEntity = isExistSameItem(mailFuzzyQueryEntityList, mailFuzzyQueryEntity);
            if (duplicateMailFuzzyQueryEntity != null) {

                //移除
                mailFuzzyQueryEntityList.remove(duplicateMailFuzzyQueryEntity);
                //切换展示的UI
                selectMailGroupViewHolder.resultPageLl.setVisibility(View.VISIBLE);
                selectMailGroupViewHolder.searchPageRv.setVisibility(View.GONE);
                //设置数据
                resultPageAdapter.setData(mailFuzzyQueryEntityList);
            }

        }

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_selectmailgroup;
    }

    /**
     * Assigned in initPresenter and used by the search box listener.
     */
    private SelectMailGroupPresenter selectMailGroupPresenter;

    @Override
    protected SelectMailGroupPresenter initPresenter() {
        selectMailGroupPresenter = new SelectMailGroupPresenter(this);
        return selectMailGroupPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        selectMailGroupViewHolder = new SelectMailGroupViewHolder(contentView);
        return selectMailGroupViewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清空搜索框
            case R.id.contact_delete_icon_iv:
                // Clearing the box fires afterTextChanged with empty text, which starts no query.
                selectMailGroupViewHolder.searchEditText.setText("");
                break;
            //取消搜索
            case R.id.contact_research_cancel_tv:
                finish();
                break;
            //提交已选邮箱数据
            case R.id.select_mailgroup_result_tv:
                Intent intent = new Intent();
                // The chosen list is an ArrayList, which is Serializable, so it can be put in the
                // Intent.
                intent.putExtra("result", (Serializable) mailFuzzyQueryEntityList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void getSearchResultSuccess(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList) {
        //设置数据
        searchPageAdapter.setData(mailFuzzyQueryEntityList);
        //切换展示为搜索结果页
        selectMailGroupViewHolder.resultPageLl.setVisibility(View.GONE);
        selectMailGroupViewHolder.searchPageRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSearchResultFailure(String failureMsg) {

    }

    //判断是否存在相同的邮箱数据
    private MailFuzzyQueryResponse.MailFuzzyQueryEntity isExistSameItem(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> sourceList, MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity) {
        // Returns the first chosen entry whose mail equals the given entry's mail, or null if
        // there is none or either argument is null.
        if (sourceList == null || mailFuzzyQueryEntity == null) {
            return null;
        }

        for (int i = 0; i < sourceList.size(); i++) {
            //存在就直接返回
            if (sourceList.get(i).mail.equals(mailFuzzyQueryEntity.mail)) {
                return sourceList.get(i);
            }
        }

        return null;

    }

}
