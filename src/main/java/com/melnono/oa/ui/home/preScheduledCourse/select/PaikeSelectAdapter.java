/*
 * Adapter for one option list on the selection screen, drawing a flat list of entries as headers,
 * selectable values or spacers. All rows share one layout, and binding shows or hides its sections
 * by entry type. Tapping a value makes it the only selected entry in this adapter, redraws, and
 * reports its value and approval flag to the listener; cleanStatus lets the screen clear this list
 * when another one is used.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaikeSelectAdapter extends BaseApprovalAdapter {
    /**
     * Starts empty so getItemCount works before data arrives; setPaikeSelectEntities replaces the
     * reference.
     */
    private List<PaikeSelectEntity> paikeSelectEntities = new ArrayList<>();
    private ClickListener clickListener;
    private Context mContext;

    /**
     * A single view type for every position, so one holder class serves headers, values and
     * spacers alike.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public interface ClickListener {
        void clickItem(String name, int needApprove);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scheduled_select_item, parent, false);
        return new SelectItemViewHolder( view);
    }

    public PaikeSelectAdapter(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * Clears every selection flag and redraws; the screen calls it on the other lists so only one
     * list shows a pick.
     */
    public void cleanStatus(){
        if(paikeSelectEntities!=null){
            for (PaikeSelectEntity paikeSelectEntity : paikeSelectEntities) {
                paikeSelectEntity.isSlected=false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SelectItemViewHolder) {
            SelectItemViewHolder selectItemViewHolder = (SelectItemViewHolder) holder;
            PaikeSelectEntity paikeSelectEntity = paikeSelectEntities.get(position);
            // Types 1, 2 and 3 show the header, the value row or the spacer section; any other
            // type binds nothing.
            switch (paikeSelectEntity.type){
                case 1:
                    selectItemViewHolder.title_ll.setVisibility(View.VISIBLE);
                    selectItemViewHolder.value_ll.setVisibility(View.GONE);
                    selectItemViewHolder.view_10.setVisibility(View.GONE);
                    selectItemViewHolder.status_tv.setText(paikeSelectEntity.title);
                    break;
                case 2:
                    selectItemViewHolder.title_ll.setVisibility(View.GONE);
                    selectItemViewHolder.value_ll.setVisibility(View.VISIBLE);
                    selectItemViewHolder.view_10.setVisibility(View.GONE);
                     selectItemViewHolder.status_value_tv.setText(paikeSelectEntity.value);
                     // Selected values get the check icon and the highlight text colour; the
                     // others hide the icon and use the normal colour.
                     if(paikeSelectEntity.isSlected) {
                         selectItemViewHolder.select_im_iv.setVisibility(View.VISIBLE);
                         selectItemViewHolder.status_value_tv.setTextColor(Color.parseColor("#4A88FB"));
                     }else {
                         selectItemViewHolder.select_im_iv.setVisibility(View.GONE);
                         selectItemViewHolder.status_value_tv.setTextColor(Color.parseColor("#373D46"));
                     }
                     // The position is stored in the tag and read back on click; every redraw
                     // rebinds it, so it follows the current list.
                     selectItemViewHolder.value_ll.setTag(position);
                    selectItemViewHolder.value_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            String key = "";
                            int needApprove = 0;
                            int size = paikeSelectEntities.size();
                            // Only the tapped entry is flagged; all others, headers and spacers
                            // included, are reset, and the tapped entry's value and flag are
                            // captured for the callback.
                            for (int i = 0; i < size; i++) {
                                if (index == i) {
                                    paikeSelectEntities.get(i).isSlected = true;
                                    key = paikeSelectEntities.get(i).value;
                                    needApprove = paikeSelectEntities.get(i).needApprove;
                                } else {
                                    paikeSelectEntities.get(i).isSlected = false;
                                }
                            }
                            // Redraws before notifying; the screen's listener then clears the
                            // other two adapters.
                            notifyDataSetChanged();
                            if (clickListener != null) {
                                clickListener.clickItem(key, needApprove);
                            }
                        }
                    });
                      break;
                case 3:
                    selectItemViewHolder.title_ll.setVisibility(View.GONE);
                    selectItemViewHolder.value_ll.setVisibility(View.GONE);
                    selectItemViewHolder.view_10.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public List<PaikeSelectEntity> getPaikeSelectEntities() {
        return paikeSelectEntities;
    }

    public void setPaikeSelectEntities(List<PaikeSelectEntity> paikeSelectEntities) {
        // Stores the given list itself, not a copy, so later changes to it by the caller affect
        // what is drawn.
        this.paikeSelectEntities = paikeSelectEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paikeSelectEntities.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
