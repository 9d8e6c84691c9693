/*
 * Shows the addresses already chosen on the mail-group page. setData keeps the caller's list
 * reference and refreshes. Each row's delete icon posts a SEARCH_MAILGROUP_PAGE_REMOVE_ITEM event
 * on the default EventBus, carrying that row's entity. The adapter never changes the list itself.
 * The activity that handles the event removes the match from the same list and calls setData
 * again.
 */
package com.melnono.oa.ui.commonui.selectemailgroup;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//结果页适配器
public class ResultPageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Null until setData runs. getItemCount reads it directly, so setData must come before the
     * list is measured.
     */
    private List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList;

    public ResultPageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList) {
        // Stores the reference, not a copy. Changes the caller makes to the list appear on the
        // next refresh.
        this.mailFuzzyQueryEntityList = mailFuzzyQueryEntityList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses one layout, so viewType is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_mailgroup_result_item, parent, false);
        //初始化自定义ItemViewHolder
        ResultItemViewHolder holder = new ResultItemViewHolder(itemView);
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ResultItemViewHolder) {

            final ResultItemViewHolder resultItemHolder = (ResultItemViewHolder) holder;
            final MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity = mailFuzzyQueryEntityList.get(position);

            //设置邮箱
            resultItemHolder.resultPageItemNameTv.setText(mailFuzzyQueryEntity.mail);

            //点击删除操作
            resultItemHolder.resultPageItemDeleteIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The entity is only posted, not removed here. Removal by mail address happens
                    // wherever the event is handled.
                    EventBus.getDefault().post(new EventBusEntity("SEARCH_MAILGROUP_PAGE_REMOVE_ITEM", mailFuzzyQueryEntity));

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to setData. It relies on setData having been called.
        return mailFuzzyQueryEntityList.size();
    }
}
