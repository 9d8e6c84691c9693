/*
 * Searches staff by keyword for the time range handed in and returns one chosen person as the
 * activity result. Each edit either clears the list locally or asks the presenter for page 1 of
 * matches, and getDataSuccess refills the result list that ResultAdapter draws. A tap goes to
 * choose, which sends people flagged with a schedule through SearchConflictDialog and everyone
 * else straight to returnStaff.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SearchContactsBean;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.SearchConflictDialog;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;

/**
 * 搜索参与人：输入关键字搜人员，点选后以 "staffsBean" 结果返回选择参与人页；
 * 所选时段已有日程的人员先弹冲突提示，确认后才返回
 */
public class SearchContactActivity extends BaseActivity<SearchContactContract.View, SearchContactContractPresenter>
        implements SearchContactContract.View {

    private SearchViewHolder viewHolder;
    /**
     * Backing list for ResultAdapter; every change to it is followed by notifyDataSetChanged.
     */
    private final List<ContactsBean.DataBean.StaffsBean> result = new ArrayList<>();
    private ResultAdapter adapter;
    /**
     * Taken unchanged from the launching intent and sent with every search so conflicts are judged
     * for that slot; any may be null.
     */
    private String startTime;
    private String endTime;
    private String date;

    @Override
    protected SearchContactContractPresenter initPresenter() {
        return new SearchContactContractPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_search_contact;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        viewHolder = new SearchViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines below use viewHolder, so they rely on initViewBean having run inside
        // super.onCreate.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        date = getIntent().getStringExtra("date");
        adapter = new ResultAdapter();
        viewHolder.rvResult.setLayoutManager(new LinearLayoutManager(this));
        viewHolder.rvResult.setAdapter(adapter);
        viewHolder.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString().trim();
                if (keywords.length() == 0) {
                    // Blank input, including only spaces after trimming, clears results and hides
                    // the empty hint instead of querying.
                    result.clear();
                    adapter.notifyDataSetChanged();
                    viewHolder.tvEmpty.setVisibility(View.GONE);
                } else {
                    // Every non-blank edit sends its own page-1 request, so typing abc sends
                    // searches for a, ab and abc in turn.
                    mPresenter.searchuser(keywords, date, startTime, endTime, 1);
                }
            }
        });
    }

    @OnClick({R.id.mIvDelete, R.id.mTvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvDelete:
                viewHolder.etSearch.setText("");
                break;
            case R.id.mTvCancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(SearchContactsBean bean) {
        // 只认与当前输入一致的回复
        result.clear();
        // If the box was emptied while a request was pending the reply is dropped, e.g. typing a
        // then deleting it leaves the list empty when the reply for a arrives.
        if (bean != null && bean.data != null && bean.data.staffs != null
                && viewHolder.etSearch.getText().toString().trim().length() > 0) {
            result.addAll(bean.data.staffs);
        }
        adapter.notifyDataSetChanged();
        // The empty hint shows whenever a reply leaves no rows, including a null bean or null
        // staff list.
        viewHolder.tvEmpty.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataFailure(String msg) {
        // A failure only shows the message; rows from the previous search stay.
        ToastUtils.showToast(this, msg);
    }

    private void choose(final ContactsBean.DataBean.StaffsBean staff) {
        // is_schedule of 1 marks someone with a schedule in the range; any other value returns the
        // person at once.
        if (staff.is_schedule == 1) {
            SearchConflictDialog dialog = new SearchConflictDialog(this, new SearchConflictDialog.OnClickListener() {
                @Override
                public void onDialogClick(View v, ContactsBean.DataBean.StaffsBean staffsBean) {
                    // Whatever bean the dialog passes to this callback is what gets returned.
                    returnStaff(staffsBean);
                }
            });
            dialog.setStaffsBean(staff);
            dialog.setTextContent(staff.name + "在该时段已有日程，是否仍要添加？");
        } else {
            returnStaff(staff);
        }
    }

    private void returnStaff(ContactsBean.DataBean.StaffsBean staff) {
        // The key staffsBean and RESULT_OK are what SelectParticipantActivity checks in
        // onActivityResult, which reads the bean back as a Serializable extra.
        Intent data = new Intent();
        data.putExtra("staffsBean", staff);
        setResult(RESULT_OK, data);
        finish();
    }

    static class SearchViewHolder extends BaseViewHolder {
        EditText etSearch;
        RecyclerView rvResult;
        TextView tvEmpty;

        SearchViewHolder(View itemView) {
            super(itemView);
            etSearch = $$(R.id.mEtSearch);
            rvResult = $$(R.id.mRecyclerView);
            tvEmpty = $$(R.id.tvEmpty);
        }
    }

    /**
     * Reuses SelectParticipantActivity.StaffHolder and its staff row layout, so a change there
     * changes this list too.
     */
    class ResultAdapter extends RecyclerView.Adapter<SelectParticipantActivity.StaffHolder> {
        @Override
        public SelectParticipantActivity.StaffHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectParticipantActivity.StaffHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_participant_staff, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectParticipantActivity.StaffHolder holder, int position) {
            final ContactsBean.DataBean.StaffsBean staff = result.get(position);
            // With a staff number the row shows name, two spaces, then the number; without one
            // only the name shows.
            holder.tvStaffName.setText(staff.staffNo == null ? staff.name : staff.name + "  " + staff.staffNo);
            GlideUtils.setNetImage(SearchContactActivity.this, staff.avatar, holder.ivAvatar, R.drawable.default_head);
            // The check mark is hidden because a tap here picks one person and leaves rather than
            // toggling.
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvConflict.setVisibility(staff.is_schedule == 1 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(staff);
                }
            });
        }

        @Override
        public int getItemCount() {
            return result.size();
        }
    }
}
