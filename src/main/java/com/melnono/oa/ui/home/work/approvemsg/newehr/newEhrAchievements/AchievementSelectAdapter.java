/*
 * Shows a fixed list of ten rows for choosing achievements, all inflated from the same layout.
 * typeList, built once by the constructor, gives each position a view type from 95 to 98.
 * onCreateViewHolder tags the holder's root view with 1 to 4 according to that type, and
 * onBindViewHolder switches on the tag so that only one of title1Ll, title2Tv or templateNameLl is
 * visible.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.AchievementsSelectViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementSelectAdapter extends BaseApprovalAdapter {

    private Context mContext;

    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each 96 row to 0 to 2 and of each 98 row to 0 to 4, for example
     * position 5 to 0 and position 9 to 4.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    public AchievementSelectAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }
    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Every type gets the same layout and only the tag differs, which decides the row's look
        // at bind time. Any other type would return null, but typeList holds only 95 to 98.
        switch (viewType){
            case 95:
                View templateView = LayoutInflater.from(context).inflate(R.layout.achievements_select_item, parent, false);
                baseViewHolder = new AchievementsSelectViewHolder(templateView);
                // The tag is set once at creation; RecyclerView reuses a holder only for rows of
                // the same view type, so the tag stays matched to the row.
                baseViewHolder.getRootView().setTag(1);
                break;
            case 96:
                View selectView = LayoutInflater.from(context).inflate(R.layout.achievements_select_item, parent, false);
                baseViewHolder = new AchievementsSelectViewHolder(selectView);
                baseViewHolder.getRootView().setTag(2);
                break;
            case 97:
                View editView = LayoutInflater.from(context).inflate(R.layout.achievements_select_item, parent, false);
                baseViewHolder = new AchievementsSelectViewHolder(editView);
                baseViewHolder.getRootView().setTag(3);
                break;
            case 98:
                View templateNameView = LayoutInflater.from(context).inflate(R.layout.achievements_select_item, parent, false);
                baseViewHolder = new AchievementsSelectViewHolder(templateNameView);
                baseViewHolder.getRootView().setTag(4);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof AchievementsSelectViewHolder){
            AchievementsSelectViewHolder selectViewHolder = (AchievementsSelectViewHolder) holder;
            // Tag 1 shows the first title, tag 3 the second title, and tags 2 and 4 the template
            // name block.
            switch ((Integer)selectViewHolder.getRootView().getTag()){
                case 1:
                    ((AchievementsSelectViewHolder) holder).title1Ll.setVisibility(View.VISIBLE);
                    ((AchievementsSelectViewHolder) holder).title2Tv.setVisibility(View.GONE);
                    ((AchievementsSelectViewHolder) holder).templateNameLl.setVisibility(View.GONE);
                    break;
                case 2:
                case 4:
                    ((AchievementsSelectViewHolder) holder).title1Ll.setVisibility(View.GONE);
                    ((AchievementsSelectViewHolder) holder).title2Tv.setVisibility(View.GONE);
                    ((AchievementsSelectViewHolder) holder).templateNameLl.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ((AchievementsSelectViewHolder) holder).title1Ll.setVisibility(View.GONE);
                    ((AchievementsSelectViewHolder) holder).title2Tv.setVisibility(View.VISIBLE);
                    ((AchievementsSelectViewHolder) holder).templateNameLl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The order gives 95 at position 0, 96 at 1 to 3, 97 at 4 and 98 at 5 to 9, for ten rows in
     * all.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(95);
        for(int i=0;i<3;i++){
            typeList.add(96);
            nodesMap.put(typeList.size()-1,i);
        }
        typeList.add(97);
        for(int i=0;i<5;i++){
            typeList.add(98);
            nodesMap.put(typeList.size()-1,i);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
