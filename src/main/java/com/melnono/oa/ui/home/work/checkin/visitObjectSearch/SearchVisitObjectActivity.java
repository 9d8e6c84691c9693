/*
 * Searches, on the device, a list of visit objects that arrives in the intent extra "lists", and
 * returns the object the user picks. Typing or pressing enter calls search, which clears the
 * results for blank input. Otherwise search waits 400 ms, keeps the entries whose name contains
 * the query, and adds a single notice row when nothing matches. Tapping a result posts two
 * EventBus events and closes the screen. A second delayed task in afterTextChanged clears the
 * results again when the field is empty.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectSearch;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchViewHolder;
import com.melnono.oa.ui.home.work.checkin.Entity.VisitObjectEntity;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Name: SearchVisitObjectActivity
 * @ Description:拜访对象搜索页面
 */
public class SearchVisitObjectActivity extends BaseActivity<ISearchVisitObject.View, VisitObjectSearchPresenter> implements ISearchVisitObject.View, View.OnClickListener, TextWatcher {

    private VisitObjectSearchPresenter visitObjectSearchPresenter;
    private SearchVisitObjectAdapter searchVisitObjectAdapter;
    private List<VisitObjectEntity> visitObjectEntityList;
    private ContactResearchViewHolder contactResearchViewBean;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last query applied by a search task, inserted into the no-match notice text.
     */
    private String staffMsg = null;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contact_research;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The back arrow, right text and separator are hidden, so the left "cancel" text is the
        // only way out from the title bar.
        builder.getBackImageView().setVisibility(View.GONE);
        builder.getRightTextView().setVisibility(View.GONE);
        builder.getSeperateView().setVisibility(View.GONE);
        builder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideSoftKeyword();
                finish();
            }
        });
        builder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        builder.getMidTextView().setText("拜访对象");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This full list is both the initial adapter content and the source that every search
        // filters; search results never change it.
        visitObjectEntityList = (List<VisitObjectEntity>)getIntent().getSerializableExtra("lists");
        // initControl reads contactResearchViewBean, so it may only run after initViewBean has
        // assigned it.
        initControl();
    }

    private void initControl() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        contactResearchViewBean.editText.setHint("请搜索选择");
        contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
        //底部加载更多功能和下拉刷新功能
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);

        //设置适配器
        searchVisitObjectAdapter = new SearchVisitObjectAdapter(this, visitObjectEntityList);
        searchVisitObjectAdapter.setGetValueListener(new SearchVisitObjectAdapter.GetValueListener() {
            @Override
            public void getStringValue(String name,Long id) {
                // The pick is published twice: once as the name alone under VISIT_OBJECT_GET, then
                // as a VisitObjApply with id and name under VISIT_OBJECT_GET_TO_PRE, before the
                // screen closes.
                EventBus.getDefault().post(new EventBusEntity("VISIT_OBJECT_GET",name));

                VisitObjApply visitObjApply = new VisitObjApply();
                visitObjApply.id = id;
                visitObjApply.name = name;
                EventBus.getDefault().post(new EventBusEntity("VISIT_OBJECT_GET_TO_PRE",visitObjApply));

                finish();
            }

            // Not used by this screen; the adapter never calls it.
            @Override
            public void getData(long sign, String staffName) {

            }
        });
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //收起软件盘
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(searchVisitObjectAdapter);

        //监听
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        // The listener gets every key event with the enter code, both key down and key up. It
        // returns false, so the event is not consumed and the field still handles it.
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //软键盘enter按钮
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索
                    String tempStr = contactResearchViewBean.editText.getText().toString().trim();
                    // The text is trimmed here, but search checks the field's own text again
                    // below.
                    search(tempStr);
                }
                return false;
            }
        });

    }

    /**
     * Clears the results for blank input, otherwise queues the filter. Example: field " ab " with
     * names "Tab" and "Abc": the query is trimmed to "ab", and only "Tab" is kept because contains
     * is case-sensitive.
     */
    private void search(final String tempStrSign) {
        // Only plain spaces are removed for this check, while trim below also strips tabs and
        // other control characters.
        if (TextUtils.isEmpty(tempStrSign.replaceAll(" ", ""))) {
            searchVisitObjectAdapter.updateData(new ArrayList<VisitObjectEntity>());
            return;
        }
        String str = contactResearchViewBean.editText.getText().toString();
        // This second check reads the field directly, so an empty field clears the results even if
        // the argument held text.
        if (TextUtils.isEmpty(str)) {
            searchVisitObjectAdapter.updateData(new ArrayList<VisitObjectEntity>());
            return;
        }
        final String tempStr = str.trim();
        // The query is fixed when the task is queued, not when it runs. Each keystroke queues its
        // own task on the current thread's looper. Tasks with equal delays run in posting order,
        // so the last edit's result is shown last.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                staffMsg = tempStr;
                List<VisitObjectEntity> visitObjectEntityList1 = new ArrayList<>();
                int flag = 0;
                for (VisitObjectEntity visitObjectEntity : visitObjectEntityList) {
                    if (visitObjectEntity.name.contains(tempStr)) {
                        visitObjectEntityList1.add(visitObjectEntity);
                        // flag always equals the number of matches collected in the new list.
                        flag++;
                    }
                }
                if (flag <= 0) {
                    VisitObjectEntity contactResearchEntity = new VisitObjectEntity();
                    // The notice is an entity with only noticeInfo set. It holds HTML that colours
                    // the query, and the adapter renders it with Html.fromHtml as a single notice
                    // row.
                    contactResearchEntity.noticeInfo = "没有名字包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的拜访对象";
                    visitObjectEntityList1.add(contactResearchEntity);
                }
                searchVisitObjectAdapter.updateData(visitObjectEntityList1);
            }
        }, 400);
    }

    @Override
    protected VisitObjectSearchPresenter initPresenter() {
        // The presenter is created here and its reference kept in a field as well as returned.
        visitObjectSearchPresenter = new VisitObjectSearchPresenter(this);
        return visitObjectSearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The typed holder is kept so that initControl can reach the search widgets directly.
        contactResearchViewBean = new ContactResearchViewHolder(contentView);
        return contactResearchViewBean;
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_delete_icon_iv:
                //删除搜索文本
                contactResearchViewBean.editText.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit runs search right away. One second later, if the field is empty at that moment,
     * the list is cleared again and replaces any earlier result. s is the live text buffer, so the
     * check sees the text as it is then, not as it was when the edit happened.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        search(s.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("".equals(s.toString())) {
                    List<VisitObjectEntity> personOrGroupBeanList = new ArrayList<>();
                    searchVisitObjectAdapter.updateData(personOrGroupBeanList);
                }
            }
        }, 1000);
    }

}
