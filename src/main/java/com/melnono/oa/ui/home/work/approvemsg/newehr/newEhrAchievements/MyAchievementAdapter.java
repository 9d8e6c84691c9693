/*
 * Supplies a fixed list of ten rows, all of view type 99, each inflated from
 * my_achievements_content_item. createTypeList fills typeList, which drives both the item count
 * and the view types, and records in nodesMap each row's position against its loop index. Binding
 * only casts the holder and sets no data.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.MyAchievementsContentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAchievementAdapter extends BaseApprovalAdapter {


    private List<Integer> typeList = new ArrayList<Integer>();// 每个条目的类型
    /**
     * Maps row position to loop index; with one row per index the two are equal.
     */
    private Map<Integer ,Integer > nodesMap = new HashMap<>();

    private Context mContext ;
    public MyAchievementAdapter(Context context) {
        super(context);
        this.mContext = context ;
        initData();
    }


    private void initData() {

        createTypeList();

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        // Only type 99 is handled; any other type returns a null holder.
        switch (viewType) {
            case 99:
                View contentView99 = LayoutInflater.from(context).inflate(R.layout.my_achievements_content_item,parent,false);
                holder = new MyAchievementsContentViewHolder(contentView99);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof MyAchievementsContentViewHolder){

            final MyAchievementsContentViewHolder myAchievementsContentViewHolder = (MyAchievementsContentViewHolder)holder;

        }
    }


    private void createTypeList(){
        typeList = new ArrayList<>();

        // Ten passes give typeList ten entries of 99 and nodesMap {0→0, …, 9→9}; typeList.size()-1
        // is the position just added.
        for (int i = 0 ;i < 10; i++){

            typeList.add(99);

            nodesMap.put(typeList.size()-1,i);

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Reads the type from typeList, so the position must be below its size of 10.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }




}
