/*
 * Shows fuzzy-search matches as rows of address and name. setData keeps the caller's list
 * reference and refreshes. Tapping a row posts a SEARCH_MAILGROUP_PAGE_CLICK_ITEM event on the
 * default EventBus, carrying that row's entity. The adapter keeps no selection itself. The handler
 * of the event decides whether to add the address.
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
import com.melnono.oa.ui.commonui.selectemailgroup.item.SearchtItemViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//搜索页适配器
public class SearchPageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Null until setData runs. getItemCount reads it directly, so setData must come before the
     * list is measured.
     */
    private List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList;

    public SearchPageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList) {
        // Stores the reference, not a copy. The list a presenter hands over is shown as-is.
        this.mailFuzzyQueryEntityList = mailFuzzyQueryEntityList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses one layout, so viewType is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_mailgroup_search_item, parent, false);
        //初始化自定义ItemViewHolder
        SearchtItemViewHolder holder = new SearchtItemViewHolder(itemView);
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof SearchtItemViewHolder) {

            final SearchtItemViewHolder searchItemHolder = (SearchtItemViewHolder) holder;
            final MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity = mailFuzzyQueryEntityList.get(position);

            //设置邮箱、邮箱中文名
            searchItemHolder.selectPageNameTv.setText(mailFuzzyQueryEntity.mail);
            searchItemHolder.selectPageChineseNameTv.setText(mailFuzzyQueryEntity.name);

            // The whole row is clickable. The captured entity is the one bound at this position.
            searchItemHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Posts the matched entity. The handler checks whether the address is already
                    // chosen before adding it.
                    EventBus.getDefault().post(new EventBusEntity("SEARCH_MAILGROUP_PAGE_CLICK_ITEM", mailFuzzyQueryEntity));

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
