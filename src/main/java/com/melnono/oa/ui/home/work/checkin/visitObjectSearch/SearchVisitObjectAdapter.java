/*
 * Shows visit objects in a RecyclerView using one row layout and the single view type 111. A row
 * is drawn as an HTML notice when noticeInfo is non-empty; otherwise it shows company, name and
 * phone. Tapping a row that has a name reports its name and id through GetValueListener.
 * updateData replaces the whole backing list and redraws every row.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectSearch;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.Entity.VisitObjectEntity;
import com.melnono.oa.ui.home.work.checkin.visitObjectList.ContentItemViewholder;

import java.util.List;

/**
 * @ Name: SearchVisitObjectAdapter
 * @ Description:搜索拜访相关的适配器
 */

public class SearchVisitObjectAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference itself, not a copy.
     */
    private List<VisitObjectEntity> list;

    public SearchVisitObjectAdapter(Context context, List<VisitObjectEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setGetValueListener(GetValueListener getValueListener) {
        this.getValueListener = getValueListener;
    }

    /**
     * Stays null until setGetValueListener is called; while null, row taps report nothing.
     */
    private GetValueListener getValueListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 111:
                View v = LayoutInflater.from(context).inflate(R.layout.item_visit_object,parent,false);
                return new ContentItemViewholder(v);
        }
        // Only type 111 gets a holder. getItemViewType always returns 111, so this null is not
        // reached.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentItemViewholder) {
            final VisitObjectEntity bean = list.get(position);
            ContentItemViewholder visitObjectItemViewholder = (ContentItemViewholder)holder;
            // Swipe is turned off for every row in this list.
            visitObjectItemViewholder.totalLl.setSwipeEnable(false);
            // Notice rows hide the title block, and normal rows hide the notice text, because
            // recycled holders keep the visibility from their previous row.
            if (bean.noticeInfo != null && !"".equals(bean.noticeInfo)) {
                visitObjectItemViewholder.titleLl.setVisibility(View.GONE);
                visitObjectItemViewholder.noticeTv.setVisibility(View.VISIBLE);
                visitObjectItemViewholder.noticeTv.setText(Html.fromHtml(bean.noticeInfo));
            } else {
                visitObjectItemViewholder.titleLl.setVisibility(View.VISIBLE);
                visitObjectItemViewholder.noticeTv.setVisibility(View.GONE);
                visitObjectItemViewholder.company.setText(bean.companyName);
                visitObjectItemViewholder.name.setText(bean.name);
                visitObjectItemViewholder.phone.setText(bean.phoneNumber);
            }
            // The entity is stored as the view's tag, so the click handler reads the entity bound
            // at that moment instead of using a captured position.
            visitObjectItemViewholder.contentLl.setTag(bean);
            visitObjectItemViewholder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    VisitObjectEntity visitObjectEntity = (VisitObjectEntity) view.getTag();
                    // Taps are ignored when no listener is set or when the entity's name is null.
                    if (getValueListener!= null && visitObjectEntity.name != null) {
                        getValueListener.getStringValue(visitObjectEntity.name, visitObjectEntity.id);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 111;
    }

    /**
     * 更新数据
     *
     * @param staffMsg
     */
    public void updateData(List<VisitObjectEntity> staffMsg) {
        // The new list reference is used directly, with no copy. notifyDataSetChanged rebinds
        // every visible row.
        this.list = staffMsg;
        notifyDataSetChanged();
    }

    /**
     * getStringValue is called on a row tap with the entity's name and id; this adapter never
     * calls getData.
     */
    public static interface GetValueListener {
        void getStringValue(String value, Long id);
        void getData(long sign, String staffName);
    }
}
