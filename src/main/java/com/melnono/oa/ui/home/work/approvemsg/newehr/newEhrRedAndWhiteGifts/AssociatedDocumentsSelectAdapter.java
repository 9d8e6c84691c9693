/*
 * Binds the rows of the associated documents picker. Each row shows the creation date and a fixed
 * type label, then parses the JSON in content for vacation type, start and end dates with half-day
 * labels, reason and a coloured status. The row id is kept as the view's tag; a click posts it on
 * the default EventBus under RED_AND_WHITE_APPLY_ID and finishes the hosting
 * AssociatedDocumentsSelectActivity.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemVacationViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AssociatedDocumentsSelectAdapter extends BaseApprovalAdapter {
    private Context mContext;
    private List<AssociatedDocumentsResponse> associatedDocumentsResponses;
    /**
     * Date-only pattern, so createTime shows as year-month-day with the time of day dropped.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public AssociatedDocumentsSelectAdapter(Context context, List<AssociatedDocumentsResponse> associatedDocumentsResponses) {
        super(context);
        mContext = context;
        this.associatedDocumentsResponses = associatedDocumentsResponses;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.associated_documents_item, viewGroup, false);
        ApprovalItemVacationViewHolder viewHolder = new ApprovalItemVacationViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ApprovalItemVacationViewHolder viewHolder = (ApprovalItemVacationViewHolder) holder;
        final AssociatedDocumentsResponse response = associatedDocumentsResponses.get(position);

        // The id rides on the root view's tag so the listener reads it from the clicked view.
        viewHolder.getRootView().setTag(response.id);
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the id, then closes the picker; the cast needs mContext to be
                // AssociatedDocumentsSelectActivity, which holds when that activity builds the
                // adapter.
                EventBus.getDefault().post(new EventBusEntity("RED_AND_WHITE_APPLY_ID", ((Long) v.getTag()).longValue()));
                ((AssociatedDocumentsSelectActivity) mContext).finish();
            }
        });

        // Done before the try, so the date and type label appear even if content fails to parse.
        String createTime = simpleDateFormat.format(new Date(response.createTime));
        viewHolder.commitTimeTv.setText(createTime);
        viewHolder.approvalTypeTv.setText("我的-请假申请");

        // Any exception while parsing content or converting its times is swallowed, and the later
        // steps for that row, such as the status title and status, are skipped.
        try {
            JSONObject vacationTime = new JSONObject(response.content);

            // optJSONObject returns null when typeEnum is missing or not an object, and the type
            // label is then left unset.
            JSONObject typeEnum = vacationTime.optJSONObject("typeEnum");
            if (typeEnum != null) {
                viewHolder.vacationTypeTv.setText(typeEnum.optString("desc"));
            }
            String typeStart;
            // optInt yields 0 when beginType is missing, so a missing value shows the morning
            // label; any nonzero value, e.g. 1, shows afternoon. The leading spaces set it apart
            // from the date.
            if (vacationTime.optInt("beginType") == 0) {
                typeStart = "    上午";
            } else {
                typeStart = "    下午";
            }
            String typeEnd;
            if (vacationTime.optInt("endType") == 0) {
                typeEnd = "    上午";
            } else {
                typeEnd = "    下午";
            }
            // beginTime is turned into a timestamp and back into year-month-day text before the
            // half-day label is appended; if any step throws, the catch drops the rest of the
            // binding.
            viewHolder.startTimeTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(vacationTime.optString("beginTime")))) + typeStart);
            viewHolder.endTimeTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(vacationTime.optString("endTime")))) + typeEnd);
            viewHolder.vacationReasonTv.setText(vacationTime.optString("reason"));

            viewHolder.statusTitleTv.setText("流程状态");
            showStatusByValue(response.status, viewHolder.vacationStatusTv);


        } catch (Exception e) {

        }
    }

    /**
     * Maps status codes to label and colour: 0 initiated, 1 and 2 both in approval, 3 withdrawn, 4
     * approved, 5 rejected; any other value, e.g. 9, falls to terminated. A null textView is
     * ignored.
     */
    private void showStatusByValue(int status, TextView textView) {
        if (textView == null) return;
        if (status == 0) {
            textView.setText("发起");
            textView.setTextColor(Color.parseColor("#4A88FB"));
        } else if (status == 1)  {
            textView.setText("审批中");
            textView.setTextColor(Color.parseColor("#4A88FB"));
        } else if (status == 2)  {
            textView.setText("审批中");
            textView.setTextColor(Color.parseColor("#4A88FB"));
        } else if (status == 3)  {
            textView.setText("已撤回");
            textView.setTextColor(Color.parseColor("#F16164"));
        } else if (status == 4)  {
            textView.setText("已通过");
            textView.setTextColor(Color.parseColor("#46AE6E"));
        } else if (status == 5)  {
            textView.setText("已驳回");
            textView.setTextColor(Color.parseColor("#F16164"));
        } else {
            textView.setText("已中止");
            textView.setTextColor(Color.parseColor("#F16164"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never hands one row's holder to a
        // different position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (associatedDocumentsResponses != null) {
            return associatedDocumentsResponses.size();
        }
        return 0;
    }
}
