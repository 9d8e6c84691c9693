/*
 * Lists MailFuzzyQueryEntity items in a RecyclerView, one create_meeting_item row per entry,
 * showing its mail text and a delete icon. The adapter never removes entries itself. Tapping
 * delete posts an EventBus event carrying the entry, and the handler must pass an updated list
 * back through setData for the row to disappear.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectemailgroup.item.ResultItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateVideoMeetingAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList = new ArrayList<>();
    private Context context;

    public CreateVideoMeetingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws every row; null is
     * allowed and shows no rows.
     */
    public void setData(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList) {
        this.mailFuzzyQueryEntityList = mailFuzzyQueryEntityList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View createMeetingItemView = LayoutInflater.from(context).inflate(R.layout.create_meeting_item, parent, false);
        return new ResultItemViewHolder(createMeetingItemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Always true, since onCreateViewHolder only creates ResultItemViewHolder.
        if (holder instanceof ResultItemViewHolder) {
            ResultItemViewHolder resultItemViewHolder = (ResultItemViewHolder) holder;
            final MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity = mailFuzzyQueryEntityList.get(position);
            resultItemViewHolder.resultPageItemNameTv.setText(mailFuzzyQueryEntity.mail);
            //绑定删除按钮
            resultItemViewHolder.resultPageItemDeleteIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry captured at bind time is posted, so the event names this row's
                    // data even if positions have shifted since.
                    EventBus.getDefault().post(new EventBusEntity("SEARCH_MAILGROUP_PAGE_REMOVE_ITEM", mailFuzzyQueryEntity));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (mailFuzzyQueryEntityList == null) {
            return 0;
        }
        return mailFuzzyQueryEntityList.size();
    }

}
