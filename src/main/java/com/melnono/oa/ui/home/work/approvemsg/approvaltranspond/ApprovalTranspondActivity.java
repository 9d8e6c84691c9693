/*
 * Screen for forwarding an approval to one chosen colleague with a short suggestion. Tapping the
 * recipient text opens the staff selector for a single pick. onActivityResult takes the first
 * returned item, shows its name and keeps it in followDataItem. The suggestion field reports each
 * edit through TextWatcherUtils, which updates the count label and keeps the raw text in
 * suggessStr.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltranspond;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ApprovalTranspondActivity extends BaseActivity<IApprovalTranspondContract.View, ApprovalTranspondPresenter> implements IApprovalTranspondContract.View {

    private ApprovalTranspondViewholder approvalTranspondViewholder;

    private String suggessStr;
    private FollowDataResponse.FollowDataItem followDataItem;
    /**
     * Request code for the staff selector, matched in onActivityResult to pick out its result.
     */
    public static final int TRANSPOND_SOMEBODY = 12100;

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setImageResource(R.drawable.blue_back);
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("审批转发")
                .setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvaltranspond;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        approvalTranspondViewholder = new ApprovalTranspondViewholder(rootView);
        return approvalTranspondViewholder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl reads approvalTranspondViewholder, which is only set in initViewBean, so it
        // must run after super.onCreate.
        initControl();
    }

    private void initControl() {
        approvalTranspondViewholder.transpondStaffTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择转发人");
                // Single choice is requested, which is why only the first item of the returned
                // list is used.
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, TRANSPOND_SOMEBODY);
            }
        });

        // Passes 50 to TextWatcherUtils together with a callback that shows the formatted
        // spannable in the count label and stores the plain text.
        TextWatcherUtils.setListener(approvalTranspondViewholder.transpondSuggessEt, 50, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String editStr) {
                approvalTranspondViewholder.transpondSuggessWordsNumTv.setText(spannableStringBuilder);
                suggessStr = editStr;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return that carries non-null data is handled,
        // cancelled or not.
        if (requestCode == TRANSPOND_SOMEBODY && data != null) {
            List<FollowDataResponse.FollowDataItem> selectStaffList;
            // Any exception from reading or casting the "result" extra is treated like an empty
            // selection and leads to the placeholder below.
            try {
                selectStaffList = ((List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result"));
            } catch (Exception e) {
                selectStaffList = null;
                e.printStackTrace();
            }
            if (selectStaffList != null && selectStaffList.size() != 0 && selectStaffList.get(0) != null) {
                followDataItem = selectStaffList.get(0);
                approvalTranspondViewholder.transpondStaffTv.setText(selectStaffList.get(0).name);
                approvalTranspondViewholder.transpondStaffTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                approvalTranspondViewholder.transpondStaffTv.setText("请选择");
                approvalTranspondViewholder.transpondStaffTv.setTextColor(Color.parseColor("#FFC1C2C5"));
            }
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected ApprovalTranspondPresenter initPresenter() {
        return null;
    }
}
