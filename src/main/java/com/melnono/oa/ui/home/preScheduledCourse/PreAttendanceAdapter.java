/*
 * Shows the selected day's lessons as rows of paike_info_item for PreAttendanceActivity. The list
 * starts empty and is replaced as a whole by setPaiKeInfoEntities, which redraws every row.
 * getItemCount reads the same list, and onBindViewHolder copies each entity's display strings into
 * its row.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreAttendanceAdapter extends BaseApprovalAdapter {

    /**
     * Held by reference: setPaiKeInfoEntities stores the caller's list without copying, and
     * getPaiKeInfoEntities returns it directly.
     */
    private List<PaiKeInfoEntity> paiKeInfoEntities;
    private Context mContext;

    public PreAttendanceAdapter(Context context){
        super(context);
        this.mContext = context;
        // Starts empty so getItemCount is 0 before the first load.
        paiKeInfoEntities = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.paike_info_item, parent, false);
        PaiKeItemViewHolder paiKeItemViewHolder = new PaiKeItemViewHolder(v);
        return paiKeItemViewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if(holder instanceof PaiKeItemViewHolder){
            final PaiKeItemViewHolder paiKeViewHolder = (PaiKeItemViewHolder) holder;
            PaiKeInfoEntity paiKeInfoEntity = paiKeInfoEntities.get(position);

            // The divider is hidden on the first row, so lines appear only between rows.
            if(position == 0){
                paiKeViewHolder.line_view.setVisibility(View.GONE);
            }else {
                paiKeViewHolder.line_view.setVisibility(View.VISIBLE);
            }

            paiKeViewHolder.banji_tv.setText(paiKeInfoEntity.banji);
            paiKeViewHolder.xuesheng_tv.setText(paiKeInfoEntity.renshu);
            paiKeViewHolder.didian_tv.setText(paiKeInfoEntity.didian);
            paiKeViewHolder.kemu_tv.setText(paiKeInfoEntity.kemu);
            paiKeViewHolder.shijian_tv.setText(paiKeInfoEntity.shijian);
            paiKeViewHolder.shichang_tv.setText(paiKeInfoEntity.zongshichang);
        }
    }

    public List<PaiKeInfoEntity> getPaiKeInfoEntities() {
        return paiKeInfoEntities;
    }

    /**
     * 配置数据
     * @param paiKeInfoEntities
     */
    public void setPaiKeInfoEntities(List<PaiKeInfoEntity> paiKeInfoEntities) {
        this.paiKeInfoEntities = paiKeInfoEntities;
        // Full refresh, since the whole list may differ.
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return paiKeInfoEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type, so every row uses the same layout.
        return 1;
    }

}
